package com.facebook.model;

/** Stand-in for the Facebook SDK's GraphUser. */
public interface GraphUser {
	String getId();

	String getName();
}
