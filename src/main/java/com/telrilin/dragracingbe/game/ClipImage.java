/*
 * Shows a horizontal slice of a texture by narrowing the texture region and the drawn width
 * together. origRegion keeps the full texture bounds, and owidth/oheight hold the full drawn size,
 * which setOSize must provide before clipping. origX records the unclipped left edge from setXY or
 * setXYdown, so that setClip can move x by the start of the cut.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ClipImage extends SpriteImage{

	int owidth = 0;
	int oheight = 0;
	private float origX = 0;
	TextureRegion origRegion;
	public ClipImage(TextureRegion region) {
		super(region);
		setOriginXY(getWidth()/2f , getHeight()/2f);
		origRegion = new TextureRegion(region);

	}
	public void setClipProcent(float procents){
		
		// Only the upper bound is clamped.
		if (procents > 100) procents =100;
		
		getRegion().setRegionWidth((int)(origRegion.getRegionWidth()*(procents/100)));
		setSize((int)(owidth*(procents/100)), oheight);		
		this.invalidate();

		
		
	}
	@Override
	public void setXY(float x, float y) {
		super.setXY(x, y);
		origX = this.x;
	}
	public void setOSize(int width, int height) {
		owidth = width;
		oheight = height;	
	}
	@Override
	public void setXYdown(float x, float y) {
		height = oheight;
		super.setXYdown(x, y);
		origX = this.x;
	}

	/**
	 * With owidth 200, start 25 and end 75, x moves 50 to the right, the drawn width becomes 100,
	 * and the region starts a quarter of the way in and covers half of the original.
	 */
	public void setClip(float startProcent, float endProcent) {

		if (endProcent > 100) endProcent =100;
		if (endProcent < startProcent) endProcent =startProcent;
		
		int tmpWidth = 0;
		
		float startCut = origRegion.getRegionWidth()*(startProcent/100);
		
		getRegion().setRegionX((int)(origRegion.getRegionX()+startCut));
		
		x = origX + owidth*(startProcent/100);
		
		tmpWidth = (int)(origRegion.getRegionWidth()*(endProcent/100)-startCut);
		getRegion().setRegionWidth(tmpWidth);
		
		tmpWidth = (int)(owidth*(endProcent/100) - owidth*(startProcent/100));
		setSize(tmpWidth, oheight);		
		this.invalidate();

	}

}
