/*
 * Routes system and app broadcasts to callbacks by action. registerAction records one handler per
 * action in a map shared by all instances and registers this receiver for each action it claims,
 * and onReceive calls the handler stored for the incoming action. unregisterAction, called with
 * the same Context, releases this instance's actions and its registration.
 */
package com.rallalor.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.HashMap;
import java.util.HashSet;

public class MainBroadcast extends BroadcastReceiver {

    public static final String NETWORK[] = { WifiManager.WIFI_STATE_CHANGED_ACTION,
            WifiManager.NETWORK_STATE_CHANGED_ACTION,
            ConnectivityManager.CONNECTIVITY_ACTION};
    public static final String BATTERY[] = { Intent.ACTION_BATTERY_CHANGED,
            Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_POWER_DISCONNECTED };
    public static final String CHAT_CHANGE_ACTION = "com.gbwan.CHAT_CHANGE";
    public static final String REMIND_CHANGE_ACTION = "com.gbwan.REMIND_CHANGE";

    public static final String REMIND[] = { REMIND_CHANGE_ACTION };
    public static final String CHAT[] = { CHAT_CHANGE_ACTION };

    /**
     * Static and shared by all instances. The first handler registered for an action keeps it until
     * the instance that added it calls unregisterAction.
     */
    private static HashMap<String, EventBroadcast> mEventBroadcast = new HashMap<String, EventBroadcast>();

    /** Actions this instance added to mEventBroadcast. */
    private final HashSet<String> mOwnActions = new HashSet<String>();

    /**
     * Actions already claimed by this or any other instance are skipped, so the existing handler
     * keeps receiving them. Each newly claimed action gets its own registration.
     */
    public void registerAction(Context v, String action[], EventBroadcast broadcast) {
        for (String string : action) {
            if (!mEventBroadcast.containsKey(string)) {
                mEventBroadcast.put(string, broadcast);
                mOwnActions.add(string);
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction(string);
                v.registerReceiver(this, mFilter);
            }
        }
    }

    public void unregisterAction(Context v) {
        for (String string : mOwnActions) {
            mEventBroadcast.remove(string);
        }
        mOwnActions.clear();
        try {
            // Android throws if this receiver holds no registration with v, for example when every
            // requested action was already claimed; the exception is caught and printed.
            v.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(
            Context context, Intent intent) {
        // Only handlers still in the shared map are called, so an action released by
        // unregisterAction is ignored even if a delivery is still pending.
        for (String action : mEventBroadcast.keySet()) {
            if (action.equals(intent.getAction())) {
                EventBroadcast mEventBroadcas = mEventBroadcast.get(action);
                mEventBroadcas.evBroadcastReceive(context, intent);
            }
        }
    }

    public interface EventBroadcast {

        void evBroadcastReceive(Context context, Intent intent);
    }
}
