package com.efun.platform.login.comm.bean;

/** Stand-in for the Efun SDK's login result. */
public class LoginParameters {
	private final String code;
	private final Long userId;
	private final String fbId;
	private final long timestamp;
	private final String sign;

	public LoginParameters(String code, Long userId, String fbId, long timestamp, String sign) {
		this.code = code;
		this.userId = userId;
		this.fbId = fbId;
		this.timestamp = timestamp;
		this.sign = sign;
	}

	public String getCode() {
		return code;
	}

	public Long getUserId() {
		return userId;
	}

	public String getFbId() {
		return fbId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
