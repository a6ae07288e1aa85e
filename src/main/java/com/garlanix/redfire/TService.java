/*
 * An Android service that runs a one-second counter loop while started, plus helpers that schedule
 * local notifications from due times and texts kept in the "user_info" SharedPreferences. pushMsg
 * posts a message to a static handler that prints the content. postOneNotice stores a key and due
 * time and posts one delayed notification. initNotice reads six stored due times and schedules
 * each one still in the future, and resetNotice zeroes those times before calling initNotice.
 * Every notification is built by showNotification and opens RedFire.
 */
package com.garlanix.redfire;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.garlanix.ar.google.redfire.R;

import java.util.Calendar;

public class TService extends Service {
	
	/**
	 * Created with the service instance on the main thread, so mTasks runs on the main looper.
	 */
	private Handler objHandler = new Handler();
	private NotificationManager notificationManager;
	private static final String TAG = "TService";

	/**
	 * Incremented once per mTasks run, about once a second while the service is started.
	 */
	private int intCounter = 0;
	
	private static final int HANDLER_POST = 1;
	
	/**
	 * Created when the class loads and bound to that thread's looper. It handles only HANDLER_POST
	 * and prints the "content" entry, ignoring key and time.
	 */
	private static Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case HANDLER_POST:
				String content = msg.getData().getString("content");
				System.out.println(content);
				break;
			}
		}
	};
	
    public class LocalBinder extends Binder {
        public TService getService() {
            return TService.this;
        }
    }

	@Override
	public void onCreate() {
		Log.d(TAG, "============> TService.onCreate");
		// showNotification depends on this being set, so it must not run before onCreate.
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "============> TService.onStart");

		// Each start posts mTasks again, so repeated starts add further self-repeating chains.
		// removeCallbacks in onDestroy removes every pending post of it.
		objHandler.postDelayed(mTasks, 1000);
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "============> TService.onBind");
		// Returning null means bind clients receive no IBinder.
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "============> TService.onUnbind");
		// Returning false tells Android not to call onRebind for later binds.
		return false;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "============> TService.onRebind");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "============> TService.onDestroy");
		objHandler.removeCallbacks(mTasks);
		super.onDestroy();
	}

	private Runnable mTasks = new Runnable() {
		public void run() {

			intCounter = intCounter + 1;

			// Reposting itself one second later keeps the tick going until onDestroy removes it.
			objHandler.postDelayed(mTasks, 1* 1000);
		}
	};

	/**
	 * The key, content and time travel in the message Bundle. sendMessage delivers to the static
	 * handler's looper from whatever thread calls this.
	 */
	public static void pushMsg(String key, String content, int time){
		Message msg = new Message();
		msg.what = HANDLER_POST;
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		bundle.putString("content", content);
		bundle.putInt("time", time);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	public static void cancelPushMsg(String key){
	}
	
	private void postOneNotice(String key, final String content, int time){
		SharedPreferences info = getSharedPreferences("user_info", 0);
		info.edit().putString("nt_build_str", key).commit();
		// The due time is absolute epoch millis, and the 1000L makes the multiply long. Example:
		// time 3600 gives now + 3,600,000.
		info.edit().putLong("nt_build", System.currentTimeMillis() + time * 1000L).commit();
		
		// The notification title is empty and only the content is captured.
		Runnable r_one = new Runnable() {
			@Override
			public void run() {
				showNotification("",content);
			}
		};
		
		Handler handler_one = new Handler();
		handler_one.postDelayed(r_one, time * 1000);	
	}
	
	private void showNotification(String title, String message){
		Notification notification = new Notification(R.drawable.icon, "SERVICE START", System.currentTimeMillis());
        	
    	// Tapping the notification opens RedFire with extra FLG=1 through a PendingIntent with
    	// request code 0.
    	Intent intent = new Intent(this, RedFire.class);
    	intent.putExtra("FLG", 1);
    	PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,intent, 0);
    	notification.setLatestEventInfo(this, title, "\u057d\ufffd\ufffd", pendingIntent);
    	
    	// The fixed id 0 makes each new notification replace the one before it.
    	notificationManager.notify(0, notification);		
	}
	
	private void initNotice(){
		
		SharedPreferences info = getSharedPreferences("user_info", 0);
		// Each stored value is an absolute epoch-millis due time, and 0 means unset. The newdaily
		// time uses the key "nt_newdaliy", which is the key resetNotice writes.
		long nt_1day = info.getLong("nt_1day", 0);
		long nt_3day = info.getLong("nt_3day", 0);
		long nt_7day = info.getLong("nt_7day", 0);
		long nt_build = info.getLong("nt_build", 0);
		long nt_protect = info.getLong("nt_protect", 0);
		long nt_newdaily = info.getLong("nt_newdaliy", 0);
		
		// Missing texts default to empty strings.
		final String nt_title_str = info.getString("nt_title_str", "");
		final String nt_1day_str = info.getString("nt_1day_str", "");
		final String nt_3day_str = info.getString("nt_3day_str", "");
		final String nt_7day_str = info.getString("nt_7day_str", "");
		final String nt_build_str = info.getString("nt_build_str", "");
		final String nt_protect_str = info.getString("nt_protect_str", "");
		final String nt_newdaily_str = info.getString("nt_newdaily_str", "");
		
		Handler handler_1day = new Handler();
		Handler handler_3day = new Handler();
		Handler handler_7day = new Handler();
		Handler handler_build = new Handler();
		Handler handler_protect = new Handler();
		Handler handler_newdaily = new Handler();
		
		Calendar now = Calendar.getInstance();

        	long now_time = now.getTimeInMillis();
    
		Runnable r_1day = new Runnable() {
			@Override
			public void run() {
				showNotification(nt_title_str,nt_1day_str);
			}
		};
		
		Runnable r_3day = new Runnable() {
			@Override
			public void run() {
				showNotification(nt_title_str,nt_3day_str);
			}
		};
		
		Runnable r_7day = new Runnable() {
			@Override
			public void run() {
				showNotification(nt_title_str,nt_7day_str);
			}
		};
		
		Runnable r_build = new Runnable() {
			@Override
			public void run() {
				showNotification(nt_title_str,nt_build_str);
			}
		};
		
		Runnable r_protect = new Runnable() {
			@Override
			public void run() {
				showNotification(nt_title_str,nt_protect_str);
			}
		};
		
		Runnable r_newdaily = new Runnable() {
			@Override
			public void run() {
				showNotification(nt_title_str,nt_newdaily_str);
			}
		};
		
		// The delay is the due time minus now, and only positive delays are posted. Example: a due
		// time of now + 86,400,000 fires in a day, while 0 gives a negative delay and is skipped.
		if (nt_1day - now_time > 0)
			handler_1day.postDelayed(r_1day, nt_1day - now_time);
		if (nt_3day - now_time > 0)
			handler_3day.postDelayed(r_3day, nt_3day - now_time);
		if (nt_7day - now_time > 0)
			handler_7day.postDelayed(r_7day, nt_7day - now_time);
		if (nt_build - now_time > 0)
			handler_build.postDelayed(r_build, nt_build - now_time);
		if (nt_protect - now_time > 0)
			handler_protect.postDelayed(r_protect, nt_protect - now_time);
		if (nt_newdaily - now_time > 0)
			handler_newdaily.postDelayed(r_newdaily, nt_newdaily - now_time);
	}
	
	private void resetNotice(){
		SharedPreferences info = getSharedPreferences("user_info", 0);
		info.edit().putLong("nt_1day", 0).commit();
		info.edit().putLong("nt_3day", 0).commit();
		info.edit().putLong("nt_7day", 0).commit();
		info.edit().putLong("nt_build", 0).commit();
		info.edit().putLong("nt_protect", 0).commit();
		info.edit().putLong("nt_newdaliy", 0).commit();
		// Every time was just set to 0, so this call finds no future entry and posts nothing.
		initNotice();
	}
	
}
