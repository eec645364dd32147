/*
 * Shared, fully opaque accent colors; Color objects are mutable, so changing one affects every
 * user.
 */
package com.telrilin.dragracingbe.ui;

import com.badlogic.gdx.graphics.Color;

public class GameColors {
	
	public static final Color ORANGE = new Color(1f, 0.5254902f, 0.015686275f, 1f);//FF8604
	public static final Color GREEN = new Color(0.05098039f, 0.7372549f, 0.13333334f, 1f);//0DBC22
	public static final Color BLUE = new Color(0f, 0.5647059f, 1f, 1);//0090FF
	
}
