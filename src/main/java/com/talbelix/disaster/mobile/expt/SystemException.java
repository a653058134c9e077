/*
 * Checked exception that carries only a message string, like its siblings.
 */
package com.talbelix.disaster.mobile.expt;

public class SystemException extends Exception {

	private static final long serialVersionUID = 1L;

	public SystemException(String message) {
		super(message);
	}
}
