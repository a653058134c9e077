/*
 * Checked exception that carries only a message string.
 */
package com.talbelix.disaster.mobile.expt;

public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}
}
