/*
 * Positions, aligns, offsets, resets and measures scene2d actors through static helpers that
 * change the passed actor itself. The centering, depth, ancestor and front-ordering helpers use
 * getParent() or getStage(), so the actor must already be attached to a parent or stage when they
 * are called. The offset helpers return the same actor so calls can be chained. toStageBounds
 * combines the scale and position of the actor and each ancestor into one rectangle.
 */
package lorvario.common.gdx.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.SnapshotArray;

import lorvario.common.gdx.util.Point2DFloat;
import lorvario.common.gdx.util.Point2DInt;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ActorHelper {

	// Keywords accepted by getAlign. Matching is exact and case-sensitive, so "Left" falls back to
	// the default.
	public static final String LEFT = "left";
	public static final String RIGHT = "right";
	public static final String BOTTOM = "bottom";
	public static final String CENTER = "center";
	public static final String TOP = "top";

	// Adds the parent's own x and y, so the result is in the parent's coordinate space. This fits
	// a child that is a sibling of parent. Example: parent x 10 and width 100 with child width 20
	// gives child x = 10 + 40 = 50.
	public static void center(Actor child, Actor parent) {
		child.setX(parent.getX() + (parent.getWidth() - child.getWidth()) / 2);
		child.setY(parent.getY() + (parent.getHeight() - child.getHeight()) / 2);
	}

	// Works in the parent's local coordinates, so the parent's own position is ignored. The actor
	// must have a parent, or the call fails on null.
	public static void centerOnParent(Actor child) {
		Group parent = child.getParent();
		child.setPosition((parent.getWidth() - child.getWidth()) / 2, (parent.getHeight() - child.getHeight()) / 2);
	}

	// Parent offsets are not subtracted, so the result is centered in stage coordinates only when
	// the parent sits at the stage origin.
	public static void centerOnStage(Actor child) {
		child.setX((child.getStage().getWidth() - child.getWidth()) / 2);
		child.setY((child.getStage().getHeight() - child.getHeight()) / 2);
	}

	public static void centerOrigin(Actor actor) {
		// Layout widgets use their preferred size, which can differ from the current width and
		// height before layout runs.
		if (actor instanceof Layout) {
			Layout layout = (Layout) actor;
			actor.setOriginX(layout.getPrefWidth() / 2);
			actor.setOriginY(layout.getPrefHeight() / 2);
		} else {
			actor.setOriginX(actor.getWidth() / 2);
			actor.setOriginY(actor.getHeight() / 2);
		}
	}

	public static void fillStage(Actor actor) {
		Stage stage = actor.getStage();
		// Does nothing for an actor that has not been added to a stage.
		if (stage != null)
			actor.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}

	/**
	 * Returns the nearest ancestor of the actor that is an instance of the specified type, or null if there is no such
	 * ancestor.
	 */
	public static <T extends Actor> T findAncestor(Class<T> type, Actor actor) {
		// The search starts at the parent, so the actor itself never matches. isAssignableFrom
		// also lets a subclass of type match.
		Group parent = actor.getParent();
		while (parent != null) {
			if (type.isAssignableFrom(parent.getClass())) return (T) parent;
			parent = parent.getParent();
		}
		return null;
	}

	@Deprecated
	public static <T extends Actor> T findAnecestor(Class<T> type, Actor actor) {
		return findAncestor(type, actor);
	}

	// alignment bit flags: center 1, top 2, bottom 4, left 8, right 16
	public static int getAlign(String align, int defaultAlign) {
		// Returns the flag for one exact keyword. Null or any other text, including combined
		// forms, returns defaultAlign.
		if (CENTER.equals(align))
			return 1;
		else if (LEFT.equals(align))
			return 8;
		else if (RIGHT.equals(align))
			return 16;
		else if (TOP.equals(align))
			return 2;
		else if (BOTTOM.equals(align))
			return 4;
		return defaultAlign;
	}

	public static int getDepth(Actor actor) {
		Group parent = actor.getParent();
		// Counts ancestors recursively. An actor with no parent is 0, and a child of such a root
		// is 1.
		return parent == null ? 0 : getDepth(parent) + 1;
	}

	public static void moveToFront(Actor actor) {
		SnapshotArray children = actor.getParent().getChildren();
		// The identity search (true) finds this exact instance, not an equal one. A parent is
		// required.
		int index = children.indexOf(actor, true);
		int last = children.size - 1;
		// swap the actor with the last child so it is drawn on top
		if (index < last) {
			// This is a swap, not a shift, so the former last child takes the actor's old slot and
			// the order of the other children changes.
			children.swap(index, last);
		}
	}

	public static <T extends Actor> T offset(T actor, float x, float y) {
		actor.setPosition(actor.getX() + x, actor.getY() + y);
		return actor;
	}

	public static <T extends Actor> T offset(T actor, Point2DFloat pos) {
		// A null point leaves the position unchanged and still returns the actor.
		if (pos != null) actor.setPosition(actor.getX() + pos.x, actor.getY() + pos.y);
		return actor;
	}

	public static <T extends Actor> T offset(T actor, Point2DInt pos) {
		if (pos != null) actor.setPosition(actor.getX() + pos.x, actor.getY() + pos.y);
		return actor;
	}

	public static void offset(float x, float y, Actor... actors) {
		for (Actor actor : actors)
			offset(actor, x, y);
	}

	public static <T extends Actor> T offsetX(T actor, float x) {
		actor.setX(actor.getX() + x);
		return actor;
	}

	public static void offsetX(float x, Actor... actors) {
		// Null entries are skipped.
		for (Actor actor : actors)
			if (actor != null) actor.setX(actor.getX() + x);
	}

	public static <T extends Actor> T offsetY(T actor, float y) {
		actor.setY(actor.getY() + y);
		return actor;
	}

	public static void resetActor(Actor actor) {
		if (actor == null) return;
		// Pending actions are dropped first. The actor is then detached from its parent before its
		// transform and appearance return to defaults.
		actor.clearActions();
		actor.remove();
		actor.setRotation(0);
		// Size is zeroed too, so callers must set the bounds again before the actor can be shown
		// at a size.
		actor.setBounds(0, 0, 0, 0);
		actor.setOrigin(0, 0);
		actor.setScale(1);
		// Overwrites the actor's own Color object with opaque white.
		actor.getColor().set(Color.WHITE);
		actor.setTouchable(Touchable.enabled);
		actor.setVisible(true);
	}

	public static void resetGroup(Group group) {
		if (group == null) return;
		// Children are removed before the group itself is reset and detached.
		group.clear();
		resetActor(group);
	}

	public static void setAlpha(Actor actor, float alpha) {
		// Changes only the alpha of the actor's own Color and keeps r, g and b.
		actor.getColor().a = alpha;
	}

	public static Actor setOrigin(Actor actor, Point2DInt pos) {
		if (pos != null) actor.setOrigin(pos.x, pos.y);
		return actor;
	}

	/**
	 * Sets size to preferred width and height.
	 */
	public static void setSizeToPreferred(Actor actor, Layout layout) {
		// actor and layout are separate arguments. The size comes from layout's preferred values.
		actor.setSize(layout.getPrefWidth(), layout.getPrefHeight());
	}

	/**
	 * Computes the actor's bounds in stage coordinates, applying the scale and position of the actor and all its
	 * ancestors.
	 */
	public static Rectangle toStageBounds(Actor actor, Rectangle rect) {
		// Reuses the caller's rectangle when one is given. The start value is the actor's local
		// box at 0,0.
		if (rect == null) rect = new Rectangle();
		rect.set(0, 0, actor.getWidth(), actor.getHeight());
		while (actor != null) {
			// The local named rotation holds the scale factor, and rotation itself is not applied.
			// Scaling about the origin moves the left edge. Example: width 10, origin 5 and scale
			// 2 give x = (0 - 5) * 1 + 0 = -5 and width 20.
			float rotation = actor.getScaleX();
			if (rotation != 1) {
				float oX = actor.getOriginX();
				rect.x = (rect.x - oX) * (rotation - 1) + rect.x;
				rect.width *= rotation;
			}
			rotation = actor.getScaleY();
			if (rotation != 1) {
				float oY = actor.getOriginY();
				rect.y = (rect.y - oY) * (rotation - 1) + rect.y;
				rect.height *= rotation;
			}

			// After scaling, the actor's position shifts the rectangle into its parent's space.
			// The loop then repeats for each ancestor up to the root.
			rect.x += actor.getX();
			rect.y += actor.getY();

			actor = actor.getParent();
		}

		// A negative scale leaves a negative width. Flipping the sign and moving x keeps x as the
		// lower edge. Example: x 0 with width -20 becomes x -20 with width 20.
		if (rect.width < 0) {
			rect.width = -rect.width;
			rect.x -= rect.width;
		}
		if (rect.height < 0) {
			rect.height = -rect.height;
			rect.y -= rect.height;
		}
		return rect;
	}

}
