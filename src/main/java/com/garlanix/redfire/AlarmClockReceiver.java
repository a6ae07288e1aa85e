/*
 * Starts TService whenever a broadcast with the ACTION string arrives. onReceive caches the
 * context in a field so that postNotice can build the service intent.
 */
package com.garlanix.redfire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmClockReceiver extends BroadcastReceiver {
	public static final String ACTION = "cn.abel.action.broadcast";
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Broadcasts with any other action are ignored, and no service is started.
		if (intent.getAction().equals(ACTION)){
			postNotice();
			Log.i("i", "AlarmClockReceiver onReceive ");
		}
	}
	
	private void postNotice(){
		Intent i =new Intent(context, TService.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(i);
	}
}
