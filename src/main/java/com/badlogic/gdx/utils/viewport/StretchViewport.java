/*
 * Viewport that uses Scaling.stretch, so the world size is scaled to fill the screen.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.utils.Scaling;

public final class StretchViewport extends ScalingViewport {
	public StretchViewport (float worldWidth, float worldHeight) {
		super(Scaling.stretch, worldWidth, worldHeight);
	}
}
