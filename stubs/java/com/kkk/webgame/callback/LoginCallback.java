package com.kkk.webgame.callback;

/** Stand-in for the 3kwan SDK's login callback. */
public interface LoginCallback {
	void callback(String resultCode, String uid, String timestamp, String flag);
}
