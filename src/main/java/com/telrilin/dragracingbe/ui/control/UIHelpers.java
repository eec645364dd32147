/*
 * Static layout helpers that position actors relative to one another; they only set coordinates
 * and never change sizes or parents.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UIHelpers {

	/**
	 * The first actor is the anchor, and each later one goes to the right of its predecessor at
	 * the same y. Fewer than two actors do nothing.
	 */
	public static void putInRow(int gap, Actor... actors) {
		if (actors == null || actors.length < 2) {
			return;
		}
		for (int i = 1; i < actors.length; i++) {
			Actor prev = actors[i - 1];
			Actor next = actors[i];
			
			next.setX(prev.getX() + prev.getWidth() + gap);
			next.setY(prev.getY());
		}
	}
	
	public static void putInColumn(int gap, Actor... actors) {
		if (actors == null || actors.length < 2) {
			return;
		}
		for (int i = 1; i < actors.length; i++) {
			Actor prev = actors[i - 1];
			Actor next = actors[i];
			
			next.setX(prev.getX());
			// Y grows upward, so a predecessor at y 300 and a next actor 40 tall with gap 10 put
			// it at 250.
			next.setY(prev.getY() - next.getHeight() - gap);
		}
	}
	
	public static void putUnder(Actor top, Actor bottom, int gap) {
		bottom.setY(top.getY() - bottom.getHeight() - gap);
	}
	
	public static void putLeftTo(Actor left, Actor right, int gap) {
		left.setX(right.getX() - left.getWidth() - gap);
	}
	
	public static void putRightTo(Actor left, Actor right, int gap) {
		right.setX(left.getX() + left.getWidth() + gap);
	}
	
	public static void putInCenter(Actor parent, Actor children) {
		// The parent's position is added, so both actors must share one coordinate space.
		children.setX(parent.getX() + (parent.getWidth() - children.getWidth()) / 2);
		children.setY(parent.getY() + (parent.getHeight() - children.getHeight()) / 2);
	}
}
