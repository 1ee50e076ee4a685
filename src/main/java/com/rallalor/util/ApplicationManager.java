/*
 * Keeps a process-wide stack of activities so any code can reach the newest one or finish
 * activities by instance, by exact class, or all at once. The singleton and the stack are static
 * and created lazily; the stack exists only after the first addActivity.
 */
package com.rallalor.util;

import android.app.Activity;

import java.util.Stack;

public class ApplicationManager 
{
	private static ApplicationManager _instance = null;
	private static Stack<Activity> _activitys = null;
	
    private ApplicationManager(){
    	
    }

    //获取实例
    public static ApplicationManager getApplicationManager(){
        if (_instance == null){
            _instance = new ApplicationManager();
        }
        return _instance;
    }

    //添加Activity到容器中
    public void addActivity(Activity activity){
        if (_activitys == null){
        	_activitys = new Stack<Activity>();
        }
        _activitys.add(activity);
    }
    
    //返回Activity
    public Activity currentActivity(){
        // Needs at least one added activity: before the first add the stack is null, and an empty
        // stack makes lastElement throw NoSuchElementException.
        Activity activity = _activitys.lastElement();
        return activity;
    }

    //finish掉当前Activity
    public void finishActivity(){
        Activity activity = _activitys.lastElement();
        finishActivity(activity);
    }

    //finish掉指定的Activity
    public void finishActivity(Activity activity){
        if (activity != null){
            // Removes the first matching entry, then finishes that activity.
            _activitys.remove(activity);
            activity.finish();
        }
    }

    //finish掉该类Activity
    public void finishActivity(Class<?> cls){
    	// 遍历副本，避免在遍历时删除元素
    	for (Activity activity : _activitys.toArray(new Activity[0])) {
			// Matches the exact runtime class only, so subclasses of cls keep running.
			if (activity.getClass().equals(cls)){
				finishActivity(activity);
			}
		}
    }

    //finish掉这几类Activity
    public void finishGroupActivity(Class<?>... clss){
        for (Class<?> cls : clss){
            finishActivity(cls);
        }
    }

    //结束所有Activity
    public void finishAllActivity(){
    	if(_activitys != null)
    	{
	        int i, size = _activitys.size();
	        for (i = 0; i < size; i++){
	            if (null != _activitys.get(i)){
	                _activitys.get(i).finish();
	            }
	        }
	        // finish() is called on each entry first; the stack is then emptied but kept for later
	        // adds.
	        _activitys.clear();
    	}
    }
}
