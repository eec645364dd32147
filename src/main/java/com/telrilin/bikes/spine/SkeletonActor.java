/*
 * Wraps a Spine skeleton as a scene2d actor. On each frame, act advances the animation state and
 * poses the skeleton, then draw computes world transforms and renders it. The skeleton follows the
 * actor's position through positionChanged, and every animation here runs on track 0.
 */
package com.telrilin.bikes.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public class SkeletonActor extends Actor {
    private SkeletonRenderer renderer = new SkeletonRenderer();

    private AnimationState animationState;

    protected Skeleton skeleton;

    private AnimationStateData stateData;
    private String animation;

    public SkeletonActor(SkeletonData skeletonData) {
        skeleton = new Skeleton(skeletonData);
        stateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(stateData);
        // Any switch between two animations on this state cross-fades over 0.2 seconds.
        stateData.setDefaultMix(0.2f);
        setSize(skeletonData.getWidth(), skeletonData.getHeight());
    }

    public final void setAnimation(String animationName) {
        animation = animationName;
        // Loops on track 0 and replaces whatever was playing there.
        animationState.setAnimation(0, animationName, true);
    }

    public final void addAnimation(String animationName, float delay) {
        animationState.addAnimation(0, animationName, false, delay);
    }

    public final void setTimeScale() {
        // Halves playback speed for every track of this state.
        animationState.setTimeScale(0.5f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        animationState.update(delta);
        // update only advances time and apply writes the resulting pose into the skeleton, so both
        // calls are needed each frame.
        animationState.apply(skeleton);
    }


    @Override
    protected void positionChanged() {
        super.positionChanged();
        skeleton.setPosition(getX(), getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // World transforms are computed here, after act has applied the pose, so bone positions
        // set between act and draw still reach the frame.
        skeleton.updateWorldTransform();
        // The cast requires the stage's batch to be a PolygonSpriteBatch, and any other Batch
        // throws ClassCastException.
        renderer.draw((PolygonSpriteBatch) batch, skeleton);
    }

}
