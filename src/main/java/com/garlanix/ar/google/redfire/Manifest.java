/*
 * Holds a custom permission name as a string constant that other code can reference.
 */
package com.garlanix.ar.google.redfire;

public final class Manifest {
	public static final class permission {
		public static final String PAYMENT_BROADCAST_PERMISSION = "com.your.domain.PAYMENT_BROADCAST_PERMISSION";
	}
}
