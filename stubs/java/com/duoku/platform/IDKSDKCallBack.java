package com.duoku.platform;

/** Stand-in for the Duoku SDK's callback. */
public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
