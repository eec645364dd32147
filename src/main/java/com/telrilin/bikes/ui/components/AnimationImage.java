/*
 * Plays a looping flip-book from one image cut into a 6 by 6 grid of frames. splitRegion must run
 * first: it builds the frame array and shrinks the actor to one tile. setAnimationFromTo then
 * loads 36 key frames and starts playback. Each act picks a frame from the elapsed time and swaps
 * the drawable, until stopAnimation halts it on the last shown frame.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AnimationImage extends CImage {
	private float animationTime = 0f;
	private boolean isAnimationStarted;
	private TextureRegion[] regions;
	private int prevFrame = 0;
	private int[] keyFrames;
	private boolean isLooping = false;
	private float mFrameDuration;
	private float[] mFrameDurations;
	private int mCurrentFrame = 0;
	private boolean mShowAllFrames = false;

	public AnimationImage(RegionData img) {
		super();
		setImage((RegionAssetDescriptor) img);
	}

	/**
	 * Tile size comes from the actor's size, not the texture's. A 600x300 actor gives 100x50
	 * tiles, flattened row by row, so index 6 is the first tile of the second row.
	 */
	public final void splitRegion() {
		TextureRegion[][] sregions = (getRegion()).split((int) (getWidth() / 6f), (int) (getHeight() / 6f));
		regions = new TextureRegion[sregions.length * sregions[0].length];
		int index = 0;
		for (int i = 0; i < sregions.length; i++) {
			for (int j = 0; j < sregions[i].length; j++) {
				regions[index++] = sregions[i][j];
			}
		}
		setRegion(regions[0]);
		setSize((int) getWidth() / 6, (int) getHeight() / 6);
	}
	
	public void act(float delta) {
		super.act(delta);
		if(isAnimationStarted){
			float animationTime2 = animationTime;
			float frameDuration = this.mFrameDuration;
			boolean isLooping = this.isLooping;

			if (mFrameDurations != null) {
				frameDuration = mFrameDurations[prevFrame];
			}

			int frameNumber = 0;
			if (!mShowAllFrames) {
				// The frame follows elapsed time directly: 0.1s at 0.03s per frame gives frame 3,
				// so frames are skipped on slow ticks.
				frameNumber = (int) (animationTime2 / frameDuration);
			} else {
				// This mode advances at most one frame per tick and restarts the clock, so no
				// frame is skipped.
				if (animationTime2 > frameDuration) {
					animationTime = 0;
					frameNumber = prevFrame + 1;
				} else {
					frameNumber = prevFrame;
				}
			}
			int frameIndex = 0;
			
			if (!isLooping) {
				// Past the last key frame, the previous frame stays shown and playback stops.
				if (frameNumber > keyFrames.length - 1) {
					frameIndex = prevFrame;
					stopAnimation();
				} else {
					frameNumber = Math.min(keyFrames.length - 1, frameNumber);
					prevFrame = frameNumber;
					mCurrentFrame = keyFrames[frameNumber];
					frameIndex = keyFrames[frameNumber];
				}

			} else {
				// Wraps around: frame 37 of 36 key frames becomes frame 1.
				frameNumber = frameNumber % keyFrames.length;
				prevFrame = frameNumber;
				mCurrentFrame = keyFrames[frameNumber];
				frameIndex = keyFrames[frameNumber];
			}
			if(regions != null && frameIndex < regions.length){
				setRegion(regions[frameIndex]);
				mCurrentFrame = frameIndex;
			}
			
			TextureRegion keyFrame = getRegion();
			
			// Time is added after the frame is chosen, so the first tick after a start shows frame
			// 0.
			animationTime += delta;
		}
	}
	
	public final void stopAnimation(){
		isAnimationStarted = false;
		animationTime = 0f;
		prevFrame = 0;
	}

	/**
	 * 36 frames at 0.03s loop every 1.08s, one frame for each of the 36 tiles splitRegion makes.
	 */
	public final void setAnimationFromTo(){
		mFrameDuration = 0.03f;
		int[] keyFrames = new int[36];
		int index = 0;
		for (int i = 0; i <= 35; i++) {
			keyFrames[index++] = i;
		}
		this.keyFrames = keyFrames;
		
		isAnimationStarted = true;
		animationTime = 0f;
		prevFrame = 0;
		isLooping = true;
	}
	

	private TextureRegion getRegion() {
		Drawable drawable = getDrawable();
		if (drawable instanceof TextureRegionDrawable) {
			return ((TextureRegionDrawable) drawable).getRegion();
		}
		return null;
	}

	private void setRegion(TextureRegion region) {
		setDrawable(new TextureRegionDrawable(region));
	}
}
