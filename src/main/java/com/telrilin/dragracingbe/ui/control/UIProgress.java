/*
 * Draws a horizontal progress bar: a nine-patch frame stretched over the actor's bounds, with a
 * second nine-patch inside whose width is proportional to value out of maxValue. Each draw
 * recomputes the fill from the current size, value and offset, and the bar never reports a hit.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.engine.Engine;

public class UIProgress extends Actor {
	private int value = 0;
	private int maxValue = 0;
	
	private NinePatch container = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "progressbarBg"), 5, 5, 5, 5); 
	private NinePatch filler = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "progressBar"), 5, 5, 5, 5);
	private int fillerStartOffset = 2;
	
	public UIProgress(int maxValue) {
		this.maxValue = maxValue;
	}
	
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public void setCoordinates(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(container == null || filler == null)		return;
		// The fill spans the inner width (width minus a 4 px inset minus the start offset), scaled
		// by value clamped to maxValue; e.g. width 104, offset 2, value 50, max 100 gives 98 * 50
		// / 100 = 49.
		float fillerWidth = ((width - 4 - fillerStartOffset) * Math.min(value, maxValue)) / maxValue;
		container.draw(batch, x, y, width, height);
		// Fills narrower than 5 px, including those from zero or negative values, are not drawn;
		// the filler's nine-patch borders are 5 px wide.
		if(fillerWidth >= 5)
			filler.draw(batch, x + fillerStartOffset, y + 2, fillerWidth, height - 4);
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	public int getMaxValue() {
		return maxValue;
	}
	
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
	
	public int getFillerStartOffset() {
		return fillerStartOffset;
	}
	
	public void setFillerStartOffset(int fillerStartOffset) {
		this.fillerStartOffset = fillerStartOffset;
	}
	
	public void setContainer(NinePatch container) {
		this.container = container;
	}

	public NinePatch getContainer() {
		return container;
	}

	public NinePatch getFiller() {
		return filler;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {}

	/**
	 * Returning null keeps the stage from picking this actor for touches, so input reaches
	 * whatever lies beneath it.
	 */
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
