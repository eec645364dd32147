package com.telrilin.bikes.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.b;
import com.esotericsoftware.spine.c;
import com.esotericsoftware.spine.j;
import com.esotericsoftware.spine.l;
import com.esotericsoftware.spine.n;

public class SpineActor extends Actor {
	private n renderer = new n();

	protected j skeleton;
	private c stateData;
	private b animationState;
	private String currentAnimation;

	public SpineActor(l skeletonData) {
		skeleton = new j(skeletonData);
		stateData = new c(skeletonData);
		animationState = new b(stateData);
		stateData.b();

		setSize(skeletonData.a(), skeletonData.b());
	}

	public final void setAnimation(String name) {
		currentAnimation = name;
		animationState.a(name);
	}

	public final void addAnimation(String name, float delay) {
		animationState.a(name, delay);
	}

	public final void clearAnimation() {
		animationState.a();
	}

	@Override public void act(float delta) {
		super.act(delta);

		animationState.a(delta);
		animationState.a(skeleton);
	}

	@Override protected void positionChanged() {
		// scene2d calls this after every position change, so the skeleton gets the actor's new x
		// and y each time it moves.
		super.positionChanged();
		skeleton.a(getX(), getY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		skeleton.a();
		// The cast requires the stage's batch to be a PolygonSpriteBatch; any other Batch type
		// throws ClassCastException on the first draw.
		renderer.a((PolygonSpriteBatch)batch, skeleton);
	}

}
