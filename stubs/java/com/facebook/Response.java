package com.facebook;

/** Stand-in for the Facebook SDK's Response to a Request; the answer itself is in the callback. */
public class Response {
	Response() {
	}
}
