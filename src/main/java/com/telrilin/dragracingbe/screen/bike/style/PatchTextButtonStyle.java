/*
 * Builds a text button style from nine-patch images and a font; the public constructor passes its
 * one patch to the private constructor for both the up and down states, so the button looks the
 * same when pressed.
 */
package com.telrilin.dragracingbe.screen.bike.style;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class PatchTextButtonStyle extends TextButton.TextButtonStyle {

	public PatchTextButtonStyle(NinePatch fixedOver,BitmapFont fontS) {
		
		this(fixedOver, fixedOver,fontS);
	}
	
	private PatchTextButtonStyle(NinePatch imgNine,NinePatch overNine, BitmapFont fontS) {
		up=new NinePatchDrawable(imgNine);
		down=new NinePatchDrawable(overNine);
		this.font=fontS;
	}

}
