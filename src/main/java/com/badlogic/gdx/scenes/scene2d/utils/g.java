/*
 * Single-method contract for receiving a Rectangle culling area through setCullingArea.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Rectangle;

public interface g {
	void setCullingArea (Rectangle cullingArea);
}
