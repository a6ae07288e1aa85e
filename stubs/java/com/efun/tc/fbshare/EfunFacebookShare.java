package com.efun.tc.fbshare;

import android.app.Activity;
import android.content.Intent;

import com.efun.tc.entrance.EfunPlatform;
import com.efun.tc.fbshare.bean.EfunClientShareBean;
import com.efun.tc.fbshare.impl.EfunFBShareCompleteCallback;

/**
 * Stand-in for the Efun SDK's Facebook share. A share completes as shared only for a user that a
 * test's own call signed in through EfunPlatform, else as not shared.
 */
public class EfunFacebookShare {
	private EfunClientShareBean bean;
	private EfunFBShareCompleteCallback callback;

	public EfunFacebookShare(Activity activity) {
	}

	public void setmBean(EfunClientShareBean bean) {
		this.bean = bean;
	}

	public void setEfunFBShareCompleteCallback(EfunFBShareCompleteCallback callback) {
		this.callback = callback;
	}

	public void doFacebookShare() {
		boolean shared = bean != null && EfunPlatform.getInstance().isSignedIn();
		if (callback != null) {
			callback.onComplete(shared);
		}
	}

	/** No Facebook activity is started here, so no result is awaited. */
	public void efunFacebookActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void efunFacebookDestroy() {
		bean = null;
		callback = null;
	}
}
