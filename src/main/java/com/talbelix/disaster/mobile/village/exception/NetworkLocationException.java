package com.talbelix.disaster.mobile.village.exception;

/**
 * 网络定位异常
 *
 */
public class NetworkLocationException extends LocationException {

	/**
	 * Same value as GPSLocationException. The UID is checked per class, so sharing it causes no
	 * clash.
	 */
	private static final long serialVersionUID = -7665769923246372798L;

	/**
	 * Extends LocationException, so a catch on the base type handles network failures as well as
	 * GPS ones.
	 */
	public NetworkLocationException() {
        super();
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace
     * and the specified detail message. 网络定位异常
     * 
     * @param detailMessage
     *            the detail message for this exception.
     */
    public NetworkLocationException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace,
     * the specified detail message and the specified cause. 网络定位异常
     * 
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public NetworkLocationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace
     * and the specified cause. 网络定位异常
     * 
     * @param throwable
     *            the cause of this exception.
     */
    public NetworkLocationException(Throwable throwable) {
        super(throwable);
    }

}
