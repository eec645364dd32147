/*
 * Loading screen that shows a splash image and an animated logo while the menu assets load, then
 * switches screens. onLoadComplete sets assetsLoaded, and onFinished acts only when animationDone
 * is also true. When it acts, it shows GET_READY_SCREEN for a logged-in profile or
 * MAIN_MENU_SCREEN otherwise, unloads the splash assets and posts a BackPressedMessage. onStart
 * posts the music path to the message queue and, when sound is disabled, sets the sound manager
 * volume to -100.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telrilin.dragracingbe.ProfileManager;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SoundManager;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.messaging.BackPressedMessage;
import com.telrilin.dragracingbe.engine.messaging.MessageQueue;
import com.telrilin.dragracingbe.game.FlagActor;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.loader.LoadingScreen;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.settings.GameSettings;

public class MainMenuLoadingSceen extends LoadingScreen {
	public boolean assetsLoaded;
	public boolean animationDone;
	FlagActor progressBg;
	FlagActor progressFill;
	FlagActor splashBg;
	FlagActor splashLogo;

	public MainMenuLoadingSceen() {
        startLoading();
    }

	@Override
	public final void onFinished() {
		// A call while either flag is false returns without effect, leaving the splash on screen.
		if (assetsLoaded && animationDone) {
            ProfileManager profileManager = ServiceLocator.get(ProfileManager.class);
	        boolean loggedIn = profileManager.isLoggedIn();

	        ScreenDescriptor screen;
            if (loggedIn) {
                screen = ScreenDescriptor.GET_READY_SCREEN;
            }
            else {
                screen = ScreenDescriptor.MAIN_MENU_SCREEN;
            }
            ScreenManager.getInstance().showScreen(screen, false);

			// dispose the splash assets
			Assets.unload("SplashAtlas");
			// Releases the splash and splashLogo atlases that the actors from onLoaderCreated draw
			// from, after showScreen has been called.
			Assets.unload("splash");
			Assets.unload("splashLogo");
			ServiceLocator.get(MessageQueue.class).post(1, new BackPressedMessage(true));
		}
	}

	@Override
	public final void onPrepare() {
    }

	@Override
	public final void onLoaderCreated() {

        // splash...
		splashBg = new FlagActor(Assets.getRegion("splash", "splash"));
		splashBg.setSize(800, 480);
		getStage().addActor(splashBg);
		splashLogo = new FlagActor(Assets.getRegion("splashLogo", "splashLogo"));
		splashLogo.setPosition(237, 154);
		splashLogo.getColor().x = 0.0F;
		// Both tasks receive this screen and run at the end of the logo's action sequence, the
		// wait task after a further 2.0 delay.
		SplashLogoHiddenTask logoHiddenTask = new SplashLogoHiddenTask(this);
		SplashWaitTask waitTask = new SplashWaitTask(this);
		// logo fades in, fades out, then the tasks run
		splashLogo.addAction(Actions.a(Actions.a(0.5F, Actions.a(1.0F, 0.5F, null)), Actions.a(0.8F, Actions.a(0.0F, 0.5F, null)),
				Actions.a(logoHiddenTask), Actions.a(2.0F, Actions.a(waitTask))));
		getStage().addActor(splashLogo);

    }

	@Override
	public final void onLoadComplete() {
		assetsLoaded = true;
	}

	@Override
	public final void onStart() {
		ServiceLocator.get(MessageQueue.class).post(1, "music/music.ogg");
		if (GameSettings.soundDisabled) {
			ServiceLocator.get(SoundManager.class).setVolume(-100);
		}
	}

    @Override
    public final void onFirstFrame() {
    }

	protected final void loadAssets() {
        loadAssetNamed(AssetNames.SKIN);
		loadAssetNamed("mainMenuBacks");
		loadAssetNamed("mainMenuTexture");
        loadAssetNamed("mainMenuTexture2");
		loadAssetNamed("ugradeIcons");
		loadAssetNamed("MainMenuRider");

		loadAssetNamed("bikes/Shadow");
		// The current bike's model atlas is queued only when a current bike exists, while the
		// shadow atlas is always queued.
		if (GameModel.getInstance().getCurrentBike() != null) {
			loadAssetNamed("bikes/" + GameModel.getInstance().getCurrentBike().getModelName());
		}
	}
}
