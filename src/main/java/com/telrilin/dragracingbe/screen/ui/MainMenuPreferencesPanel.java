/*
 * Builds a small movable panel holding two icon-only buttons side by side: the first opens an
 * external social page through the Android handler, the second switches to screen 14. The visible
 * and invisible X positions are passed straight to the movable base class, which owns the sliding
 * behaviour.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIButton;
import com.telrilin.dragracingbe.ui.control.UIHelpers;

/**
 * Actor which holds buttons to show 'static' settings of main menu.
 * <p>
 * These settings include:<br>
 * 	1) Facebook<br>
 * 	2) Settings
 */
public class MainMenuPreferencesPanel extends MovableButtonsPanel {
	/**
	 * Default constructor
	 * @param visibleX absolute X-coordinate when this panel is visible
	 * @param invisibleX absolute X-coordinate when this panel is invisible
	 */
	public MainMenuPreferencesPanel(int visibleX, int invisibleX) {
		super(visibleX, invisibleX);
		
		// The panel is sized to 200x44 before any child is added, which is enough to hold the
		// 44-pixel-tall settings icon.
		setSize(200, 44);
		
		TextureRegion fbButtonImage = Engine.getTextureRegion("mainMenuTexture", "facebookIcon");
		NinePatch fbButtonNp = new NinePatch(fbButtonImage);
		// A white tint leaves the icon's own colours unchanged when it is drawn.
		fbButtonNp.setColor(Color.WHITE);
		Button.ButtonStyle fbStyle = new Button.ButtonStyle();
		fbStyle.up = fbButtonNp;
		// The same patch is used for up and down, so pressing the button gives no visual change.
		fbStyle.down  = fbButtonNp;
		
		// This icon is 43x43, one pixel smaller than the 44x44 settings icon.
		UIButton facebookButton = new UIButton(fbStyle, "facebookButton").setSize(43, 43);
		facebookButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				Game.androidHandler.openURL("http://www.social.example/gamepage");
			}
		});
		
		addActor(facebookButton);
		
		TextureRegion settingsButtonImage = Engine.getTextureRegion("mainMenuTexture", "settingsIcon");
		NinePatch settingsButtonNp = new NinePatch(settingsButtonImage);
		settingsButtonNp.setColor(Color.WHITE);
		Button.ButtonStyle settingsStyle = new Button.ButtonStyle();
		settingsStyle.up = settingsButtonNp;
		settingsStyle.down  = settingsButtonNp;
		
		UIButton settingsButton = new UIButton(settingsStyle, "settingsButton").setSize(44, 44);
		settingsButton.setClickListener(new SwitchScreenListener(14));
		addActor(settingsButton);
		
		// The row layout runs after both buttons exist and places them with a gap of 30.
		UIHelpers.putInRow(30, facebookButton, settingsButton);
	}
}
