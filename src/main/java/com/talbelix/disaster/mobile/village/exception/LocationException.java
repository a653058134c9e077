/*
 * Checked exception whose four constructors pass message and cause straight to Exception, so
 * callers must catch or declare it.
 */
package com.talbelix.disaster.mobile.village.exception;

/**
 * 定位异常
 */
public class LocationException extends Exception {

	private static final long serialVersionUID = 2846301975514038871L;

	public LocationException() {
		super();
	}

	public LocationException(String detailMessage) {
		super(detailMessage);
	}

	public LocationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public LocationException(Throwable throwable) {
		super(throwable);
	}
}
