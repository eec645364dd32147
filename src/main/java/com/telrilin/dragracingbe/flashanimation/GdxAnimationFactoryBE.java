/*
 * Turns parsed animation sets into scene2d actor trees and poses them at a given time. A set id
 * names both the XML set and the texture atlas under animations/. Each Animation becomes a
 * GdxAnimation holding a y-flipped TransformGroup with one GdxLayer per layer. Each layer shows
 * its bitmap's region and optionally a second color-overlay region. To pose at a time, each
 * layer's frame list is walked to the frame whose span contains that time, and the matrix is
 * interpolated linearly toward the next frame. playOneFrame applies this to every layer in place,
 * while createTransformationForLayer returns the matrix for caching.
 */
package com.telrilin.dragracingbe.flashanimation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.TransformGroup;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.dragracingbe.engine.Engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lorvario.animation.Animation;
import lorvario.animation.AnimationSet;
import lorvario.animation.Frame;
import lorvario.animation.Layer;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.animation.GdxAnimation;
import lorvario.common.gdx.animation.GdxAnimationFactory;
import lorvario.common.gdx.animation.GdxLayer;
import lorvario.common.gdx.scenes.scene2d.action.TransformAction;
import lorvario.util.lang.bean.IBeanFactory;

public class GdxAnimationFactoryBE extends GdxAnimationFactory {
	static int i = 0;

	/* (non-Javadoc)
	 * @see lorvario.common.gdx.animation.GdxAnimationFactory#getGdxAnimationSet(java.lang.String)
	 */
	@Override
	public GdxAnimationSetBE getGdxAnimationSet(final String id) {

		if (isDebugEnabled())
			debug("Creating GdxAnimationSet from id=" + id);

		GdxAnimationSetBE result = new GdxAnimationSetBE();
		AnimationSet animationSet = this.animationFactory.getAnimationSet(id);
		result.setAnimationSet(animationSet);
		// A capacity of three times the animation count keeps every entry under the map's default
		// load factor, so filling it never resizes.
		result.setAnimations(new HashMap<String, GdxAnimation>(animationSet.getAnimations().size() * 3));

		for (Animation animation : animationSet.getAnimations()) {
			// Every animation in the set draws its regions from the same atlas key,
			// animations/<id>.
			GdxAnimation gdxAnimation = getGdxAnimation(animation, Engine.getAtlas("animations/" + id));
			gdxAnimation.setAnimation(animation);
			result.getAnimations().put(animation.getId(), gdxAnimation);
		}

		return result;
	}

	/**
	 * Like the one-argument form, but each layer also gets a color overlay. With colorAtlasSource,
	 * the overlay comes from animations/<colorAtlasSource>. When it is null, a null atlas is
	 * passed and the three-argument getGdxAnimation falls back to a doubled-name lookup in the
	 * main atlas.
	 */
	public GdxAnimationSetBE getGdxAnimationSet(String id, String colorAtlasSource) {

		if (isDebugEnabled())
			debug("Creating GdxAnimationSet from id=" + id);

		GdxAnimationSetBE result = new GdxAnimationSetBE();
		AnimationSet animationSet = this.animationFactory.getAnimationSet(id);
		result.setAnimationSet(animationSet);
		result.setAnimations(new HashMap<String, GdxAnimation>(animationSet.getAnimations().size() * 3));

		for (Animation animation : animationSet.getAnimations()) {
			GdxAnimation gdxAnimation = getGdxAnimation(animation, Engine.getAtlas("animations/" + id),
					colorAtlasSource != null ? Engine.getAtlas("animations/" + colorAtlasSource) : null);
			gdxAnimation.setAnimation(animation);
			result.getAnimations().put(animation.getId(), gdxAnimation);
		}

		return result;
	}

	/**
	 * Builds a Sequence holding a single TransformAction fixed at the fraction between the two
	 * frames that bracket time. The frame search matches createTransformationForLayer. The
	 * sequence is empty when time is at or past the last frame's start, and the result is null
	 * when the layer has no frames.
	 */
	private Sequence createActionTime(Layer layer, float time) {
		List<Frame> frames = layer.getFrames();
		if (!frames.isEmpty()) {
			Sequence sequence = Sequence.$();
			ArrayList<Action> actions = sequence.getActions();

			// The last frame only ever ends a span, because each step pairs frame i with frame
			// i+1; a one-frame layer has no span at all.
			int size = frames.size() - 1;
			float durationSumm = 0;
			for (int i = 0; i < size; i++) {// last frame, without matrix check
				Frame frame = frames.get(i);
				Frame nextFrame = frames.get(i + 1);
				assert frame.getDuration() != null;
				float duration = frame.getDuration();
				durationSumm += duration;
				if (durationSumm > time) {
					// timeDiff is how far time lies into frame i: the running sum minus this
					// frame's duration gives the frame's start.
					float timeDiff = time - (durationSumm - frame.getDuration());
					// middle matrix
					float percent = timeDiff / frame.getDuration();
					// The action spans the two bracketing frames and is then pinned at percent
					// through setConstantTime.
					TransformAction action = TransformAction.$(frame, nextFrame, 1);
					action.setConstantTime(percent);
					actions.add(action);
					return sequence;
				}
			}
			return sequence;
		}
		return null;
	}

	/**
	 * Layers are added in reverse of the animation's list, so the animation's last layer is added
	 * first and drawn beneath the others. The result's getLayers() order is reversed relative to
	 * the animation's. The group's (1,-1) scale gives a downward y axis for the layer transforms.
	 */
	@Override
	public GdxAnimation getGdxAnimation(Animation animation, final IBeanFactory<TextureRegion, String> textureRegionFactory) {
		GdxAnimation result = new GdxAnimation();
		result.setGdxAnimationFactory(this);
		result.setAnimation(animation);

		TransformGroup transormGroup = new TransformGroup();
		result.addActor(transormGroup);
		transormGroup.scale(1, -1);

		result.setLayers(new ArrayList<GdxLayer>(animation.getLayers().size()));
		for (int i = animation.getLayers().size() - 1; i >= 0; --i) {
			Layer layer = animation.getLayers().get(i);
			GdxLayer gdxLayer = new GdxLayer();
			gdxLayer.setLayer(layer);
			result.getLayers().add(gdxLayer);
			transormGroup.addActor(gdxLayer);

			TextureRegion textureRegion = textureRegionFactory.createBean(layer.getBitmap());
			Image image = new Image(textureRegion);
			// to account y=0 at bottom-left corner
			image.scaleY = -1;
			// After the scaleY flip the picture would extend below its origin; moving y up by its
			// height puts it back in the layer's box and cancels the group flip for the picture.
			image.y = image.height;
			gdxLayer.addActor(image);
		} // for (... layers)
		return result;
	}

	/**
	 * Wraps each atlas in a name-lookup factory. The color factory is passed as null when
	 * colorTextureAtlas is null, which selects the doubled-name fallback in the layer-building
	 * overload.
	 */
	public GdxAnimation getGdxAnimation(Animation animation, TextureAtlas textureAtlas, final TextureAtlas colorTextureAtlas) {

		IBeanFactory<TextureRegion, String> textureRegionFactory = new IBeanFactory<TextureRegion, String>() {
			@Override
			public TextureRegion createBean(String source) {
				return textureAtlas.findRegion(source);
			}
		};

		IBeanFactory<TextureRegion, String> colorFactory = new IBeanFactory<TextureRegion, String>() {
			@Override
			public TextureRegion createBean(String source) {
				return colorTextureAtlas.findRegion(source);
			}
		};

		return getGdxAnimation(animation, textureRegionFactory, colorTextureAtlas == null ? null : colorFactory);
	}

	/**
	 * Builds the same tree as the two-argument getGdxAnimation, and adds to each layer an overlay
	 * image whenever a color region is found.
	 */
	public GdxAnimation getGdxAnimation(Animation animation, final IBeanFactory<TextureRegion, String> textureRegionFactory,
			final IBeanFactory<TextureRegion, String> colorTextureRegionFactory) {
		GdxAnimation result = new GdxAnimation();
		result.setGdxAnimationFactory(this);
		result.setAnimation(animation);

		TransformGroup transormGroup = new TransformGroup();
		result.addActor(transormGroup);
		transormGroup.scale(1, -1);

		result.setLayers(new ArrayList<GdxLayer>(animation.getLayers().size()));
		for (int i = animation.getLayers().size() - 1; i >= 0; --i) {
			Layer layer = animation.getLayers().get(i);
			GdxLayer gdxLayer = new GdxLayer();
			gdxLayer.setLayer(layer);
			result.getLayers().add(gdxLayer);
			transormGroup.addActor(gdxLayer);

			TextureRegion textureRegion = textureRegionFactory.createBean(layer.getBitmap());
			Image image = new Image(textureRegion);
			// to account y=0 at bottom-left corner
			image.scaleY = -1;
			image.y = image.height;
			gdxLayer.addActor(image);

			TextureRegion colorTextureRegion;
			if (colorTextureRegionFactory == null) {
				// Without a color atlas, the overlay is looked up in the main atlas under the
				// bitmap name written twice, so bitmap car gives carcar.
				colorTextureRegion = textureRegionFactory.createBean(layer.getBitmap() + layer.getBitmap());
			} else {
				colorTextureRegion = colorTextureRegionFactory.createBean(layer.getBitmap());
			}

			// TextureAtlas.findRegion yields null for an unknown name, in which case the layer
			// keeps only its base image.
			if (colorTextureRegion != null) {
				Image colorImage = new Image(colorTextureRegion);
				// to account y=0 at bottom-left corner
				colorImage.scaleY = -1;
				// The overlay is offset by the base image's height so that it sits in the base
				// image's box.
				colorImage.y = image.height;
				// Added after the base image, the overlay becomes child index 1 of the layer,
				// which GdxAnimationSetBE.setSecondActorColor targets.
				gdxLayer.addActor(colorImage);
			}

		} // for (... layers)
		return result;
	}

	/**
	 * Returns null when the layer has fewer than two frames, or when time is not less than the sum
	 * of all durations except the last. A negative time extrapolates back from the first frame.
	 */
	public static Matrix3 createTransformationForLayer(GdxLayer gdxLayer, float time) {
		List<Frame> frames = gdxLayer.getLayer().getFrames();
		if (!frames.isEmpty()) {
			int size = frames.size() - 1;
			float durationSumm = 0;
			for (int i = 0; i < size; i++) {// last frame, without matrix check
				Frame frame = frames.get(i);
				Frame nextFrame = frames.get(i + 1);
				assert frame.getDuration() != null;
				durationSumm += frame.getDuration();
				if (durationSumm > time) {
					// With durations 10, 20, 30 and time 15, the sum reaches 30 at frame 1, so
					// timeDiff = 15 - (30 - 20) = 5 and the fraction is 5/20 = 0.25.
					float timeDiff = time - (durationSumm - frame.getDuration());
					// middle matrix
					return createMidMatrix(frame, nextFrame, timeDiff / frame.getDuration());
				}
			}
		}
		return null;

	}

	/**
	 * Each component is interpolated linearly, so scaleX going from 1 to 2 at 0.25 gives 1.25.
	 * Matrix3 vals are column-major: 0 and 4 are the scales, 3 and 1 the shears, and 6 and 7 the
	 * translation. The other entries keep the identity from new Matrix3.
	 */
	private static Matrix3 createMidMatrix(Frame frame, Frame nextFrame, float percent) {
		Matrix3 matrix3 = new Matrix3();
		// scale X
		matrix3.vals[0] = frame.getScaleX() + (nextFrame.getScaleX() - frame.getScaleX()) * percent;
		// scale Y
		matrix3.vals[4] = frame.getScaleY() + (nextFrame.getScaleY() - frame.getScaleY()) * percent;
		// skew X
		matrix3.vals[3] = frame.getShearX() + (nextFrame.getShearX() - frame.getShearX()) * percent;
		// skew Y
		matrix3.vals[1] = frame.getShearY() + (nextFrame.getShearY() - frame.getShearY()) * percent;
		// translate X
		matrix3.vals[6] = frame.getTranslateX() + (nextFrame.getTranslateX() - frame.getTranslateX()) * percent;
		// translate Y
		matrix3.vals[7] = frame.getTranslateY() + (nextFrame.getTranslateY() - frame.getTranslateY()) * percent;

		return matrix3;
	}

	/**
	 * Uses the same span search as createTransformationForLayer, but writes into the matrix
	 * returned by gdxLayer.getTransform(). Visibility comes from the starting frame's hidden flag.
	 * When no span contains time, both the matrix and the visibility stay as they were.
	 */
	private void setFrameForLayer(Layer layer, final GdxLayer gdxLayer, float time) {
		List<Frame> frames = layer.getFrames();
		if (!frames.isEmpty()) {
			int size = frames.size() - 1;
			float durationSumm = 0;
			for (int i = 0; i < size; i++) {// last frame, without matrix check
				Frame frame = frames.get(i);
				Frame nextFrame = frames.get(i + 1);
				assert frame.getDuration() != null;
				float duration = frame.getDuration();
				durationSumm += duration;
				if (durationSumm > time) {
					float timeDiff = time - (durationSumm - frame.getDuration());
					// middle matrix
					float percent = timeDiff / frame.getDuration();
					setMidMatrix(frame, nextFrame, percent, gdxLayer.getTransform());
					gdxLayer.visible = !frame.isHidden();

					return;
				}

			}
		}
	}

	/**
	 * Same interpolation as createMidMatrix, built through GdxHelper.createMatrix with null as its
	 * last argument.
	 */
	private Matrix3 getMidMatrix(Frame frame, Frame nextFrame, float percent) {
		Matrix3 matrix3 = GdxHelper.createMatrix(
				// scale X
				frame.getScaleX() + (nextFrame.getScaleX() - frame.getScaleX()) * percent,
				// scale Y
				frame.getScaleY() + (nextFrame.getScaleY() - frame.getScaleY()) * percent,
				// skew X
				frame.getShearX() + (nextFrame.getShearX() - frame.getShearX()) * percent,
				// skew Y
				frame.getShearY() + (nextFrame.getShearY() - frame.getShearY()) * percent,
				// translate X
				frame.getTranslateX() + (nextFrame.getTranslateX() - frame.getTranslateX()) * percent,
				// translate Y
				frame.getTranslateY() + (nextFrame.getTranslateY() - frame.getTranslateY()) * percent,
				null);
		return matrix3;
	}

	/**
	 * Writes the same six entries as createMidMatrix into an existing matrix and leaves entries 2,
	 * 5 and 8 untouched.
	 */
	private void setMidMatrix(Frame frame, Frame nextFrame, float percent, Matrix3 matrix3) {
		// scale X
		matrix3.vals[0] = frame.getScaleX() + (nextFrame.getScaleX() - frame.getScaleX()) * percent;
		// scale Y
		matrix3.vals[4] = frame.getScaleY() + (nextFrame.getScaleY() - frame.getScaleY()) * percent;
		// skew X
		matrix3.vals[3] = frame.getShearX() + (nextFrame.getShearX() - frame.getShearX()) * percent;
		// skew Y
		matrix3.vals[1] = frame.getShearY() + (nextFrame.getShearY() - frame.getShearY()) * percent;
		// translate X
		matrix3.vals[6] = frame.getTranslateX() + (nextFrame.getTranslateX() - frame.getTranslateX()) * percent;
		// translate Y
		matrix3.vals[7] = frame.getTranslateY() + (nextFrame.getTranslateY() - frame.getTranslateY()) * percent;
	}

	/**
	 * Every layer is posed from its own frame list at the same time value, so a layer whose frames
	 * end earlier keeps its last pose.
	 */
	public void playOneFrame(GdxAnimation gdxAnimation, int repeat, float time) {
		for (GdxLayer gdxLayer : gdxAnimation.getLayers()) {
			setFrameForLayer(gdxLayer.getLayer(), gdxLayer, time);
		}
	}

}
