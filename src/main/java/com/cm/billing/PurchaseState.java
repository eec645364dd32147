/*
 * Lists purchase outcomes; valueOf(int) turns an ordinal back into a constant, so valueOf(5) or
 * valueOf(-1) returns CANCELED.
 */
package com.cm.billing;

public enum PurchaseState {
    PURCHASED, 
    CANCELED,
    REFUNDED,
    
    SERVER_VALIDATION_ERROR,
    SERVER_VALIDATION_HACK_DETECTED,
    ;
	
	public static PurchaseState valueOf(int val) {
		final PurchaseState[] values = PurchaseState.values();
		return val >= 0 && val < values.length ? values[val] : CANCELED;		
	}
}
