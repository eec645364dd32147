/*
 * Builds a game-mode menu once in init: a bordered orange placeholder image on the left and three
 * buttons, Career, Training and Multiplayer. Each button switches to another screen through a
 * SwitchScreenListener given a numeric screen id. The other lifecycle methods are empty, so
 * nothing changes after init.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.screen.ui.AdsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class GameModeScreen extends StageScreen {
	
	@Override
	public void init()	{
		AdsPanel adsPanel = new AdsPanel();
		adsPanel.setCoordinates(0, 480 - adsPanel.height);
		
		UIImage illustrationImg = new UIImage(Engine.getTextureRegion("colorAtlas", "orange"));
		illustrationImg.setSize(400, 375);
	    illustrationImg.setBorderSize(2);
		illustrationImg.setCoordinates(15, 15);
		getStage().addActor(illustrationImg);
		
		UITextButton careerButton = new UITextButton("Career").setSize(420,70);
	    // Only the career button gets explicit coordinates, right-aligned with a 20 margin: x =
	    // 800 - 420 - 20 = 360, y = 480 - 70 - 130 = 280.
	    careerButton.setCoordinates(800 - careerButton.width - 20, 480 - careerButton.height - 130);
	    careerButton.setClickListener(new SwitchScreenListener(4));
	    getStage().addActor(careerButton);
		
		UITextButton trainingButton = new UITextButton("Training").setSize(420,70);
	    trainingButton.setClickListener(new SwitchScreenListener(2));
	    getStage().addActor(trainingButton);
	    
	    UITextButton multiplayerButton = new UITextButton("Multiplayer").setSize(420,70);
	    multiplayerButton.setClickListener(new SwitchScreenListener(50));
	    getStage().addActor(multiplayerButton);
	    
	    // The training and multiplayer buttons have no coordinates of their own and are passed to
	    // putInColumn after the career button, with 40 as its first argument.
	    UIHelpers.putInColumn(40, careerButton, trainingButton, multiplayerButton);
	}

	@Override
	protected void process(float delta) {
		
	}

	@Override
	public void show() {}
	
	@Override
	public void hide() {}
	
	@Override
	public void resourseUsed(ResourcesCollector rc) {}

}
