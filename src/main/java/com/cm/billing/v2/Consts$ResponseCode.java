/*
 * Market response codes in ordinal order. valueOf(int) maps any code outside 0..6, for example 7
 * or -1, to RESULT_ERROR.
 */
package com.cm.billing.v2;

public enum Consts$ResponseCode {
    RESULT_OK, 
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR
    ;
	
	public static Consts$ResponseCode valueOf(int val) {
		final Consts$ResponseCode[] values = Consts$ResponseCode.values();
		return val >= 0 && val < values.length ? values[val] : RESULT_ERROR;		
	}
	
}
