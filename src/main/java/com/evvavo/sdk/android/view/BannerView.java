/*
 * Standard banner view; both constructors set the type after the base constructor runs.
 */
package com.evvavo.sdk.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class BannerView extends BaseBannerView {
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bannerType = BannerTypes.STANDARD;
	}

	public BannerView(Context context) {
		super(context);
		bannerType = BannerTypes.STANDARD;
	}
}
