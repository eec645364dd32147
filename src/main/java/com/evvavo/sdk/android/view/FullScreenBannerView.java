/*
 * Full-screen banner view; both constructors set the FULLSCREEN type after the base constructor
 * runs.
 */
package com.evvavo.sdk.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class FullScreenBannerView extends BaseBannerView {
	public FullScreenBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bannerType = BannerTypes.FULLSCREEN;
	}

	public FullScreenBannerView(Context context) {
		super(context);
		bannerType = BannerTypes.FULLSCREEN;
	}
}
