package com.efun.tc.entrance;

import android.app.Activity;

import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Efun SDK's entry point. Login answers "1101" (cancelled) unless a test's own
 * call signed a user in. The pages it would open (Google Play payment, official site, Facebook
 * community) are kept as the fields they were given, and nothing is ever paid; the float view and
 * ads are plain state.
 */
public class EfunPlatform {
	private static EfunPlatform instance;
	private String signedInCode;
	private long signedInUserId;
	private String signedInFbId;
	private boolean adsShown;
	private String floatView = "none";
	private final Map<String, String[]> openedPages = new HashMap<String, String[]>();

	public static EfunPlatform getInstance() {
		if (instance == null) {
			instance = new EfunPlatform();
		}
		return instance;
	}

	/** A test's own call: the next logins answer code ("1000" or "1006") with this user; a null code signs out. */
	public void signIn(String code, long userId, String fbId) {
		signedInCode = code;
		signedInUserId = userId;
		signedInFbId = fbId;
	}

	public boolean isSignedIn() {
		return signedInCode != null;
	}

	/** "none", "shown" or "paused". */
	public String getFloatView() {
		return floatView;
	}

	/** The fields that the last call opened the page with ("googleplay", "officialsite", "community"), or null. */
	public String[] getOpenedPage(String page) {
		return openedPages.get(page);
	}

	public void efunAds(Activity activity) {
		adsShown = true;
	}

	public void efunLogin(Activity activity, boolean showAnnouncement, OnEfunLoginListener listener) {
		if (signedInCode == null) {
			listener.onFinishLoginProcess(new LoginParameters("1101", null, null, 0, null));
			return;
		}
		long timestamp = System.currentTimeMillis() / 1000;
		String sign = Long.toHexString(signedInUserId * 31 + timestamp);
		listener.onFinishLoginProcess(new LoginParameters(signedInCode, signedInUserId, signedInFbId, timestamp, sign));
	}

	public void efunCreateFloatView(Activity activity, String uid) {
		floatView = "shown";
	}

	public void efunPauseAndStopFloatView() {
		if (!floatView.equals("none")) {
			floatView = "paused";
		}
	}

	public void efunResumeFloatView(Activity activity) {
		if (!floatView.equals("none")) {
			floatView = "shown";
		}
	}

	public void efunDestroyFloatView() {
		floatView = "none";
	}

	public void efunGooglePlay(Activity activity, String uid, String customInfo, String zoneId, String itemId,
			String itemName, String price, String userLv, String userName, String payUrl) {
		openedPages.put("googleplay", new String[] { uid, customInfo, zoneId, itemId, itemName, price, userLv, userName, payUrl });
	}

	public void efunGuanWang(Activity activity, String uid, String gameId, String zoneId, String userLv, String userName, String extra) {
		openedPages.put("officialsite", new String[] { uid, gameId, zoneId, userLv, userName, extra });
	}

	public void startFBCommunity(Activity activity, String zoneId, String gameId, String pid, String userLv) {
		openedPages.put("community", new String[] { zoneId, gameId, pid, userLv });
	}
}
