/*
 * Loads Spine skeleton data synchronously for the libGDX AssetManager, reading either JSON or
 * binary exports and attaching the texture atlas that sits beside the skeleton file.
 */
package com.telrilin.bikes.rider;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public final class SkeletonLoader extends SynchronousAssetLoader {

	public SkeletonLoader(final FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array getDependencies(final String fileName, final FileHandle file, final AssetLoaderParameters parameter) {
		final Array dependencies = new Array();
		// The atlas must share the skeleton's path and base name, e.g. "riders/rider.skel" depends
		// on "riders/rider.atlas", so the manager loads it before load() runs.
		dependencies.add(new AssetDescriptor(file.pathWithoutExtension() + ".atlas", TextureAtlas.class));
		return dependencies;
	}

	@Override
	public Object load(final AssetManager assetManager, final String fileName, final FileHandle file, final AssetLoaderParameters parameter) {
		// A non-null parameter must be a SkeletonParameter or this cast throws; null keeps the
		// reader's default scale.
		SkeletonParameter skeletonParameter = (SkeletonParameter) parameter;
		TextureAtlas atlas = assetManager.get(file.pathWithoutExtension() + ".atlas", TextureAtlas.class);
		SkeletonData skeletonData;

		// Only the exact lowercase extension "json" selects the JSON reader; every other extension
		// is read as binary.
		if (file.extension().equals("json")) {
			SkeletonJson json = new SkeletonJson(atlas);
			if (skeletonParameter != null) {
				json.setScale(skeletonParameter.scale);
			}
			skeletonData = json.readSkeletonData(file);

		} else {
			SkeletonBinary binary = new SkeletonBinary(atlas);
			if (skeletonParameter != null) {
				binary.setScale(skeletonParameter.scale);
			}
			skeletonData = binary.readSkeletonData(file);
		}

		return skeletonData;
	}

}
