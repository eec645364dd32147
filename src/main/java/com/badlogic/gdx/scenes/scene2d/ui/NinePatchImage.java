/*
 * Image widget that passes a given nine-patch straight to Image's constructor.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchImage extends Image {
    public NinePatchImage() {
    }

    public NinePatchImage(NinePatch region) {
        super(region);
    }
}
