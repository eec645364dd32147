/*
 * Wraps a Spine skeleton in a scene2d actor. act() advances the animation state and poses the
 * skeleton, and draw() computes world transforms and renders it, so act must run before draw for a
 * frame's pose to show. All animations use track 0, and the actor's position is pushed into the
 * skeleton whenever it changes.
 */
package com.telrilin.bikes.rider;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;

/**
 * Actor that animates and draws a spine skeleton at its position.
 */
public class SpineActor extends Actor {
	protected Skeleton skeleton;
	private AnimationState state;
	private SkeletonRenderer renderer = new SkeletonRenderer();
	private String currentAnimation;
	private AnimationStateData stateData;

	public SpineActor(final SkeletonData skeletonData) {
		skeleton = new Skeleton(skeletonData);
		stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		// Transitions between animations on this actor mix over 0.2 seconds by default.
		stateData.setDefaultMix(0.2f);
		setSize(skeletonData.getWidth(), skeletonData.getHeight());
	}

	public final void setAnimation(String name) {
		currentAnimation = name;
		// Replaces whatever is playing on track 0 with a looping animation.
		state.setAnimation(0, name, true);
	}
	
	public final void addAnimation(String name, float delay) {
		state.addAnimation(0, name, false, delay);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.update(delta);
		state.apply(skeleton);
	}

	public final void clearAnimation() {
		state.clearTracks();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		skeleton.updateWorldTransform();
		// The stage's batch must be a PolygonSpriteBatch, otherwise this cast throws.
		renderer.draw((PolygonSpriteBatch) batch, skeleton);
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();
		skeleton.setPosition(getX(), getY());
	}
}
