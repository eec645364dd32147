/*
 * Holds a world size, a camera and a screen rectangle. Subclasses compute the rectangle in update,
 * and apply passes it to GL and copies the world size into the camera. unproject maps a screen
 * point back through the same rectangle and camera, and calculateScissors hands that rectangle to
 * ScissorStack. setCamera must be called before apply or unproject, since both read the camera
 * field.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public abstract class Viewport {
	private Camera camera;

	/**
	 * Scratch vector reused by every unproject call, so that method allocates nothing.
	 */
	private final Vector3 temp = new Vector3();

	private float worldWidth, worldHeight;

	private int screenX, screenY, screenWidth, screenHeight;

	public final void apply() {
		Gdx.g.glViewport(screenX, screenY, screenWidth, screenHeight);
		// Copies the world size into the camera's j and k and half of it into camera.a, then calls
		// camera.a() once all of them are set.
		camera.j = worldWidth;
		camera.k = worldHeight;
		camera.a.a(worldWidth / 2, worldHeight / 2, 0);
		camera.a();
	}

	/**
	 * The base version ignores the screen size and reapplies the current bounds; ScalingViewport
	 * overrides it to recompute them first.
	 */
	public void update (int screenWidth, int screenHeight) {
		apply();
	}

	public final void setCamera (Camera camera) {
		this.camera = camera;
	}

	public final void setWorldSize (float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	public final void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public final Camera getCamera () {
		return camera;
	}

	public final float getWorldWidth() {
		return worldWidth;
	}

	public final float getWorldHeight() {
		return worldHeight;
	}

	public final int getScreenX () {
		return screenX;
	}

	public final int getScreenY () {
		return screenY;
	}

	public final int getScreenWidth () {
		return screenWidth;
	}

	public final int getScreenHeight () {
		return screenHeight;
	}

	public final Vector2 unproject (Vector2 screenCoords) {
		temp.a(screenCoords.x, screenCoords.y, 1);
		
		Camera camera = this.camera;
		Vector3 touchPoint = this.temp;

		// screen y grows downwards, so flip it against the screen height
		float x = touchPoint.x, y = Gdx.graphics.b() - touchPoint.y - 1;

        // viewport x, y, width and height
        float viewportX = screenX;
        float viewportY = screenY;
        float viewportWidth1 = screenWidth;
        float viewportHeight1 = screenHeight;

        // map to normalized device coordinates, then through the inverse projection
        touchPoint.x = (2 * (x - viewportX) / viewportWidth1) - 1;
        touchPoint.y = (2 * (y - viewportY) / viewportHeight1) - 1;
        touchPoint.z = (2 * touchPoint.z) - 1;

        touchPoint.b(camera.g);
		
		// Writes the result into the caller's vector and returns that same instance.
		screenCoords.b(this.temp.x, this.temp.y);
		
		return screenCoords;
	}
	
	public final void calculateScissors(Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
		ScissorStack.calculateScissors(camera, this.screenX, this.screenY, this.screenWidth, this.screenHeight, batchTransform, area, scissor);
	}
}
