/*
 * Wraps a Spine skeleton as a scene2d actor. The constructor builds the skeleton and a
 * single-track animation state, act advances and poses it each frame, positionChanged keeps the
 * skeleton at the actor's position, and draw computes world transforms and renders. Drawing needs
 * the batch to be a PolygonSpriteBatch.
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

public class SpineActor extends Actor {
	private SkeletonRenderer renderer = new SkeletonRenderer();

	protected Skeleton skeleton;
	private AnimationStateData stateData;
	private AnimationState animationState;
	private String currentAnimation;

	public SpineActor(SkeletonData skeletonData) {
		skeleton = new Skeleton(skeletonData);
		stateData = new AnimationStateData(skeletonData);
		animationState = new AnimationState(stateData);
		// A switch between any two animations crossfades over 0.2 seconds unless a mix is set for
		// that pair.
		stateData.setDefaultMix(0.2f);

		setSize(skeletonData.getWidth(), skeletonData.getHeight());
	}

	public final void setAnimation(String name) {
		currentAnimation = name;
		// Replaces whatever is on track 0 and loops it.
		animationState.setAnimation(0, name, true);
	}

	public final void addAnimation(String name, float delay) {
		// The queued animation plays once after track 0's current entry.
		animationState.addAnimation(0, name, false, delay);
	}

	public final void clearAnimation() {
		animationState.clearTracks();
	}

	@Override public void act(float delta) {
		super.act(delta);

		animationState.update(delta);
		// apply sets the local bone pose, and world transforms are computed only in draw.
		animationState.apply(skeleton);
	}

	@Override protected void positionChanged() {
		super.positionChanged();
		skeleton.setPosition(getX(), getY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		skeleton.updateWorldTransform();
		renderer.draw((PolygonSpriteBatch)batch, skeleton);
	}

}
