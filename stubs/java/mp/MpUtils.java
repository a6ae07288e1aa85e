package mp;

import android.content.Context;

/**
 * Stand-in for Fortumo's MpUtils. It keeps, in the app's own preferences, whether the payment
 * broadcast was enabled for a context.
 */
public class MpUtils {
	private static final String PREFERENCES = "mp_payment_broadcast";

	public static void enablePaymentBroadcast(Context context, String permission) {
		context.getSharedPreferences(PREFERENCES, 0).edit().putString("permission", permission).commit();
	}

	public static boolean isPaymentBroadcastEnabled(Context context) {
		return context.getSharedPreferences(PREFERENCES, 0).contains("permission");
	}
}
