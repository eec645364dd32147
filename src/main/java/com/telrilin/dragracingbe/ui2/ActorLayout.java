/*
 * Static helpers that move scene2d actors relative to one another in y-up coordinates, where
 * "below" means a smaller y. Each helper writes only positions, never sizes.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ActorLayout {
    @Deprecated
    public static void chainHorizontal(int margin, Actor... actors) {
        if ((actors == null) || (actors.length < 2)) {
            return;
        }
        // Each actor goes to the right of the previous one, which is already moved, with margin
        // between them and the same y. The first actor is the anchor and is not moved.
        for (int i = 1; i < actors.length; i++) {
            Actor previous = actors[(i - 1)];
            Actor actor = actors[i];
            actor.setX((previous.getX() + previous.getWidth() + margin));
            actor.setY(previous.getY());
        }
    }

    @Deprecated
    public static void chainVertical(int margin, Actor... actors) {
        if ((actors == null) || (actors.length < 2)) {
            return;
        }
        // Stacks downward: each actor's top edge sits margin below the previous actor's bottom,
        // with left edges aligned.
        for (int i = 1; i < actors.length; i++) {
            Actor previous = actors[(i - 1)];
            Actor actor = actors[i];
            actor.setX(previous.getX());
            actor.setY((previous.getY() - actor.getHeight() - margin));
        }
    }

    public static void placeBelow(Actor actorFrom, Actor actorTo, int offset) {
        actorTo.setY((actorFrom.getY() - actorTo.getHeight() - offset));
    }

    /**
     * Unlike the other helpers, this moves actorFrom, leaving its right edge offset units left of
     * actorTo.
     */
    public static void placeLeftOf(Actor actorFrom, Actor actorTo, int offset) {
        actorFrom.setX((actorTo.getX() - actorFrom.getWidth() - offset));
    }

    public static void placeRightOf(Actor actorFrom, Actor actorTo, int offset) {
        actorTo.setX((actorFrom.getX() + actorFrom.getWidth() + offset));
    }

    /**
     * Centres actorTo on actorFrom. Example: a 100-wide actorFrom at x 0 and a 40-wide actorTo put
     * actorTo at x 30.
     */
    public static void centerOn(Actor actorFrom, Actor actorTo) {
        actorTo.setX((actorFrom.getX() + (actorFrom.getWidth() - actorTo.getWidth()) / 2.0F));
        actorTo.setY((actorFrom.getY() + (actorFrom.getHeight() - actorTo.getHeight()) / 2.0F));
    }
}
