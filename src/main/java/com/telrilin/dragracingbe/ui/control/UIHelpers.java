package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UIHelpers {

	/**
	 * Lays actors out left to right from the first one, which stays put. Order matters because
	 * each actor is placed relative to the previous one. Fewer than two actors does nothing.
	 */
	public static void putInRow(int gap, Actor... actors) {
		if (actors == null || actors.length < 2) {
			return;
		}
		for (int i = 1; i < actors.length; i++) {
			Actor prev = actors[i - 1];
			Actor next = actors[i];
			
			next.x = prev.x + prev.width + gap;
			next.y = prev.y;
		}
	}
	
	/**
	 * y grows upward, so this stacks each actor below the previous one, keeping the first actor's
	 * x.
	 */
	public static void putInColumn(int gap, Actor... actors) {
		if (actors == null || actors.length < 2) {
			return;
		}
		for (int i = 1; i < actors.length; i++) {
			Actor prev = actors[i - 1];
			Actor next = actors[i];
			
			next.x = prev.x;
			next.y = prev.y - next.height - gap;
		}
	}
	
	public static void putUnder(Actor top, Actor bottom, int gap) {
		bottom.y = top.y - bottom.height - gap;
	}
	
	public static void putLeftTo(Actor left, Actor right, int gap) {
		left.x = right.x - left.width - gap;
	}
	
	public static void putRightTo(Actor left, Actor right, int gap) {
		right.x = left.x + left.width + gap;
	}
	
	/**
	 * Centers children within parent's bounds, assuming both use the same coordinate space.
	 */
	public static void putInCenter(Actor parent, Actor children) {
		children.x = parent.x + (parent.width - children.width) / 2;
		children.y = parent.y + (parent.height - children.height) / 2;
	}
}
