/*
 * Button whose touch area can be widened on each side beyond its bounds, and whose click listeners
 * are wrapped so a sound callback runs before each click. soundID is package-visible so the
 * SoundClickListener wrapper can read it when a click fires.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class SensitiveButton extends Button {
    private int topSens;
    private int rightSens;
    private int bottomSens;
    private int leftSens;
    /**
     * Integer.MIN_VALUE is the value sent to the sound callback until setSoundID is called.
     */
    int soundID;

    public SensitiveButton(ButtonStyle buttonStyle, String text) {
        super(buttonStyle, text);
        topSens = 0;
        rightSens = 0;
        bottomSens = 0;
        leftSens = 0;
        soundID = Integer.MIN_VALUE;
    }

    public SensitiveButton(ButtonStyle buttonStyle) {
        super(buttonStyle);
        topSens = 0;
        rightSens = 0;
        bottomSens = 0;
        leftSens = 0;
        this.soundID = Integer.MIN_VALUE;
    }

    /**
     * Writes the size fields directly and returns this so calls can be chained.
     */
    public SensitiveButton setSize(int w, int h) {
        this.width = (float) w;
        this.height = (float) h;
        return this;
    }

    public void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void extendSensitivity(int s) {
        extendSensitivity(s, s, s, s);
    }

    public void extendSensitivity(int top, int right, int bottom, int left) {
        this.topSens = top;
        this.rightSens = right;
        this.bottomSens = bottom;
        this.leftSens = left;
    }

    public Actor hit(float x, float y) {
        // Local coordinates with exclusive bounds: a 100x40 button with extendSensitivity(10)
        // accepts x strictly between -10 and 110 and y strictly between -10 and 50.
        if (x > ((float) (-this.leftSens)) && x < this.width + ((float) this.rightSens) && y > ((float) (-this.bottomSens)) && y < this.height + ((float) this.topSens)) {
            return this;
        }
        return null;
    }

    public void setSoundID(int soundID) {
        this.soundID = soundID;
    }

    /**
     * Every listener is wrapped, so the base class holds a SoundClickListener and not the listener
     * passed in.
     */
    public void setClickListener(ClickListener listener) {
        super.setClickListener(new SoundClickListener(this, listener));
    }
}
