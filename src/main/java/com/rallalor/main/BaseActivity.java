/*
 * Base for the app's activities. Each one is added to ApplicationManager in onCreate and removed
 * from it in onDestroy. Session data (HTTP header, URL arguments, user map, login state) is read
 * by casting getApplication() to BaseApplication, so the app must run with that Application class.
 * It also has helpers to show an inflated layout in the action bar, go full screen and inflate
 * views, plus a press-twice-to-exit check.
 */
package com.rallalor.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.rallalor.util.ApplicationManager;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getApplicationManager().addActivity(this);
    }

    public Map<String, String> getHTTPHeader() {
        return ((BaseApplication)getApplication()).getHeader();
    }

    public String getHTTPArg(String[] tag) {
        return ((BaseApplication)getApplication()).getArg(tag);
    }

    public Map<String, Object> getUser_2() {
        return ((BaseApplication)getApplication()).getUser_2();
    }

    public boolean isLogin() {
        return ((BaseApplication)getApplication()).isLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationManager.getApplicationManager().finishActivity(this);
    }

    protected void setActionBar(int layout) {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int densityDpi = metric.densityDpi;

        setActionBar(layout, 0);
    }

    protected void setActionBar(int layout, int leftMargin) {
        // Does nothing when the window has no action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so the title and
            // home icon give way to the custom view, which fills the bar except for leftMargin
            // pixels on its left.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ActionBar.LayoutParams p = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            p.leftMargin = leftMargin;
            actionBar.setCustomView(getLayoutInflater().inflate(layout, null), p);

            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            actionBar.show();
        }
    }

    /**
     * requestWindowFeature only takes effect before setContentView, so a subclass must call this
     * early in its onCreate.
     */
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int o = getResources().getConfiguration().orientation;
            }
        } catch (Exception exc) {}
    }

    public View addView(int res) {
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(res, null);
        return v;
    }

    /**
     * Static, so a first press in any BaseActivity arms the exit for all of them; volatile because
     * the Timer thread resets it.
     */
    private static volatile Boolean isExit = false;

    /**
     * The first call shows the resId message and arms the exit for 2000 ms, and a second call
     * within that time finishes this activity and calls shutdown on the application. When the
     * timer fires, isExit is set back to false and the Timer is cancelled so that its thread ends.
     */
    public void exitPressed(int resId) {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            };
            tExit.schedule(task, 2000);
        } else {
            finish();
            ((BaseApplication)getApplication()).shutdown();
        }
    }
}
