/*
 * Group forming a check box: a box image at (x, y), a hidden tick drawn over it, and a text label
 * 30 units to the right. The checked state is only the tick's visibility. Touching does not toggle
 * it: each touch the group receives is claimed, and on release it goes to the listener set with
 * setClickListner, with the group as actor and (0, 0) as coordinates, so that listener must call
 * setChecked.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;

public final class CheckBox2 extends LayoutGroup {
    private BorderedImage tick;
    /**
     * Integer supplied by the caller and returned unchanged by getValue.
     */
    private int value = 0;
    private ClickListener cl;

    public CheckBox2(int x, int y, String text, int value) {
        this(x, y, text, value, "default");
    }

    public CheckBox2(int x, int y, String text, int value, String fontFamily) {
        super();
        this.value = value;
        BorderedImage cb = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "tickBox"));
        cb.setCoordinates((float) x, (float) y);
        addActor(cb);
        this.tick = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "rankingTick"));
        // The tick sits 2 units left of the box and 4 units above it.
        this.tick.setCoordinates(cb.x - 2.0f, cb.y + 4.0f);
        this.tick.visible = false;
        addActor(this.tick);
        SensitiveButton2 label = new SensitiveButton2(text, fontFamily);
        label.setCoordinates(cb.x + 30.0f, cb.y - 2.0f);
        addActor(label);
    }

    public final int getValue() {
        return this.value;
    }

    private void mclick() {
        this.cl.click(this, 0.0f, 0.0f);
    }

    public final void setClickListner(ClickListener cl) {
        this.cl = cl;
    }

    public final void setChecked(boolean checked) {
        this.tick.visible = checked;
    }

    public final boolean isChecked() {
        return this.tick.visible;
    }

    /**
     * Returning true claims every touch delivered to the group, so it also receives the matching
     * touchUp.
     */
    public final boolean touchDown(float x, float y, int pointer) {
        return true;
    }

    public final void touchUp(float x, float y, int pointer) {
        mclick();
    }
}
