package com.garlanix.ar.google.redfire;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
