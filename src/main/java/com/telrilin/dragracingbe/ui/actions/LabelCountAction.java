/*
 * scene2d action that counts a Label's text up toward a target integer over a set duration, then
 * holds the target. create() builds instances, setTarget binds the label and resets done, and act
 * advances time each frame, rewriting the text.
 */
package com.telrilin.dragracingbe.ui.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LabelCountAction extends Action {
    protected float elapsed;
    protected boolean done;
    protected Label label;
    protected float duration;
    protected int targetValue;
    protected float startValue;

    private LabelCountAction() {
        this.duration = 0.0F;
        this.done = false;
        this.targetValue = 0;
        this.startValue = 0.0F;
    }

    public static LabelCountAction create(int targetValue, float duration) {
        LabelCountAction action = new LabelCountAction();
        action.targetValue = targetValue;
        action.duration = duration;
        return action;
    }

    public final void setTarget(Actor target) {
        this.label = ((Label) target);
        this.done = false;
    }

    public final Actor getTarget() {
        return this.label;
    }

    public final boolean act(float delta) {
        this.elapsed += delta;
        // Clamping elapsed ends the action on the frame the time runs out, so the last text
        // written is exactly the target.
        if (this.elapsed >= this.duration) {
            this.elapsed = this.duration;
            this.done = true;
        }
        if (this.done) {
            this.label.setText(String.valueOf(this.targetValue));
        } else {
            // Linear progress truncated toward zero: with target 1000 and duration 2, an elapsed
            // time of 0.5 shows 250. Math.min keeps float rounding from showing more than the
            // target.
            int value = (int) (this.elapsed / this.duration * this.targetValue);
            this.label.setText(String.valueOf(Math.min(value, this.targetValue)));
        }
        return this.done;
    }

    public final boolean isDone() {
        return this.done;
    }

    /**
     * Gives a fresh action with the same target and duration; the elapsed time and the label are
     * not carried over.
     */
    public final Action copy() {
        return create(this.targetValue, this.duration);
    }
}
