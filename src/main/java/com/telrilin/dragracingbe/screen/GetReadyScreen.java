/*
 * Builds the whole screen in its constructor: a congratulations window with two centered lines, a
 * button showing the current bike's name over a gray bar with its level, the bike's actor, and an
 * Ok button. The Ok button gets a TrainingStartListener for the BEGINNER difficulty. The layout
 * assumes an 800-pixel-wide stage and centers actors with (800 - width) / 2.
 * ScreenManager.finishTransition is called only after every actor is on the stage, and onEvent
 * ignores all screen events.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.ui.widget.ActorLayout;
import com.telrilin.dragracingbe.ui.widget.ImageActor;
import com.telrilin.dragracingbe.ui.widget.MenuButton2;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;

public class GetReadyScreen extends MenuScreen {

	public GetReadyScreen() {
        addMainMenuBackground();

        setTitle("GET READY!");

        super.buildBackground();

        // Congrats window
        NinePatch cabinetTexture = Assets.getNinePatch("mainMenuTexture", "windowBg");
        ImageActor windowBg = new ImageActor(cabinetTexture);
        // The window spans y 295 to 400: 480 - 15 - 170 = 295, plus the 105 height.
        windowBg.setPosition(45, 480 - 15 - 170);
        windowBg.setSize(710, 105);
        getStage().addActor(windowBg);

        ImageActor congratulations = new ImageActor(Assets.getRegion("FirstEntry", "textCongratulations"));
		// Centered inside the window with x = 45 + (710 - width) / 2, so a 300-wide image lands at
		// 250; its bottom sits 42 pixels below the window's top edge.
		congratulations.setPosition(windowBg.getX() + (windowBg.getWidth() - congratulations.getWidth()) / 2,
				windowBg.getY() + windowBg.getHeight() - 42);
		getStage().addActor(congratulations);

        StyledLabel labelAChievement = new StyledLabel("Your Drag Racing Bike Career has just started!", "play-regular-24");
		labelAChievement.setPosition(windowBg.getX() + (windowBg.getWidth() - labelAChievement.getWidth()) / 2, windowBg.getY() + 33);
		getStage().addActor(labelAChievement);

        StyledLabel labelNextLevel = new StyledLabel("This is your first bike! Master your rider skills to become a Star!", "play-regular-24");
		labelNextLevel.setPosition(windowBg.getX() + (windowBg.getWidth() - labelNextLevel.getWidth()) / 2, windowBg.getY() + 7);
		getStage().addActor(labelNextLevel);

		// Ok button
        CarTuning bestCar = GameModel.getInstance().getCurrentBike();

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		// The NinePatch borders are 50 left, 50 right, 6 top and 6 bottom, so only the middle
		// stretches when the button is sized to 290 x 35.
		style.up = new NinePatchDrawable(new NinePatch(Assets.getRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6));
		style.font = Asset.getSkin(AssetNames.SKIN).getFont("play-regular-30");
		style.fontColor = Color.c;
		MenuButton2 mainButton = new MenuButton2(bestCar.getName(), style);
        mainButton.setSize(290, 35);
        // For the 290-wide button, x = (800 - 290) / 2 = 255.
        mainButton.setPosition((800 - mainButton.getWidth()) / 2, 258);

        ImageActor grayBar = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture", "grayBar"), 7, 7, 7, 7));
        grayBar.setSize(178, 35);
        ActorLayout.placeUnder(mainButton, grayBar, -4);
        // placeUnder positions the bar relative to the button, and x is then centered regardless:
        // (800 - 178) / 2 = 311.
        grayBar.setX((800 - grayBar.getWidth()) / 2);
        getStage().addActor(grayBar);
        getStage().addActor(mainButton);

        StyledLabel labelLevel = new StyledLabel("Level " + bestCar.getLevel(), "play-regular-24");
        ActorLayout.center(grayBar, labelLevel);
        getStage().addActor(labelLevel);

        ActorGroup carActor = bestCar.createActor(300, 150);
        carActor.setPosition((800 - bestCar.getWidth()) / 2, 74);
        getStage().addActor(carActor);

        // Only the font and font color come from the skin's selected style. Up and down both use
        // the same highlight nine-patch, so pressing does not change the background.
        style = Asset.getSkin(AssetNames.SKIN).get("main-menu-button-selected", TextButton.TextButtonStyle.class);
		TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
		tbs.font = style.font;
		tbs.fontColor = style.fontColor;
		tbs.up = new NinePatchDrawable(new NinePatch(Assets.getRegion("mainMenuTexture2", "highlightButton"), 50, 50, 6, 6));
		tbs.down = new NinePatchDrawable(new NinePatch(Assets.getRegion("mainMenuTexture2", "highlightButton"), 50, 50, 6, 6));
        MenuButton2 okButton = new MenuButton2("Ok! Let's start!", tbs);
        // The button is shrunk by 12 pixels before it is centered at y 14.
        okButton.setHeight(okButton.getHeight()-12);
        okButton.setPosition((800 - okButton.getWidth()) / 2, 14);

        okButton.setListener(new TrainingStartListener(this, RaceParams.TrainingDifficulty.BEGINNER));
        getStage().addActor(okButton);

        // Called last, so the transition ends only once the screen is fully built.
        ScreenManager.getInstance().finishTransition();
    }

        @Override
        public final void onEvent(ScreenEvent screenEvent) {

        }
}
