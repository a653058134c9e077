/*
 * Checked exception that carries only a message, so callers can catch it separately.
 */
package com.talbelix.disaster.mobile.expt;

public class ServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerException(String message) {
		super(message);
	}
}
