/*
 * Billing response codes in ordinal order, with one extra code at ordinal 7. getErrorDescription
 * and valueOf check the range, so out-of-range codes give "UNKNOWN ERROR" or RESULT_ERROR.
 * isResultOk only tests for 0 (RESULT_OK).
 */
package com.cm.billing.v2.task;

public enum AbstractV2ServiceTask$ResponseCode {
    RESULT_OK, 
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR,
    // extension to the standard response codes
    RESULT_BILLING_RESPONSE_INVALID_REQUEST_ID
    ;
	
	/**
	 * For example, 4 gives "RESULT_ITEM_UNAVAILABLE" and 8 gives "UNKNOWN ERROR".
	 */
	public static String getErrorDescription(int errorCode) {
		AbstractV2ServiceTask$ResponseCode[] values = values();
		return errorCode >= 0 && errorCode < values.length 
			? values[errorCode].toString() 
			: "UNKNOWN ERROR"; 
	}
	
	public static boolean isResultOk(int val) {
		return 0 == val;			
	}
	
	public static AbstractV2ServiceTask$ResponseCode valueOf(int val) {
		final AbstractV2ServiceTask$ResponseCode[] values = AbstractV2ServiceTask$ResponseCode.values();
		return val >= 0 && val < values.length ? values[val] : RESULT_ERROR;		
	}
}
