package com.facebook;

/** Stand-in for the Facebook SDK's SessionState. */
public enum SessionState {
	/**
	 * This stub lacks the Facebook SDK's CREATED_TOKEN_LOADED and OPENED_TOKEN_UPDATED states.
	 */
	CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED_LOGIN_FAILED || this == CLOSED;
	}
}
