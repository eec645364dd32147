/*
 * Plays a sprite-sheet animation inside a scene2d image. loadFrames cuts the current region into a
 * 6x6 grid of frames. play starts a looping sequence over frame indices 0 to 35. On each tick, act
 * swaps the drawable to the frame that matches the elapsed time. Call loadFrames before play so
 * frames is filled; stop resets time and position, so the next play restarts at the first frame.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetData;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Image whose region is split into a 6x6 grid of frames that are played in order. */
public class AnimatedImage extends CImage {
	/** Duration of each frame, as a proportion of 1 second */
	private float frameDuration;

	private float time = 0f;
	private int frameIndex = 0;
	private boolean looping = false;
	private TextureRegion[] frames;
	private int currentIndex = 0;
	private boolean finished = false;
	private boolean playing;
	private int[] frameIndices;

	public AnimatedImage(RegionAssetData img) {
		setImage((RegionAssetDescriptor) img);
	}

	/**
	 * Each cell is one sixth of the actor's current width and height. Frames are flattened row by
	 * row, and the actor is then shrunk to one cell so it shows a single frame.
	 */
	public final void loadFrames() {
		int size = (int) (getWidth() / 6);
		TextureRegion[][] temp = getCurrentRegion().split(size, (int) (getHeight() / 6));
		TextureRegion[] newFrames = new TextureRegion[temp.length * temp[0].length];
		int index = 0;
		for (int i = 0; i < temp.length; i++) {
			for (int j = 0; j < temp[i].length; j++) {
				newFrames[index++] = temp[i][j];
			}
		}

		frames = newFrames;
		setRegion(frames[0]);
		setSize((int) getWidth() / 6, (int) getHeight() / 6);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		int frameNum = 0;
		if (playing) {
			float time = this.time;
			float frameDuration = this.frameDuration;
			boolean looping = this.looping;
			// Example: at time 0.1 with 0.03-second frames, index is 3; in looping mode, index 40
			// wraps to 40 % 36 = 4.
			int index = (int) (time / frameDuration);
			if (!looping) {
				if (index > frameIndices.length - 1) {
					frameNum = frameIndex;
					stop();
				} else {
					frameIndex = Math.min(frameIndices.length - 1, index);
					currentIndex = frameIndices[frameIndex];
					frameNum = frameIndices[frameIndex];
				}
			} else {
				this.frameIndex = index % frameIndices.length;
				currentIndex = frameIndices[frameIndex];
				frameNum = frameIndices[frameIndex];
			}

			// Skips frame numbers beyond the grid when the split yields fewer frames than the
			// index sequence expects.
			if (frames != null && frameNum < frames.length) {
				setRegion(frames[frameNum]);
				currentIndex = frameNum;
			}
			TextureRegion currentRegion = getCurrentRegion();
			// Time advances only after the frame is chosen, so the first tick after play shows
			// frame 0.
			this.time += delta;
		}
	}

	public final void stop() {
		playing = false;
		time = 0f;
		frameIndex = 0;
	}

	public final void play() {
		frameDuration = 0.03f;

		frameIndices = new int[36];
		int index = 0;
		for (int i = 0; i <= 35; i++) {
			frameIndices[index++] = i;
		}

		playing = true;
		time = 0f;
		frameIndex = 0;
		looping = true;
	}

	private TextureRegion getCurrentRegion() {
		Drawable back = getDrawable();
		if (back instanceof TextureRegionDrawable) {
			TextureRegionDrawable spriteBack = (TextureRegionDrawable) back;
			return spriteBack.getRegion();
		}
		return null;
	}

	private void setRegion(TextureRegion region) {
		setDrawable(new TextureRegionDrawable(region));
	}
}
