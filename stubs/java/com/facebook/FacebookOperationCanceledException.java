package com.facebook;

/** Stand-in for the Facebook SDK's FacebookOperationCanceledException. */
public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
