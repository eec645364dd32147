/*
 * A bare test screen whose init builds a menu-skin window, 300 by 300, centred on an 800 by 480
 * area, plus a small text button, and adds both to the stage. The lifecycle overrides do nothing,
 * and resourseUsed declares the one skin that init fetches.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class TestScreen extends StageScreen {
	/**
	 * Static, so every instance shares the skin that the last call to init loaded.
	 */
	private static Skin skin;
    Window window;

    @Override
	protected void process(float delta) {
    }

    @Override
    public void show() {
    }

    @Override
	public void resume() {

    }

    @Override
	public void hide() {
    }

    @Override
	public void init() {
		skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
		window = new Window(skin);
        window.padTop(0);
        window.width = 300;
        window.height = 300;
        // Centring on an 800 by 480 area: (800 - 300) / 2 = 250 and (480 - 300) / 2 = 90.
        window.x = (800 - window.width) / 2;
        window.y = (480 - window.height) / 2;
        window.setMovable(false);

        UITextButton retButton = new UITextButton("TEST BUTT", skin.getStyle(TextButton.TextButtonStyle.class), "Button");
        retButton.width = 8;
        retButton.height = 8;
        retButton.x = 200;
        retButton.y = 200;

        getStage().addActor(retButton);

		// The window is added after the button, so it is drawn above it.
		getStage().addActor(window);
	}

	@Override
	public void resourseUsed(ResourcesCollector rc) {
        rc.skinsUsed(SkinFactory.MENU_SKIN);
	}
}
