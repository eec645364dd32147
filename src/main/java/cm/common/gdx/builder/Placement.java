/*
 * Immutable holder pairing an actor with its alignment, x/y position and a dimension-copy flag;
 * package code reads the fields directly.
 */
package cm.common.gdx.builder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;

public final class Placement {
	final float posX, posY;
	final Actor actor;
	final Align align;
	/**
	 * Every field is final and set once in the constructor.
	 */
	final boolean copyDimension;

	public Placement(Actor actor, Align align, float x, float y, boolean copyDimension) {
		this.actor = actor;
		this.align = align;
		this.posX = x;
		this.posY = y;
		this.copyDimension = copyDimension;
	}
}
