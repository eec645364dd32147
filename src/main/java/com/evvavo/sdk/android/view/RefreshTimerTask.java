/*
 * Refreshes the banner view each time the timer fires, running on the timer's background thread.
 */
package com.evvavo.sdk.android.view;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
	final BaseBannerView bannerView;
	
	RefreshTimerTask(BaseBannerView bannerView)	{
		this.bannerView = bannerView;
	}
	
	@Override
	public final void run() {
		bannerView.refresh();
	}
}
