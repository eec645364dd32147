/*
 * Serializable banner payload: markup, refresh interval, ad type, width and height.
 */
package com.evvavo.sdk.android.datasource.data;

public class BannerData extends BaseData {
	public String html;
	public int refreshInterval;	
	public String adType;	
	public int width;
	public int height;
}
