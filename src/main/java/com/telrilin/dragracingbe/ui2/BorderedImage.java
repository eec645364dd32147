/*
 * Image actor that can draw a solid-colour frame over its picture and can widen its touch area by
 * margins per side. When a touch is released inside that area it calls its own click listener,
 * then passes its sound ID to the app's Callback service. The frame colour is held in a 1x1
 * texture rebuilt by setBorderColor, and draw() stretches it into four strips of borderSize
 * thickness.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Click;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.callbacks.Callback;
import com.telrilin.dragracingbe.DragRacingApp;

public class BorderedImage extends Image {
    private Color borderColor;
    private Texture borderPixel;
    private int borderSize = 0;
    private int topSens = 0;
    private int rightSens = 0;
    private int bottomSens = 0;
    private int leftSens = 0;
    /**
     * Integer.MIN_VALUE is the value sent to the sound callback until setSoundID is called.
     */
    private int soundID = Integer.MIN_VALUE;
    /**
     * Separate from any listener held by the Image base class; touchDown and touchUp consult only
     * this field.
     */
    private ClickListener clickListener;

    public BorderedImage() {
        // Calls the base-class setter directly, so this.clickListener stays null for an image
        // built this way.
        super.setClickListener(Click.a);
    }

    public BorderedImage(NinePatch ninePatch) {
        super(ninePatch);
    }

    public BorderedImage(TextureRegion textureRegion) {
        super(textureRegion);
    }

    public void setSize(int w, int h) {
        this.width = (float) w;
        this.height = (float) h;
    }

    public void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Width and height are not changed, so layout code keeps seeing the unscaled size.
     */
    public void scale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    public Color getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
        // One pixel is enough because draw() stretches it into each strip. The previous texture is
        // disposed before it is replaced, and the pixmap is freed once the texture is built.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(borderColor);
        pixmap.drawPixel(0, 0);
        if (this.borderPixel != null) {
            this.borderPixel.dispose();
        }
        this.borderPixel = new Texture(pixmap);
        pixmap.dispose();
    }

    public void setBorderSize(int size) {
        this.borderSize = size;
    }

    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if ((this.borderSize > 0) && (this.borderPixel != null)) {
            // Bottom, top, left and right strips, each borderSize thick and inside the image
            // bounds, so the corners are drawn twice.
            batch.draw(this.borderPixel, this.x, this.y, this.width, this.borderSize);
            batch.draw(this.borderPixel, this.x, this.y + this.height - this.borderSize, this.width, this.borderSize);
            batch.draw(this.borderPixel, this.x, this.y, this.borderSize, this.height);
            batch.draw(this.borderPixel, this.x + this.width - this.borderSize, this.y, this.borderSize, this.height);
        }
    }

    public void setY(float y) {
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

    /**
     * Coordinates are local to the actor and every bound is exclusive: with extendSensitivity(10)
     * on a 100x40 image, x must lie strictly between -10 and 110 and y strictly between -10 and
     * 50.
     */
    public Actor hit(float x, float y) {
        if (((x > (-this.leftSens)) && (x < this.width + this.rightSens) && (y > (-this.bottomSens)) &&
                (y < this.height + this.topSens))) {
            return this;
        }
        return null;
    }

    public void setSoundID(int soundID) {
        this.soundID = soundID;
    }

    public boolean touchDown(float x, float y, int pointer) {
        // The touch is claimed only when this listener is set and the point is inside the widened
        // area.
        boolean result = (this.clickListener != null) && (hit(x, y) != null);
        // Equivalent to result && the listener being a Click.DownClick; such listeners get b()
        // called at press time as well as click() on release.
        if (!(!result || !(this.clickListener instanceof Click.DownClick))) {
            ((Click.DownClick) this.clickListener).b();
        }
        return result;
    }

    public void touchUp(float x, float y, int pointer) {
        // The click fires on release only if the release point is still inside the area; the sound
        // callback runs after the listener.
        if (hit(x, y) != null) {
            if (this.clickListener != null)            {
                this.clickListener.click(this, x, y);
                DragRacingApp.getService(Callback.class).accept(this.soundID);
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
