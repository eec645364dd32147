/*
 * Loads Spine skeleton data through the libGDX AssetManager. getDependencies queues a texture
 * atlas named after the skeleton file, and load, which runs once that atlas is loaded, reads JSON
 * or binary data against it with an optional scale.
 */
package com.telrilin.bikes.spine;

import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public final class SkeletonLoader extends SynchronousAssetLoader {
	public final static class LoaderParameter extends AssetLoaderParameters<SkeletonData> {
		public float scale = 1.0f;

		/**
		 * The readers multiply coordinates by this value, so 0.5 halves the skeleton's dimensions.
		 */
		public LoaderParameter(float scale) {
			this.scale = scale;
		}
	}

	public SkeletonLoader(com.badlogic.gdx.assets.loaders.FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array getDependencies(String fileName, FileHandle file,
			AssetLoaderParameters parameter) {
		Array deps = new Array();
		// The atlas must sit beside the skeleton with the same base name, so rider.json needs
		// rider.atlas.
		deps.add(new com.badlogic.gdx.assets.AssetDescriptor(file.pathWithoutExtension() + ".atlas",
				TextureAtlas.class));
		return deps;
	}

	@Override
	public Object load(AssetManager manager, String fileName, FileHandle file,
			AssetLoaderParameters parameter) {
		// A null parameter skips both setScale calls, so the readers keep their own default scale.
		LoaderParameter param = (LoaderParameter) parameter;
		TextureAtlas atlas = manager.get(file.pathWithoutExtension() + ".atlas",
				TextureAtlas.class);
		// Only the exact lowercase extension json selects the text reader, and any other
		// extension, such as skel, is read as binary.
		if (file.extension().equals("json")) {
			SkeletonJson skeletonJson = new SkeletonJson(atlas);
			if (param != null)
				skeletonJson.setScale(param.scale);
			return skeletonJson.readSkeletonData(file);
		} else {
			SkeletonBinary skeletonBinary = new SkeletonBinary(atlas);
			if (param != null)
				skeletonBinary.setScale(param.scale);
			return skeletonBinary.readSkeletonData(file);
		}
	}

}
