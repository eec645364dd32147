/*
 * Fits a fixed world size to the screen using a Scaling rule, centres the resulting rectangle
 * within the screen and applies it; StretchViewport supplies the stretch rule.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

public class ScalingViewport extends Viewport {
	private Scaling scaling;

	public ScalingViewport(Scaling scaling, float worldWidth, float worldHeight) {
		this(scaling, worldWidth, worldHeight, new g());
	}

	private ScalingViewport(Scaling scaling, float worldWidth, float worldHeight,
			Camera camera) {
		this.scaling = scaling;
		setWorldSize(worldWidth, worldHeight);
		setCamera(camera);
	}

	@Override
	public final void update(int screenWidth, int screenHeight) {
		Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
		int viewportWidth = Math.round(scaled.x);
		int viewportHeight = Math.round(scaled.y);

		// Example: a scaled size of 800x450 on an 800x600 screen gives bounds (0, 75, 800, 450);
		// integer division drops the half pixel when the gap is odd.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth,
				viewportHeight);

		apply();
	}
}
