package com.lenovo.lsf.open;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Lenovo game SDK's sign-in. Quick login answers onFinished(false, "cancel")
 * unless a test's own call signed a user in; then onFinished(true, that user's token).
 */
public class LenovoGameSdk {
	private static String signedInToken;
	private static OnLogoutFinishListener logoutFinishListener;

	public interface OnAuthenListener {
		void onFinished(boolean ret, String data);
	}

	public interface OnLogoutFinishListener {
		void onLogoutFinish();
	}

	/** A test's own call: signs in the user of this token; null signs out. */
	public static void signIn(String token) {
		signedInToken = token;
	}

	public static void setLogoutFinishListener(OnLogoutFinishListener listener) {
		logoutFinishListener = listener;
	}

	public static void quickLogin(Context context, OnAuthenListener listener, Bundle option) {
		if (signedInToken != null) {
			listener.onFinished(true, signedInToken);
		} else {
			listener.onFinished(false, "cancel");
		}
	}

	/** With logout true, signs the user out and answers that no one is signed in. */
	public static void getStData(Context context, OnAuthenListener listener, boolean logout) {
		if (logout) {
			signedInToken = null;
		}
		listener.onFinished(signedInToken != null, signedInToken == null ? "logout" : signedInToken);
	}
}
