/*
 * Stand-in for Google Play services' ConnectionResult: only the status that means the services are
 * there.
 */
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
}
