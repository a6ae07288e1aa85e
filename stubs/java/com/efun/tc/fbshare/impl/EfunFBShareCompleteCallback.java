package com.efun.tc.fbshare.impl;

/** Stand-in for the Efun SDK's share completion callback. */
public interface EfunFBShareCompleteCallback {
	void onComplete(boolean isShared);
}
