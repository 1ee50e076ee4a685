/*
 * Runs a timer thread that counts down a counter for each event every 100 ms and calls the
 * listener when one runs out. _map maps each key to its remaining ticks, and the key itself is the
 * reload value. addEvent and set change counters, reset reloads all of them, and dispatchResume,
 * dispatchPause and dispatchDestroy start and stop the thread, which locks the object monitor for
 * each pass over the map.
 */
package com.rallalor.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 消息管理器
 */
public class MessageManager {

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer,Integer> _map = null;
    private EventMessageManager mMassageListener = null;
    private static MessageManager _instance = null;
    private final String TAG = MessageManager.class.getSimpleName();
    private Thread _thread = null;
    private volatile boolean _lock = false;

    public MessageManager(EventMessageManager listener){
        this._map = new HashMap<Integer, Integer>();
        this.mMassageListener = listener;
    }

    /**
     * The first call creates the shared instance; a listener passed on later calls is ignored.
     */
    public static MessageManager getMessageManager(EventMessageManager listener){
        if(_instance == null)
            _instance = new MessageManager(listener);
        return _instance;
    }

    public void dispatchPause(){
        dispatchDestroy();
    }

    public void dispatchDestroy(){
        // Clearing _lock lets the loop end, interrupt wakes the thread from its sleep, and join
        // waits for it to stop before the counters are reloaded.
        _lock = false;
        if(_thread != null){
            try {
                _thread.interrupt();
                _thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                _thread.interrupt();
            }
            _thread = null;
        }
        reset();
    }

    public synchronized void dispatchResume(){
        // _lock is set before start, so a second resume while the thread runs returns here without
        // starting another thread.
        if(_lock)
            return;
        this._thread = new Thread(new Runnable() {

            @Override
            public void run() {
                _lock = true;
                try
                {
                    // every 100ms count down each event; fire it when it reaches 0
                    while (!Thread.interrupted() && _lock)
                    {
                        synchronized (MessageManager.this) {
                        Set<Integer> keys = new HashSet<Integer>(_map.keySet());
                        for(Integer key : keys){
                            int cycle = _map.get(key);
                            // Example: addEvent(3) maps 3 to 3; ticks move it to 2, 1 and 0, and
                            // the fourth tick reloads it to 3 and notifies 3. A listener returning
                            // true parks it at -1, which neither branch changes until reset or
                            // addEvent. A key of 0 or below never fires.
                            if(cycle == 0 && key > 0){
                                _map.put(key,key);
                                if(mMassageListener != null && mMassageListener.notifyMessage(key))
                                    _map.put(key,-1);
                            }
                            else if(cycle > 0)
                                _map.put(key,--cycle);
                        }
                        }
                        Thread.sleep(100);
                    }
                    Log.d(TAG, "Exiting in Interrupt");
                    _lock = false;
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag that the exception cleared and marks the loop as
                    // stopped.
                    Thread.currentThread().interrupt();
                    _lock = false;
                }
            }
        });
        _lock = true;
        this._thread.start();
    }

    /**
     * The argument is both the event id passed to the listener and its period in 100 ms ticks;
     * adding it again restarts its countdown.
     */
    public synchronized void addEvent(int sec){
        _map.put(sec, sec);
    }

    /**
     * Reloads every counter to its key, which also revives events parked at -1.
     */
    public synchronized void reset(){
        Set<Integer> keys = _map.keySet();
        for(Integer key: keys)
            _map.put(key,key);
    }

    /**
     * A zero counter makes a positive msg fire on the next tick, after which it returns to its
     * normal period.
     */
    public synchronized void set(int msg){
        _map.put(msg, 0);
    }

    public interface EventMessageManager{
        public boolean notifyMessage(int msg);
    }
}
