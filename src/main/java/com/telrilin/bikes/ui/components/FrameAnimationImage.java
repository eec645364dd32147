/*
 * Plays a sprite-sheet animation on an image. splitFrames cuts the current texture region into a
 * 6x6 grid of frames. start begins a looping 36-step playback. act then picks the frame for the
 * elapsed time and swaps in a new drawable. Only start sets playing, so act reads frameIndices
 * only after start; frames come from splitFrames.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class FrameAnimationImage extends CImage {
    private float frameDuration;
    private TextureRegion[] frames;
    private float elapsed = 0;
    private boolean playing;
    private int currentFrame = 0;
    private boolean looping = false;
    /**
     * Maps each playback step to an index into frames.
     */
    private int[] frameIndices;
    private int displayIndex = 0;
    private boolean paused = false;

    public FrameAnimationImage(RegionAssetDescriptor image) {
        setImage(image);
    }

    private void setFrame(TextureRegion frame) {
        setDrawable(new TextureRegionDrawable(frame));
    }

    private TextureRegion getCurrentRegion() {
        Drawable drawable = getDrawable();
        if (drawable instanceof TextureRegionDrawable) {
            TextureRegionDrawable regionDrawable = (TextureRegionDrawable) drawable;
            return regionDrawable.getRegion();
        }
        return null;
    }

    // Cuts the current region into a 6x6 grid of frames and shows the first one
    public final void splitFrames() {
        TextureRegion region = getCurrentRegion();
        // Tiles are a sixth of the actor's current size: a 600x600 image gives 100x100 tiles, 36
        // frames in row-major order. A drawable that is not a TextureRegionDrawable gives a null
        // region here, and the split fails.
        TextureRegion[][] tmp = region.split((int) (getWidth() / 6), (int) (getHeight() / 6));
        int index = 0;
        frames = new TextureRegion[tmp.length * tmp[0].length];
        for (int i = 0; i < tmp.length; i++) {
            for (int j = 0; j < tmp[i].length; j++)
                frames[index++] = tmp[i][j];
        }

        setFrame(frames[0]);
        // The actor shrinks to one tile, so a later call would split using a sixth of this smaller
        // size.
        setSize(((int) getWidth()) / 6, ((int) getHeight()) / 6);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (playing) {
            int frame = currentFrame;
            if (looping) {
                // The step is elapsed time over frame duration, wrapped: with 0.03 s frames and
                // 1.2 s elapsed, 40 % 36 gives step 4.
                currentFrame = (int) (elapsed / frameDuration) % frameIndices.length;
                displayIndex = frameIndices[currentFrame];
                frame = frameIndices[currentFrame];
            } else {
                // When playing once, passing the last step stops playback and keeps the frame from
                // the previous step.
                if (((int) (elapsed / frameDuration) > frameIndices.length - 1)) {
                    frame = currentFrame;
                    stop();
                } else {
                    currentFrame = Math.min(frameIndices.length - 1, (int) (elapsed / frameDuration));
                    displayIndex = frameIndices[currentFrame];
                    frame = frameIndices[currentFrame];
                }
            }
            // Without splitFrames, or with an index past the end of frames, the drawable is left
            // as it is.
            if (frames != null && frame < frames.length) {
                setFrame(frames[frame]);
                displayIndex = frame;
            }
            TextureRegion currentRegion = getCurrentRegion();
            // Time advances after the frame is chosen, so the first act after start shows step 0.
            elapsed += delta;
        }
    }

    public final void stop() {
        playing = false;
        // The drawable keeps the last frame shown; only the playback counters reset.
        elapsed = 0;
        currentFrame = 0;
    }


    public final void start() {
        // 36 steps of 0.03 s make one loop last 1.08 s.
        this.frameDuration = 0.03f;

        this.frameIndices = new int[36];
        int index = 0;

        for (int i = 0; i <= 35; i++) {
            frameIndices[index++] = i;
        }

        playing = true;
        elapsed = 0;
        currentFrame = 0;
        looping = true;
    }
}
