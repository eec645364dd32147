package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TiledPatch;

/**
 * Nine patch drawable whose edges and centre tile instead of stretching; the drawing is done by the
 * {@link TiledPatch}.
 */
public class TiledNinePatchDrawable extends NinePatchDrawable {

	public TiledNinePatchDrawable(TiledPatch patch) {
		super(patch);
	}
}
