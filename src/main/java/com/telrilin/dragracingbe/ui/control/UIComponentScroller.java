/*
 * Horizontal carousel that shows one actor at a time and slides to the next. Actors sit on a very
 * wide panel inside a non-touchable scroll pane, and the scroll starts mid-panel so leftX can move
 * either way. scrollTo places the incoming actor one slot over. act then animates the scroll
 * toward it and removes the outgoing actor when it arrives.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

public class UIComponentScroller extends FlickScrollPane {
	public static final int DIR_LEFT = 1;
	public static final int DIR_RIGHT = 2;
	private final Group panel;
	private Actor currentActor;
	private Actor nextActor;
	private int leftX = 100000; // main scroll x position (x of left element)
	private boolean animationFinished = true;
	private int currentDeltaX = 0;
	

	public UIComponentScroller(final int width, final int height, Actor initActor) {
		super();
		setScrollingDisabled(false, true);
		setOverscroll(false);
		setScrollX(100000);
		this.touchable = false;
		this.width = width;
		this.height = height;
		panel = new Group();
		panel.width = 200000;
		panel.height = height;
		putCurrent(initActor);
		
		setWidget(panel);
	}
	
	public void putCurrent(Actor current) {
		if (currentActor != null) {
			panel.removeActor(currentActor);
		}
		currentActor = current;
		
		putNextElement(currentActor);
	}
	
	/**
	 * Called mid-animation, this drops the outgoing actor at once and treats the pending one as
	 * current. Each slot is the pane width plus 100, e.g. a 400-wide pane moves 500 per scroll.
	 */
	public void scrollTo(Actor nextActor, int direction) {
		if (!animationFinished) {
			panel.removeActor(currentActor);
			currentActor = this.nextActor;
		}
		animationFinished = false;
		currentDeltaX = (direction == DIR_LEFT ? -1 : 1) * (int)(width + 100); // get direction
		leftX = leftX + currentDeltaX;
		putNextElement(nextActor);
		this.nextActor = nextActor;
	}

	@Override
	public void act(float delta) {
		if (!animationFinished) {
			// The speed is four slots per second, so each move takes about a quarter of a second.
			float calculatedX = currentDeltaX * delta * 4f; // change currentActor actor X, с коэффициентом замедления
			float newScrollPosition = getScrollX() + calculatedX;
			// x out of target, animation finished. check overshoot position
			if (Math.abs(newScrollPosition - leftX) > Math.abs(getScrollX() - leftX)) {
				newScrollPosition = leftX;
				animationFinished = true;
				panel.removeActor(currentActor);
				currentActor = nextActor;
			}
			setScrollX(newScrollPosition);
		}
		super.act(delta);
	}
	
	private void putNextElement(Actor actor) {
		if (actor != null) {
			panel.addActor(actor);
			
			// Centers the actor horizontally in the slot that starts at leftX, and vertically
			// within the panel.
			actor.x = leftX + (width - actor.width) / 2;
			actor.y = (panel.height - actor.height) / 2;

		}
	}
	
	public void setCoordinates(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
