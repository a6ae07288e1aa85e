package com.lenovo.mpay.ifmgr;

import android.content.Context;

/**
 * Stand-in for the Lenovo pay SDK. A payment answers 1003 (not paid) unless a test's own call set
 * the result; a paid one (1001) answers with the signed params it was given as its sign value.
 */
public class SDKApi {
	private static String appId;
	private static String preFetchedAppId;
	private static String lastPayParams;
	private static int payResult = 1003;

	/** A test's own call: the result code of the next payments. */
	public static void setPayResult(int resultCode) {
		payResult = resultCode;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getPreFetchedAppId() {
		return preFetchedAppId;
	}

	public static String getLastPayParams() {
		return lastPayParams;
	}

	public static void init(Context context, int orientation, String id) {
		appId = id;
	}

	public static void preGettingData(Context context, String id) {
		preFetchedAppId = id;
	}

	public static void startPay(Context context, String signedParams, IPayResultCallback callback) {
		lastPayParams = signedParams;
		callback.onPayResult(payResult, payResult == 1001 ? signedParams : null, payResult == 1001 ? "paid" : "not paid");
	}
}
