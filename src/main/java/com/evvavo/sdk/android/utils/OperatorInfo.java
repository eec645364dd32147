/*
 * Operator name and mobile country and network codes filled by getOperatorInfo.
 */
package com.evvavo.sdk.android.utils;

public final class OperatorInfo {
	public String operatorName = "";
	public int mcc = 0;
	public int mnc = 0;
}
