package com.talbelix.disaster.mobile.village.exception;

/**
 * GPS 定位异常
 *
 */
public class GPSLocationException extends LocationException {
	
	/**
	 * Same value as NetworkLocationException. The UID is checked per class, so sharing it causes
	 * no clash.
	 */
	private static final long serialVersionUID = -7665769923246372798L;

	/**
	 * Extends LocationException, so a catch on the base type handles GPS failures as well as
	 * network ones.
	 */
	public GPSLocationException() {
        super();
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace
     * and the specified detail message. GPS 定位异常
     * 
     * @param detailMessage
     *            the detail message for this exception.
     */
    public GPSLocationException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace,
     * the specified detail message and the specified cause. GPS 定位异常
     * 
     * @param detailMessage
     *            the detail message for this exception.
     * @param throwable
     *            the cause of this exception.
     */
    public GPSLocationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code Exception} that includes the current stack trace
     * and the specified cause. GPS 定位异常
     * 
     * @param throwable
     *            the cause of this exception.
     */
    public GPSLocationException(Throwable throwable) {
        super(throwable);
    }

}
