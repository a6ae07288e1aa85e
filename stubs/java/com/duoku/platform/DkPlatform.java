package com.duoku.platform;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Duoku platform SDK. Its login page (function_code 1001) answers state_code
 * 1106 (cancelled) unless a test's own call set the answer; its pay center (2001) answers -1
 * (unpaid) unless a test's own call set it.
 */
public class DkPlatform {
	private static DkPlatformSettings settings;
	private static JSONObject loginAnswer;
	private static int payAnswer = -1;

	public static DkPlatformSettings getSettings() {
		return settings;
	}

	/** A test's own call: the next logins answer stateCode, with the user's fields (1021 is success). */
	public static void setLoginAnswer(int stateCode, String userId, String userName, String sessionId) {
		loginAnswer = new JSONObject();
		try {
			loginAnswer.put("state_code", stateCode).put("user_id", userId).put("user_name", userName).put("user_sessionid", sessionId);
		} catch (JSONException e) {
			loginAnswer = null;
		}
	}

	/** A test's own call: the state_code of the next payments (0 is paid). */
	public static void setPayAnswer(int stateCode) {
		payAnswer = stateCode;
	}

	public static void init(Context context, DkPlatformSettings appInfo, IDKSDKCallBack callback) {
		settings = appInfo;
	}

	public static void invokeActivity(Context context, Intent intent, IDKSDKCallBack callback) {
		JSONObject answer = new JSONObject();
		try {
			if (intent.getIntExtra("function_code", 0) == 2001) {
				answer.put("state_code", payAnswer);
				answer.put("message", (payAnswer == 0 ? "paid " : "unpaid ") + intent.getStringExtra("cp_amount"));
			} else if (loginAnswer != null) {
				answer = new JSONObject(loginAnswer.toString());
			} else {
				answer.put("state_code", 1106);
			}
		} catch (JSONException e) {
			return;
		}
		callback.onResponse(answer.toString());
	}

	public static void dkLogout(Context context) {
		loginAnswer = null;
	}

	public static void destroy(Context context) {
		settings = null;
	}
}
