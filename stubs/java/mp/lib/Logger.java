package mp.lib;

import android.util.Log;

/** Stand-in for Fortumo's Logger: it writes to android.util.Log. */
public class Logger {
	private static final String TAG = "mp";
	public static final Logger debug = new Logger();

	public void log(String message) {
		Log.d(TAG, message);
	}

	public void log(String message, Throwable throwable) {
		Log.d(TAG, message, throwable);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void error(Throwable throwable) {
		Log.e(TAG, "Payment failed", throwable);
	}
}
