package com.lenovo.mpay.ifmgr;

/** Stand-in for the Lenovo pay SDK's result callback. */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
