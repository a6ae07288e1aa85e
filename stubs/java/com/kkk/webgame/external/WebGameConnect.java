package com.kkk.webgame.external;

import android.app.Activity;

import com.kkk.webgame.callback.LoginCallback;

/**
 * Stand-in for the 3kwan SDK. Its login window answers result "1" (failed) unless a test's own
 * call signed a user in; then "0" with the uid. A payment is kept as the fields it was given and is
 * never paid; the float window is plain state.
 */
public class WebGameConnect {
	private static WebGameConnect instance;
	private String signedInUid;
	private boolean floatWindowShown;
	private String[] lastPayment;

	public static WebGameConnect getInstance() {
		if (instance == null) {
			instance = new WebGameConnect();
		}
		return instance;
	}

	/** A test's own call: signs in the user of this uid; null signs out. */
	public void signIn(String uid) {
		signedInUid = uid;
	}

	public boolean isFloatWindowShown() {
		return floatWindowShown;
	}

	/** roleId, price, serverId, serverName, playerName, payText, notifyUrl, timestamp and flag of the last payment. */
	public String[] getLastPayment() {
		return lastPayment;
	}

	public void showLoginWindow(Activity activity, boolean landscape, int fromId, int gameId, LoginCallback callback) {
		if (signedInUid == null) {
			callback.callback("1", null, null, null);
			return;
		}
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		callback.callback("0", signedInUid, timestamp, Integer.toHexString((signedInUid + fromId + gameId + timestamp).hashCode()));
	}

	public void quotaPay(Activity activity, boolean landscape, int fromId, int gameId, String roleId, int price,
			String serverId, String serverName, String playerName, String payText, String notifyUrl,
			String timestamp, String flag, boolean fixedPrice) {
		lastPayment = new String[] { roleId, String.valueOf(price), serverId, serverName, playerName, payText, notifyUrl, timestamp, flag };
	}

	public void showFloatWindow(Activity activity, boolean landscape, int fromId, int gameId) {
		floatWindowShown = true;
	}

	public void cancleFloatWindow(Activity activity, boolean landscape) {
		floatWindowShown = false;
	}

	public void exit(Activity activity, boolean landscape, int fromId, int gameId) {
		floatWindowShown = false;
	}
}
