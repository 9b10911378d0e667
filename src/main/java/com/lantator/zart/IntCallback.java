package com.lantator.zart;

/**
 * Callback que recibe un valor entero.
 */
public interface IntCallback {
	/**
	 * Receives one int; this interface fixes no range or meaning for it.
	 */
	void onResult(int value);
}
