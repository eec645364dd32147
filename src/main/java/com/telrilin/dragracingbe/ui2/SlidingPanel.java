/*
 * Horizontal carousel built on a flick scroll pane, with vertical scrolling and touch turned off.
 * All children sit on a 400000-wide group, and the view starts at its middle, x 200000. scrollTo
 * places the next actor one viewport width plus 100 to the left or right. act() then glides the
 * scroll there each frame, and on arrival removes the outgoing actors and calls the finish
 * listener. putCurrent swaps the shown actor in place with no animation.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.model.Callback;

import java.util.ArrayList;
import java.util.List;

public final class SlidingPanel extends FlickScrollPane {
    /**
     * Scroll position of the slot where the current or incoming actor is centred. Starting in the
     * middle of the wide group leaves room to slide either way: with width 500, about 333 slides
     * each way.
     */
    private int leftX = 200000;
    private final Group panel;
    private boolean animationFinished = true;
    private List<Actor> actorsToRemove = new ArrayList<>();
    private Actor currentActor;
    private Callback animationFinishedListener;
    private int currentDeltaX = 0;

    public SlidingPanel(int width, int height, Actor firstActor) {
        setScrollingDisabled(false, true);
        setOverscroll(false);
        setScrollX(200000.0F);
        this.touchable = false;
        this.width = width;
        this.height = height;
        this.panel = new Group();
        this.panel.width = 400000.0F;
        this.panel.height = height;
        putCurrent(firstActor);
        setWidget(this.panel);
    }

    public final void putCurrent(Actor actor) {
        if (this.currentActor != null) {
            this.panel.removeActor(this.currentActor);
        }
        this.currentActor = actor;
        putNextElement(this.currentActor);
        // When no slide is running, calls the finish listener right away; while a slide is
        // running, act() calls it instead.
        if ((this.animationFinished) && (this.animationFinishedListener != null)) {
            this.animationFinishedListener.accept(null);
        }
    }

    public final void scrollTo(Actor actor, int direction) {
        this.animationFinished = false;
        // direction 1 moves the view left, and any other value moves it right. Example: with width
        // 500 the delta is -600, so leftX goes from 200000 to 199400 and the new actor is laid out
        // there.
        this.currentDeltaX = ((direction == 1 ? -1 : 1) * (int) (this.width + 100.0F));
        this.leftX += this.currentDeltaX;
        putNextElement(actor);
        // The outgoing actor stays on the panel during the slide and is removed only when the
        // slide ends.
        this.actorsToRemove.add(this.currentActor);
        this.currentActor = actor;
    }

    public final void act(float delta) {
        if (!this.animationFinished) {
            // Moves 4 times the delta per second, so a slide takes about a quarter second: a delta
            // of -600 at 60 fps steps -600 * (1/60) * 4 = -40 units a frame.
            float newScrollX = this.currentDeltaX * delta * 4.0F + getScrollX();
            // If this step would end farther from the target than the current position, the target
            // has been passed, so the scroll snaps to it and the slide ends.
            if (Math.abs(newScrollX - this.leftX) > Math.abs(getScrollX() - this.leftX)) {
                newScrollX = this.leftX;
                this.animationFinished = true;
                for (Actor actorToRemove : this.actorsToRemove) {
                    actorToRemove.remove();
                }
                this.actorsToRemove.clear();
            }
            setScrollX(newScrollX);
            if ((this.animationFinished) && (this.animationFinishedListener != null)) {
                this.animationFinishedListener.accept(null);
            }
        }
        // The scroll pane's own update runs every frame, whether or not a slide is active.
        super.act(delta);
    }

    private void putNextElement(Actor actor) {
        if (actor != null) {
            this.panel.addActor(actor);
            // Centres the actor horizontally in the viewport-wide slot that starts at leftX, and
            // vertically within the panel.
            actor.x = (this.leftX + (this.width - actor.width) / 2.0F);
            actor.y = ((this.panel.height - actor.height) / 2.0F);
        }
    }

    public final void setAnimationFinishedListener(Callback animationFinishedListener) {
        this.animationFinishedListener = animationFinishedListener;
    }

    public final boolean isAnimationFinished() {
        return this.animationFinished;
    }
}
