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
		stateData.b();
		// Size is copied from the skeleton data once; the actor is not resized from it later.
		setSize(skeletonData.a(), skeletonData.b());
	}

	public final void setAnimation(String name) {
		currentAnimation = name;
		state.a(name);
	}
	
	public final void addAnimation(String name, float delay) {
		state.a(name, delay);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.a(delta);
		state.a(skeleton);
	}

	public final void clearAnimation() {
		state.a();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		skeleton.a();
		// The stage must draw with a PolygonSpriteBatch; any other Batch throws ClassCastException
		// here.
		SkeletonRenderer.a((PolygonSpriteBatch) batch, skeleton);
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();
		// Runs on every position change, passing the actor's new x and y on to the skeleton.
		skeleton.a(getX(), getY());
	}
}
