/*
 * Builds endpoint URLs by appending fixed paths to the base URL that SdkManager.getApiUrl returns
 * at each call.
 */
package com.evvavo.sdk.android.datasource.server;

import com.evvavo.sdk.android.SdkManager;

public final class ApiUrls {
	/**
	 * These paths are mutable statics, so a change affects every URL built afterwards.
	 */
	public static String adPath = "/api/v3/ad/get";
	public static String impressionPath = "/api/v3/ad/impression";
	public static String clickPath = "/api/v3/ad/click";
	
	public static String getAdUrl() { return SdkManager.getApiUrl() + adPath; }	
	public static String getImpressionUrl() { return SdkManager.getApiUrl() + impressionPath; }	
	public static String getClickUrl() { return SdkManager.getApiUrl() + clickPath; }	
}
