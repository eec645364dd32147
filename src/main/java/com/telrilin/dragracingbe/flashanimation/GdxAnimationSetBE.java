/*
 * Adds frame-by-frame control of one current animation to an animation set. setFrameAnimation
 * attaches an animation and poses it at a time, and setFrameOfCurAnimation re-poses it. Posing
 * goes through the factory's interpolation, or through a per-layer matrix table that generateCache
 * builds. setFrameAnimation clears that cache, so generateCache has to run after the animation is
 * chosen. setSecondActorColor, setFrameOfCurAnimation and generateCache expect a current
 * animation.
 */
package com.telrilin.dragracingbe.flashanimation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import lorvario.animation.Frame;
import lorvario.common.gdx.animation.GdxAnimation;
import lorvario.common.gdx.animation.GdxAnimationSet;
import lorvario.common.gdx.animation.GdxLayer;

public class GdxAnimationSetBE extends GdxAnimationSet {

	/**
	 * Number of time steps per layer in the cache; each row holds farmesAmount + 1 samples.
	 */
	private int farmesAmount;
	/**
	 * Row l matches currentAnimationBE.getLayers() order, which is the reverse of the animation's
	 * own layer list.
	 */
	private Matrix3[][] transformationsCache;
	private GdxAnimation currentAnimationBE;
	private float animationDuration;

	public void setFrameAnimation(String animationId, float time) {
		// stopBE detaches the previous animation and empties its layers before the base stop runs.
		stopBE();
		stop();
		clearCache();

		currentAnimationBE = getAnimations().get(animationId);

		if (currentAnimationBE == null)
			throw new NullPointerException("No such animation: " + animationId);

		addActor(currentAnimationBE);

		currentAnimationBE.stop();

		// replacement for play method

		((GdxAnimationFactoryBE) currentAnimationBE.getGdxAnimationFactory()).playOneFrame(currentAnimationBE, 1, time);
	}

	/**
	 * Returns -1 with no current animation. Otherwise it returns the longest layer's total minus
	 * its last frame's duration, which is the range the interpolation can still pose. Durations
	 * 10, 20, 30 give 30.
	 */
	public float getCurrentFrameAnimationDuration() {
		float duration;
		if (currentAnimationBE == null) {
			duration = -1;
		} else {
			duration = 0;
			float lastduration = 0;
			float tmpDuration;

			for (GdxLayer gdxLayer : currentAnimationBE.getLayers()) {

				tmpDuration = 0;

				List<Frame> frames = gdxLayer.getLayer().getFrames();

				if (frames.isEmpty())
					tmpDuration = 0;
				for (Frame frame : frames) {
					tmpDuration += frame.getDuration();
					lastduration = frame.getDuration();
				}
				tmpDuration -= lastduration;
				if (tmpDuration > duration)
					duration = tmpDuration;
			}
		}
		return duration;
	}

	/**
	 * Tints child index 1 of each layer, which is the color overlay added by the factory; layers
	 * with one child are skipped.
	 */
	public void setSecondActorColor(Color color) {
		for (GdxLayer gdxLayer : currentAnimationBE.getLayers()) {
			List<Actor> actors = gdxLayer.getActors();

			if (actors.size() > 1)
				actors.get(1).color.set(color);
		}
	}

	public void setFrameOfCurAnimation(float time) {

		for (GdxLayer gdxLayer : currentAnimationBE.getLayers())
			gdxLayer.clearActions();

		currentAnimationBE.clearActions();
		currentAnimationBE.stop();

		// With a cache, poses come from precomputed matrices; without one, they are interpolated
		// on each call.
		if (transformationsCache != null) {
			playCachedFrame(time);
		} else {
			// replacement for play method
			((GdxAnimationFactoryBE) currentAnimationBE.getGdxAnimationFactory()).playOneFrame(currentAnimationBE, 1, time);
		}
	}

	public void stopBE() {
		if (currentAnimationBE != null) {
			currentAnimationBE.clearActions();
			removeActor(currentAnimationBE);

			List<GdxLayer> layers = currentAnimationBE.getLayers();

			for (int l = 0; l < layers.size(); l++) {
				GdxLayer gdxLayer = layers.get(l);
				gdxLayer.clear();
				gdxLayer.setLayer(null);
			}
		}

	}

	private void playCachedFrame(float time) {
		List<GdxLayer> layers = currentAnimationBE.getLayers();

		for (int l = 0; l < layers.size(); l++) {
			GdxLayer gdxLayer = layers.get(l);
			// The index is round(time / layerDuration * farmesAmount), capped at farmesAmount, where
			// layerDuration is this layer's total. With duration 30 and 10 frames, time 15 gives 5.
			// Row l matches getLayers() order.
			float layerDuration = 0;
			for (Frame frame : gdxLayer.getLayer().getFrames())
				layerDuration += frame.getDuration();
			gdxLayer.transform(transformationsCache[l][Math.min(Math.round(time / layerDuration * farmesAmount), farmesAmount)]);
		}
	}

	public void generateCache(int farmesAmount) {
		this.farmesAmount = farmesAmount;
		List<GdxLayer> layers = currentAnimationBE.getLayers();
		GdxLayer gdxLayer;
		float totalDuration;
		Matrix3[][] layersTransformations = new Matrix3[layers.size()][];
		Matrix3[] layerFrames;

		for (int l = 0; l < layers.size(); l++) {
			gdxLayer = layers.get(l);
			totalDuration = 0;
			List<Frame> frames = gdxLayer.getLayer().getFrames();
			for (Frame frame : frames)
				totalDuration += frame.getDuration();
			// The farmesAmount + 1 samples cover both ends: total 30 with 10 steps samples times
			// 0, 3, …, 30.
			layerFrames = new Matrix3[farmesAmount + 1];
			for (int i = 0; i <= farmesAmount; i++)
				layerFrames[i] = GdxAnimationFactoryBE.createTransformationForLayer(gdxLayer, (totalDuration / farmesAmount) * i);
			// Overwritten on each pass, this field ends up holding the last row's layer total.
			animationDuration = totalDuration;
			layersTransformations[l] = layerFrames;
		}

		this.transformationsCache = layersTransformations;
	}

	public void clearCache() {
		this.transformationsCache = null;
	}
}
