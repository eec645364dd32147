package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ActorLayout {
    @Deprecated
    public static void chainHorizontal(int margin, Actor... actors) {
        if ((actors == null) || (actors.length < 2)) {
            return;
        }
        for (int i = 1; i < actors.length; i++) {
            Actor previous = actors[(i - 1)];
            Actor actor = actors[i];
            actor.x = (previous.x + previous.width + margin);
            actor.y = previous.y;
        }
    }

    @Deprecated
    public static void chainVertical(int margin, Actor... actors) {
        if ((actors == null) || (actors.length < 2)) {
            return;
        }
        for (int i = 1; i < actors.length; i++) {
            Actor previous = actors[(i - 1)];
            Actor actor = actors[i];
            actor.x = previous.x;
            actor.y = (previous.y - actor.height - margin);
        }
    }

    /**
     * Moves actorTo, placing it offset below actorFrom.
     */
    public static void placeBelow(Actor actorFrom, Actor actorTo, int offset) {
        actorTo.y = (actorFrom.y - actorTo.height - offset);
    }

    /**
     * Unlike its neighbours, this moves actorFrom, putting it to the left of actorTo.
     */
    public static void placeLeftOf(Actor actorFrom, Actor actorTo, int offset) {
        actorFrom.x = (actorTo.x - actorFrom.width - offset);
    }

    public static void placeRightOf(Actor actorFrom, Actor actorTo, int offset) {
        actorTo.x = (actorFrom.x + actorFrom.width + offset);
    }

    /**
     * Centres actorTo over actorFrom. For example, 100 wide at x 0 and 40 wide gives x = 30.
     */
    public static void centerOn(Actor actorFrom, Actor actorTo) {
        actorTo.x = (actorFrom.x + (actorFrom.width - actorTo.width) / 2.0F);
        actorTo.y = (actorFrom.y + (actorFrom.height - actorTo.height) / 2.0F);
    }
}
