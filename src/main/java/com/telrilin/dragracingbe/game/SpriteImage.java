/*
 * Extends the scene2d Image with helpers that write position, size, origin, rotation and uniform
 * scale straight into the actor fields. It also converts coordinates measured from the top of a
 * 480-pixel-high screen. The width and height getters report the preferred size rather than the
 * width and height fields. Both constructors center the origin.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SpriteImage extends Image{
	
	public SpriteImage(TextureRegion region) {
		super(region);
		setOriginXY(width/2 , height/2);
	}
	public SpriteImage(NinePatch ninepatch) {
		super(ninepatch);
		setOriginXY(width/2 , height/2);
	}

	public void setSize(int width, int height){
		this.width = width;
		this.height = height;
	}
	/* y is measured from the top of a 480 px high screen */
	public void setXYdown(float x, float y){
		
		// For example, height 50 placed 100 from the top gives a bottom-based y of 330.
		float f = 480-y-height;
		this.x = x;
		this.y = f;
		}
	public float getYdown(){
		
		return 480-height-y;
	
	}
	public void setXY(float x, float y){
	this.x = x;
	this.y = y;
	}
	public void setRotationDegree(float degree){
	this.rotation = degree;
	}
	public void rotate(float degree){
		this.rotation +=degree;
		}
	public float getWidth(){
	return getPrefWidth();
	}
	public float getHeight(){
	return getPrefHeight();
	}
	public void setOriginXY(float originX, float originY){
	
		this.originX =originX ;
		this.originY  = originY;
	}
	public void setOriginXYdown(float originX, float originY){
		
		this.originX =originX ;
		/* originY is given from the top edge */
		this.originY  = getHeight()-originY;
	}
	/**
	 * invalidate is needed because the scale change bypasses the normal setters.
	 */
	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
		this.invalidate();
	}

}
