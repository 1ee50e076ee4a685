/*
 * Wraps a Service's NotificationManager to run the service in the foreground with one
 * notification, and to post or clear notifications that use custom RemoteViews.
 * getNotificationManager keeps one shared instance and replaces it when called with a different
 * Service. create must run before addNotification or clear, because both use the manager it
 * fetches. The foreground notification uses the shared instance's hash code as its id, and destroy
 * cancels that id before leaving the foreground state.
 */
package com.rallalor.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class NotificationPlus {
	/**
	 * startForeground and destroy read this instance's hash code as the foreground notification
	 * id.
	 */
	private static NotificationPlus _instance = null;
	private Context mContext = null;
	private NotificationManager mNotificationManager = null;
	/**
	 * Only startForeground sets this, and nothing resets it. stopForeground uses it so it calls
	 * Service.stopForeground only after a start.
	 */
	private boolean isRun = false;
	
	public NotificationPlus(Context context) {
		mContext = context;
		
	}
	
	/**
	 * 获取本实例对象
	 * @param ctx 需要关联该对象的上下文
	 */
	public static NotificationPlus getNotificationManager(Service ctx) {
		// The check compares object identity. A different Service gets a fresh instance with no
		// manager, so create is needed again.
		if (_instance == null || _instance.mContext != ctx) {
			_instance = new NotificationPlus(ctx);
		}
		return _instance;
	}
	
	/**
	 * 创建系统服务
	 */
	public void create() {
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 释放系统服务
	 */
	public void destroy() {
		// Any exception is swallowed, including when create was never called and the manager is
		// null, so stopForeground still runs.
		try {
			mNotificationManager.cancel(_instance.hashCode());
		} catch (Exception e) {
		}
		stopForeground();
	}
	
	/**
	 * 开启前台服务
	 * @param rico 图标
	 * @param contentTitle 标题
	 * @param contentText 信息
	 * @param cls 点击通知打开的页面
	 */
	public void startForeground(int rico, String contentTitle, String contentText, Class<?> cls) {
		// Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for these calls and
		// updates it in place.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, cls), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentIntent(contentIntent)
               .setSmallIcon(rico)
               .setWhen(System.currentTimeMillis())
               .setAutoCancel(false)
               .setContentTitle(contentTitle)
               .setContentText(contentText);
        ((Service)mContext).startForeground(_instance.hashCode(), builder.build());
        isRun = true;
	}
	
	/**
	 * 释放前台服务
	 */
	public void stopForeground() {
		if (isRun) ((Service)mContext).stopForeground(true);
	}
	
	/**
	 * 添加一个系统通知
	 * @param id 通知ID
	 * @param tickerText 显示的消息标题
	 * @param icon 图标索引
	 * @param remoteView 消息内容视图
	 * @param act 点击通知打开的页面
	 * @param value 传递的指令
	 */
	public void addNotification(int id, String tickerText, int icon, RemoteViews remoteView, Class<?> act, int value){
		Notification notification = new Notification();
		notification.tickerText = tickerText;
		notification.icon = icon;
		// The timestamp is set five seconds ahead of now. FLAG_AUTO_CANCEL removes the
		// notification once it is tapped, and DEFAULT_SOUND is added to the existing defaults.
		notification.when = System.currentTimeMillis() + 5*1000;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.contentView = remoteView;
		// The notification id is the request code, so each notification keeps its own
		// PendingIntent and "flag" extra.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, id, new Intent(mContext, act).putExtra("flag",value),
				PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		// Posting again with the same id replaces the earlier notification.
		mNotificationManager.notify(id, notification);
	}
	
	/**
	 * 从系统通知中移除所有消息
	 */
	public void clear(){
		mNotificationManager.cancelAll();
	}
}
