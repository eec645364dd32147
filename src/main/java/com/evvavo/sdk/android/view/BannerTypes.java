/*
 * Banner kinds; each BaseBannerView subclass sets one in its constructors.
 */
package com.evvavo.sdk.android.view;

public enum BannerTypes {
	FULLSCREEN,
	STANDARD
}
