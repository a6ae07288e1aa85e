package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger. No app event reaches Facebook from here.
 */
public class AppEventsLogger {
	public static void activateApp(Context context, String applicationId) {
	}
}
