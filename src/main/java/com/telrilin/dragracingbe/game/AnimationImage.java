/*
 * Plays frame animations on a sprite whose texture is cut into a grid of tiles. splitRegion
 * flattens the grid into the regions array, and one of the setAnimation variants fills keyFrames
 * and starts playback. On each tick, act asks getKeyFrame for the tile to show, setTile displays
 * it, and then act advances animationTime. getKeyFrame also tells an optional AnimationListener
 * about frame changes, loop wraps and the end of a non-looping run. splitRegion has to run before
 * playback, because setTile ignores tile numbers while regions is null.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationImage extends SpriteImage{

	private TextureRegion[] regions;
	private boolean isAnimationStarted = false;
	private float animationTime = 0;
	private int prevFrame = 0;
	private AnimationListener mAnimationListener;
	private boolean isLooping = false;
	private int[] keyFrames;
	private int mCurrentFrame = 0;
	private float[] mFrameDurations;
	private float mFrameDuration;
	private boolean mShowAllFrames = false;
	
	public AnimationImage(TextureRegion region) {
		super(region);
	}
	/**
	 * Tile size is the current width divided by x and the current height divided by y. For
	 * example, a 256x64 region with x=4 and y=1 gives four 64x64 tiles, and tile 0 is shown
	 * afterwards.
	 */
	public void splitRegion(int x, int y){
		TextureRegion[][] sregions =
			getRegion().split((int)(getWidth()/x), (int)(getHeight()/y));
		setRegions(sregions);
		setRegion(regions[0]);
		setSize((int)getWidth(), (int)getHeight());
	}
	
	/**
	 * A tile number at or beyond the tile count is ignored, and so is any tile while regions is
	 * null. Either way the method returns the region currently shown.
	 */
	public TextureRegion setTile(int tile){
		
	if (regions!=null&&tile<regions.length){	
		setRegion(regions[tile]);
		mCurrentFrame = tile;
		}
	return getRegion();
	}
	
	public boolean isShowAllFrames() {
		return mShowAllFrames;
	}
	/**
	 * Call it to draw all frames one by one from the array. If false frames probably
	 * will be skipped.
	 * @param mShowAllFrames the mShowAllFrames to set
	 */
	public void setShowAllFrames(boolean mShowAllFrames) {
		this.mShowAllFrames = mShowAllFrames;
	}
	/**
	 * In the default mode the position in keyFrames is stateTime/duration, so 0.35 s at 0.1 s per
	 * frame gives position 3. In show-all mode it moves at most one position per call and resets
	 * animationTime, so a long delta skips no frames. Per-frame durations are looked up by the
	 * previous position.
	 */
	private int getKeyFrame(float stateTime, boolean looping){
		/* check individual frame duration. */
		float duration = mFrameDuration;
		if(mFrameDurations != null){
			duration = mFrameDurations[prevFrame];
		}
		
		int frameNumber = 0;
		if(!mShowAllFrames){
			frameNumber = (int)(stateTime/duration);	
		}else{
			if(stateTime > duration){
				animationTime = 0; 
				frameNumber = prevFrame + 1;
			}else{
				frameNumber = prevFrame;
			}
		}
		int m = 0;
		// Once a non-looping run passes the last position, the previous tile is returned and
		// playback stops, which resets time and position, and finished is reported.
		if(!looping){
			if(frameNumber > keyFrames.length - 1){
				m = keyFrames[prevFrame];
				stopAnimation();
				if(mAnimationListener != null){
					mAnimationListener.finished(this);
				}
				return m;
			}
			m = Math.min(keyFrames.length - 1, frameNumber);
		}else{
			// Looping positions wrap modulo the key count, and loopFinished fires on the step from
			// the last position to 0.
			m = frameNumber % keyFrames.length;
			if(prevFrame == keyFrames.length - 1 && m == 0){
				if(mAnimationListener != null){
					mAnimationListener.loopFinished();
				}
			}
		}
		if(m != prevFrame){
			if(mAnimationListener != null){
				mAnimationListener.frameChanged(m);
			}
		}

		// prevFrame keeps the position in keyFrames, while mCurrentFrame and the return value hold
		// the tile number stored there.
		prevFrame = m;
		mCurrentFrame = keyFrames[m];
		m = keyFrames[m];
		return m;
	}
	
	public int getCurrentTile(){
		return mCurrentFrame;
	}
	public boolean isAnimationPlaying(){
		return isAnimationStarted;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (isAnimationStarted){
		
			// The frame is chosen before delta is added, so the first tick after a start shows
			// position 0.
			setTile(this.getKeyFrame(animationTime, isLooping));
			animationTime += delta;
		}
	}
	
	public void setAnimation(float frameDuration, int ... frames){
		setAnimation(frameDuration, false, frames);
	}
	public void stopAnimation(){
		isAnimationStarted = false;
		animationTime = 0;
		prevFrame = 0;
	}
	/**
	 * Array should have the same lenght
	 */
	public void setAnimation(boolean loop ,int frames, float ... frameDuration){
		mFrameDurations = frameDuration;
		keyFrames = new int[frames];
		for (int i=0; i<frames; i++) keyFrames[i] = i;
		isAnimationStarted = true;
		animationTime = 0;
		prevFrame = 0;
		isLooping = loop;
		mShowAllFrames = true;
	}
	public void setAnimation(float frameDuration, boolean loop, int ... frames){
		// Falling back to a single duration also clears the show-all mode that the per-frame
		// overload turned on.
		if(mFrameDurations != null){
			mFrameDurations = null;
			mShowAllFrames = false;
		}
		mFrameDuration = frameDuration;
		keyFrames = frames;
		isAnimationStarted = true;
		animationTime = 0;
		prevFrame = 0;
		isLooping = loop;
	}
	/**
	 * The range is inclusive: from 2 to 5 plays tiles 2, 3, 4 and 5.
	 */
	public void setAnimationFromTo(float frameDuration, boolean loop, int from, int to){
		mFrameDuration = frameDuration;
		keyFrames = new int[to-from+1];
		int c = 0;
		for (int i=from; i<=to; i++){
			keyFrames[c] = i;
			c++;
		}
		isAnimationStarted = true;
		animationTime = 0;
		prevFrame = 0;
		isLooping = loop;
	}
	public void setAnimationListener(AnimationListener animationListener){
		mAnimationListener = animationListener;
	}
	private void setRegions(TextureRegion[][] sregions) {
		/* flatten the 2D grid of regions row by row */
		int index = 0;
		// The array size is taken from the first row, so every row is expected to be that long.
		regions = new TextureRegion[sregions.length*sregions[0].length];
		for (int i=0; i<sregions.length; i++)
	        for (int j=0; j<sregions[i].length; j++)
	            regions[index++] = sregions[i][j];
	}
}
