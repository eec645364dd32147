/*
 * Base for menu screens: it holds an optional title and builds the shared layout for an 800x480
 * stage, namely a top bar, a title label in the upper-right corner and two background strips with
 * actions attached. setTitle has to be called before buildBackground or buildTitle, or no title
 * label is created. hide removes every TransientActor from the stage when the screen is left.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.screen.components.TopBar;
import com.telrilin.dragracingbe.screen.dialogs.TransientActor;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.ui.actors.StyledLabel;

public abstract class MenuScreen extends StageScreen {
	private String title;

	@Override
	protected void update(float delta) {
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void buildBackground() {
		TopBar topBar = new TopBar();
		topBar.setPosition(0, 480 - topBar.getHeight());
		if (title != null) {
			StyledLabel label = new StyledLabel(title);
			label.setColor(Color.b);
			label.setPosition(800 - label.getWidth() - 15, 480 - label.getHeight() - 20);
			getStage().addActor(label);
		}
		// The two strips start one screen width apart, at x 800 and x 0, and each gets the same
		// action from addToStage.
		ImageActor bgLeft = new ImageActor(Assets.getRegion("mainMenuBacks", "bgMoving"));
		bgLeft.setPosition(800, 229);
		getStage().addActor(bgLeft);
		ImageActor bgRight = new ImageActor(Assets.getRegion("mainMenuBacks", "bgMoving"));
		bgRight.setPosition(0, 229);
		getStage().addActor(bgRight);
		addToStage(bgLeft);
		addToStage(bgRight);
	}

	private static void addToStage(Actor actor) {
		actor.addAction(Actions.a(Actions.a(Actions.a(-800, 0, 0, null), Actions.a(800, 0, 30, null))));
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		Array<Actor> actors = getStage().getActors();
		// Walk backwards so removing an actor does not skip the next one.
		for (int i = actors.size - 1; i >= 0; i--) {
			Actor actor = actors.get(i);
			if (actor instanceof TransientActor) {
				actor.remove();
			}
		}
	}

	/**
	 * Unlike buildBackground, this adds the top bar to the stage and draws the title in the white
	 * 30 style through addActor2, 15 pixels from the right edge and 20 from the top.
	 */
	public final void buildTitle() {
		TopBar topBar = new TopBar();
		topBar.setPosition(0, 480 - topBar.getHeight());
		getStage().addActor(topBar);
		if (title != null) {
			StyledLabel label = new StyledLabel(title, "play-regular-30_white");
			label.setPosition(800 - label.getWidth() - 15, 480 - label.getHeight() - 20);
			addActor2(label);
		}
	}
}
