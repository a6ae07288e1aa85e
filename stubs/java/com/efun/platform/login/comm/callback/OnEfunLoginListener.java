package com.efun.platform.login.comm.callback;

import com.efun.platform.login.comm.bean.LoginParameters;

/** Stand-in for the Efun SDK's login listener. */
public interface OnEfunLoginListener {
	void onFinishLoginProcess(LoginParameters params);
}
