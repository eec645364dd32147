package com.cm.billing.v2;

/**
 * The -1 here matches the default used when reading request_id extras.
 */
@Deprecated
public final class Consts {
	/** Request id that marks no request. */
	public static long defaultRequestId = -1;
}
