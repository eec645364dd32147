/*
 * Shows one cell of an image cut into an equal grid and can step through the cells over time as a
 * frame animation. splitRegion cuts the current region into tiles held in sprites, and setTile
 * swaps the shown drawable to one of them. A setAnimation overload stores the frame list and
 * timing and starts playback. Each act then turns animationTime into a tile through getKeyFrame,
 * and an optional AnimationListener hears frame changes, loop wraps and the end of a non-looping
 * run.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 图像分段工具，可以动态进行分割区域，以帧动画方式显示图像（前提是将多张图像合并到一张里面）
 *
 */
public class TiledImage extends Image {
    /** 当前帧 */
    private int currentFrame;
    /** 记录上一帧，方便记录是否需要动画完成通知 */
    private int prevFrame;
    /** 帧持续时间 */
    private float frameDuration;
    /** 每帧的持续时间，用于不均匀动画实现 */
    private float[] frameDurations;
    /** 关键帧配置，由数组组成，决定了显示哪些帧，増量表开始 0 */
    private int[] keyFrames;
    /** 已经播放的动画时间 */
    private float animationTime;
    /** 动画是否循环播放，如果不是循环播放并且播放到达最后一帧就会停止动画 */
    private boolean looping;
    /** 帧变化，回调监听对象 */
    private AnimationListener animationListener;
    /** 是否已经开始动画 */
    private boolean isAnimationStarted;
    /** 是否逐帧显示所有帧，每帧按其持续时间依次切换 */
    private boolean showAllFrames;
    /** 所有切割后的图像 */
    private TextureRegion[] sprites;

    public TiledImage() {
        animationTime = 0;
        currentFrame = prevFrame = 0;
    }

    public TiledImage(TextureRegion region) {
        super(region);
    }

    /**
     * Tiles are numbered row by row from 0, so in a 4-column grid index 5 is row 1, column 1.
     */
    public TiledImage(TextureRegion tiledRegion, int column, int row, int index) {
        this(tiledRegion);
        splitRegion(column, row);
        setTile(index);
    }

    /**
     * Maps elapsed time to a position in keyFrames and returns the tile stored there, while
     * prevFrame keeps the position rather than the tile. With duration 0.1, keyFrames {3,4,5} and
     * looping, stateTime 0.35 gives position 3, which wraps to 0 and returns tile 3. Because
     * prevFrame was 2, loopFinished fires before frameChanged(0).
     */
    private int getKeyFrame(float stateTime, boolean looping) {
        // 获取帧持续时间，此处处理不规则动画中取得当前帧持续时间
        float frameDuration = this.frameDuration;
        if (frameDurations != null) {
            frameDuration = frameDurations[prevFrame];
        }
        int frameNumber;
        // 显示所有帧时，会顺序显示完所有帧，然后处理
        if (!showAllFrames) {
            frameNumber = frameDurations != null ? getFramePosition(stateTime) : (int) (stateTime / frameDuration);
        } else {
            // In show-all mode animationTime counts only the time since the last step, so it is
            // zeroed on each advance and a call moves at most one frame.
            if (stateTime > frameDuration) {
                animationTime = 0;
                frameNumber = prevFrame + 1;
            } else {
                frameNumber = prevFrame;
            }
        }

        int result;
        if (!looping) {
            // Past the end of a non-looping run the last shown frame stays and finished is
            // reported. The result is read before stopAnimation resets prevFrame.
            if (frameNumber > keyFrames.length - 1) {
                // 停止时保持最后显示的关键帧
                result = keyFrames.length > 0 ? keyFrames[prevFrame] : prevFrame;
                stopAnimation();
                if (animationListener != null) {
                    animationListener.finished(this);
                }
                return result;
            } else {
                result = Math.min(keyFrames.length - 1, frameNumber);
            }
        } else {
            // The modulo needs a non-empty keyFrames, and a wrap from the last position to 0
            // counts as one finished loop.
            result = frameNumber % keyFrames.length;
            if (prevFrame == keyFrames.length - 1 && result == 0 && animationListener != null) {
                animationListener.loopFinished();
            }
        }

        if (result != prevFrame && animationListener != null) {
            animationListener.frameChanged(result);
        }
        prevFrame = result;
        currentFrame = keyFrames[result];
        result = keyFrames[result];
        return result;
    }

    /**
     * With durations {0.1, 0.2, 0.3} the total is 0.6, so stateTime 0.75 counts one full cycle
     * (position 3) with 0.15 left. That remainder passes the 0.1 frame but not the 0.2 one, so 4
     * is returned. frameDurations needs at least keyFrames.length entries.
     */
    private int getFramePosition(float stateTime) {
        float total = 0;
        for (int i = 0; i < keyFrames.length; i++) total += frameDurations[i];
        int position = 0;
        if (total > 0) {
            position = (int) (stateTime / total) * keyFrames.length;
            stateTime %= total;
        }
        for (int i = 0; i < keyFrames.length && stateTime >= frameDurations[i]; i++) {
            stateTime -= frameDurations[i];
            position++;
        }
        return position;
    }

    /**
     * 重置动画播放状态
     * @param looping 是否循环播放
     */
    private void reset(boolean looping) {
        isAnimationStarted = true;
        animationTime = 0;
        prevFrame = 0;
        this.looping = looping;
    }

    /**
     * Skips work when the region is already shown and requests a relayout only if the preferred
     * size would change. Without a TextureRegionDrawable it installs a new one.
     */
    private void setRegion(TextureRegion region) {
        if (getDrawable() instanceof TextureRegionDrawable) {
            TextureRegionDrawable drawable = (TextureRegionDrawable) getDrawable();
            if (drawable.getRegion() == region)
                return;
            if (getPrefWidth() != region.getRegionWidth() || getPrefHeight() != region.getRegionHeight())
                invalidateHierarchy();
            drawable.setRegion(region);
        } else {
            if (getPrefWidth() != 0 || getPrefHeight() != 0)
                invalidateHierarchy();
            setDrawable(new TextureRegionDrawable(region));
        }
    }

    /**
     * The row-by-row flattening defines the tile numbers used by setTile and keyFrames.
     */
    private void setRegions(TextureRegion[][] regions) {
        sprites = new Sprite[regions.length * regions[0].length];
        int k = 0;
        for (int j = 0; j < regions.length; j++) {
            for (int i = 0; i < regions[j].length; i++) {
                sprites[k++] = new Sprite(regions[j][i]);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isAnimationStarted) {
            // The frame is picked from the time before this delta is added, so the first act after
            // a start shows the frame for time 0.
            setTile(getKeyFrame(animationTime, looping));
            animationTime += delta;
        }
    }

    public int getCurrentTile() {
        return currentFrame;
    }

    public TextureRegion getRegion() {
        return ((TextureRegionDrawable) getDrawable()).getRegion();
    }

    /**
     * 当前动画是否正在播放
     */
    public boolean isAnimationPlaying() {
        return isAnimationStarted;
    }

    public boolean isShowAllFrames() {
        return showAllFrames;
    }

    /**
     * 设置自定义动画，每帧持续时间相同
     * @param frameDuration 帧持续时间
     * @param looping 是否循环播放动画
     * @param keyFrames 动画的关键帧（从 0 开始递增）
     */
    public void setAnimation(float frameDuration, boolean looping, int... keyFrames) {
        this.frameDuration = frameDuration;
        this.frameDurations = null;
        this.keyFrames = keyFrames;
        reset(looping);
    }

    /**
     * 设置不循环播放的动画，每帧持续时间相同
     * @param frameDuration 帧持续时间
     * @param keyFrames 动画的关键帧（从 0 开始递增）
     */
    public void setAnimation(float frameDuration, int... keyFrames) {
        setAnimation(frameDuration, false, keyFrames);
    }

    /**
     * 设置动画，关键帧为 0 到 frameCount - 1，每帧的持续时间分别指定，并逐帧显示所有帧
     * @param loop 是否循环播放动画
     * @param frameCount 动画总的帧数（从 0 开始递增）
     * @param durations 不同帧的播放持续时间
     */
    public void setAnimation(boolean loop, int frameCount, float... durations) {
        // Keys run 0..frameCount-1. This also turns on showAllFrames, which stays on for later
        // setAnimation calls until setShowAllFrames(false).
        this.frameDurations = durations;
        this.keyFrames = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            keyFrames[i] = i;
        }
        reset(loop);
        this.showAllFrames = true;
    }

    /**
     * 设置不循环播放的动画，为每个关键帧分别指定持续时间
     * @param durations 持续时间集合
     * @param frames 动画帧集合（从 0 开始递增）
     */
    public void setAnimation(float[] durations, int[] frames) {
        // Checked only when Java assertions are enabled.
        assert durations.length == frames.length;
        this.frameDurations = durations;
        this.keyFrames = frames;
        reset(false);
    }

    /**
     * 从开始帧到结束帧，每帧的持续时间通过 duration 指定
     */
    public void setAnimationFromTo(float duration, boolean looping, int from, int to) {
        this.frameDuration = duration;
        this.frameDurations = null;
        // The range is inclusive, so from 2 to 5 gives keyFrames {2,3,4,5}.
        this.keyFrames = new int[to - from + 1];
        for (int i = 0, x = from; x <= to; x++, i++) {
            keyFrames[i] = x;
        }
        reset(looping);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        assert (drawable instanceof TextureRegionDrawable) : "TiledImage supports only TextureRegionDrawables";
        super.setDrawable(drawable);
    }

    /**
     * 设置是否显示所有帧
     */
    public void setShowAllFrames(boolean showAllFrames) {
        this.showAllFrames = showAllFrames;
    }

    /**
     * 设置当前帧
     * @param tile 指定帧，如果在允许范围内将会根据 tile 更新显示状态
     */
    public TextureRegion setTile(int tile) {
        // Tiles at or beyond sprites.length, or any tile before splitting, leave the display
        // unchanged, and the current region is returned either way.
        if (sprites != null && tile < sprites.length) {
            setRegion(sprites[tile]);
            currentFrame = tile;
        }
        return getRegion();
    }

    /**
     * 根据行、列等分当前图像
     */
    public final void splitRegion(int column, int row) {
        // Tile size is the current region's size divided and truncated, so 100×50 in 3 columns and
        // 2 rows gives 33×25 tiles. After cutting, tile 0 is shown and the actor takes its size,
        // so a later split cuts only that tile.
        int width = (int)(getPrefWidth() / column);
        int height = (int)(getPrefHeight() / row);
        setRegions(getRegion().split(width, height));
        setRegion(sprites[0]);
        setSize(getPrefWidth(), getPrefHeight());
    }

    /**
     * 可以指定控件宽高，根据行、列等分当前图像
     * @param width 控件宽度
     * @param height 控件高度
     */
    public void splitRegion(int column, int row, float width, float height) {
        // The tile size follows the same rule, but the actor keeps the given width and height
        // instead of one tile's size.
        int width_ = (int) (getPrefWidth() / column);
        int height_ = (int) (getPrefHeight() / row);
        setRegions(getRegion().split(width_, height_));
        setRegion(sprites[0]);
        setSize(width, height);
    }

    /**
     * 将当前图像横向等分为 column 列
     */
    public final void splitRegionX(int column) {
        splitRegion(column, 1);
    }

    /**
     * 将当前图像纵向等分为 row 行
     */
    public final void splitRegionY(int row) {
        splitRegion(1, row);
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // The tile last shown stays on screen and currentFrame still reports it.
        isAnimationStarted = false;
        animationTime = 0;
        prevFrame = 0;
    }

    /**
     * 动画事件监听器<br/>
     *
     */
    public abstract static class AnimationListener {

        /**
         * Every callback is empty by default, so subclasses override only what they need.
         * frameChanged receives a position in keyFrames, not a tile number.
         */
        public void frameChanged(int frame) {}

        public void finished(TiledImage tiledImage) {}

        public void loopFinished() {}

    }

}
