package com.lenovo.mpay.tools;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Lenovo pay SDK's request: "key=value&..." in the order the params were added,
 * signed with the app key as "&sign=" plus the MD5 of the params and the key.
 */
public class PayRequest {
	private static final String SIGN = "&sign=";
	private final StringBuilder params = new StringBuilder();

	public void addParam(String key, Object value) {
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(key).append('=').append(value);
	}

	public String genSignedUrlParamString(String appKey) {
		return params + SIGN + sign(params.toString(), appKey);
	}

	/** Whether signedParams carry the sign that appKey gives their params. */
	public static boolean isLegalSign(String signedParams, String appKey) {
		int at = (signedParams == null) ? -1 : signedParams.lastIndexOf(SIGN);
		return at >= 0 && sign(signedParams.substring(0, at), appKey).equals(signedParams.substring(at + SIGN.length()));
	}

	private static String sign(String data, String appKey) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((data + appKey).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
