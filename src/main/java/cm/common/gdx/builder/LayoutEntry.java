/*
 * Immutable record of an actor, its alignment mode, x and y, and whether it copies its parent's
 * size; fields are package-readable and set once.
 */
package cm.common.gdx.builder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;

public final class LayoutEntry {
	final Actor actor;
	final Align align;
	final float x;
	final float y;
	final boolean copyDimension;

	public LayoutEntry(Actor actor, Align align, float x, float y, boolean copyDimension) {
		this.actor = actor;
		this.align = align;
		this.x = x;
		this.y = y;
		this.copyDimension = copyDimension;
	}
}
