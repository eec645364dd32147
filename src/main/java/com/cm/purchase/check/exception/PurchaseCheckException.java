package com.cm.purchase.check.exception;

import com.cm.purchase.check.thrift.ErrorCode;

/**
 * Checked exception that carries an ErrorCode alongside the message, so callers can tell failure
 * kinds apart without parsing text.
 */
public final class PurchaseCheckException extends Exception {

	/**
	 * Explicit so deserialization does not depend on a computed UID; change it only when the
	 * serialized form becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept by the three constructors that take no ErrorCode; the other two overwrite it, storing
	 * null if null is passed.
	 */
	private ErrorCode errorCode = ErrorCode.CLIENT_APPLICATION_EXCEPTION;

	/**
	 * Constructs a PurchaseCheckException with the specified detail message
	 * 
	 * @param errorCode
	 *            the ErrorCode associated with this exception
	 * @param message
	 *            The detail message
	 */
	public PurchaseCheckException(final ErrorCode errorCode, final String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * Constructs a PurchaseCheckException with the specified detail message and
	 * nested exception
	 * 
	 * @param errorCode
	 *            the ErrorCode associated with this exception
	 * 
	 * @param message
	 *            The detail message
	 * @param cause
	 *            The nested exception
	 */
	public PurchaseCheckException(final ErrorCode errorCode, final String message, final Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/**
	 * Constructs a PurchaseCheckException with the specified detail message
	 * 
	 * @param message
	 *            The detail message
	 */
	public PurchaseCheckException(final String message) {
		super(message);
	}

	/**
	 * Constructs a PurchaseCheckException with the specified detail message and
	 * nested exception
	 * 
	 * @param message
	 *            The detail message
	 * @param cause
	 *            The nested exception
	 */
	public PurchaseCheckException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a PurchaseCheckException with only a nested exception
	 * 
	 * @param cause
	 *            The nested exception
	 */
	public PurchaseCheckException(final Throwable cause) {
		super(cause);
	}

}
