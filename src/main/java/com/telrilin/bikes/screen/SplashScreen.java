/*
 * Splash screen that fades a logo in and out, then swaps in the intro background, shows the
 * loading spinner and loads bike data through BikeApi. When loading succeeds, it updates the
 * services and shows the screen class passed as the "next_screen" parameter. Except on desktop,
 * the spinner stays up for at least two seconds counted from the start of loading.
 */
package com.telrilin.bikes.screen;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.BOTTOM_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;

import cm.common.gdx.MainThread;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.ScreenCallback;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.gen.Region;

public class SplashScreen extends BaseScreen {
	CImage loadingBackground = Widgets.newImageWithAsset(this, Region.loading_bg.loading).align(CENTER).done();
	LoadingPanel progressPanel = Widgets.wrapActor(this, new LoadingPanel()).align(loadingBackground, BOTTOM_RIGHT, -20, 20).done();
	
	/**
	 * Back is ignored while the splash runs.
	 */
	@Override
	public final void onBack() {
	}
	
	@Override
	public final void show() {
		super.show();
		// The target screen class is read from the screen parameters on each show.
		final Class<BaseScreen> nextScreen = (Class<BaseScreen>) storage.getCurrentParam("next_screen");
		CImage logo = Widgets.newImageWithAsset(this, Region.cmLogo.cmLogo).align(CENTER).alpha(0.0f).done();
		// Timeline: 0.2 s delay, 1.0 s fade-in, 0.8 s hold and 0.1 s fade-out, so loading starts
		// about 2.1 s after show.
		logo.addAction(Actions.sequence(
			Actions.delay(0.2f),
			Actions.fadeIn(1.0f, Interpolation.linear),
			Actions.delay(0.8f),
			Actions.fadeOut(0.1f, Interpolation.linear),
			Actions.run(new Runnable() { public void run() {
				// show loading indicator
				loadingBackground.setImage(Region.loading_bg.intro);
				progressPanel.show();
				
				// start loading the data that the menu screens will need
				final long startTime = System.currentTimeMillis();
				
				AppCore.postNow(new Runnable() { public void run() {
					AppCore.getService(BikeApi.class).loadInfos(new Callback<Boolean>() { public void call(Boolean result) {
						// If loadInfos reports false, no screen is shown and the spinner keeps
						// running.
						if (result) {
							AppCore.updateServices();
							screenApi.showScreen(nextScreen, new ScreenCallback() { public void onComplete() {
								long finishedAt = System.currentTimeMillis();
								// startTime was taken before loadInfos, so this span covers data
								// loading and the first showScreen.
								long loadMillis = finishedAt - startTime;
								
								Logger.log(">>> game loaded: %d ms", loadMillis);
								
								// except on desktop, show the loading animation for at least 2 seconds
								long pauseInterval = MainThread.isDesktop() || loadMillis > 2000 ? 0 : 2000 - loadMillis; 
								// After the pause, nextScreen is shown again and only then is the
								// spinner stopped and hidden.
								AppCore.postDelayed(new Runnable() { public void run() {
									screenApi.showScreen(nextScreen);
									progressPanel.hide();
								}}, pauseInterval);
							}});
						}
					}});
				}});
			}})));
	}
}
