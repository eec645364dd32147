/*
 * Lets the asset manager load Spine skeleton data synchronously, from either a JSON or a binary
 * export, using the texture atlas that sits beside the skeleton file. getDependencies has the
 * manager load that atlas first, so load can fetch it already finished. An optional parameter
 * carries the scale applied to the skeleton's coordinates while reading.
 */
package com.telrilin.bikes.spine;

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

public final class SkeletonDataLoader extends SynchronousAssetLoader {

    public static final class SkeletonLoaderParameter extends AssetLoaderParameters<SkeletonData> {
        /**
         * At 1 the skeleton keeps its exported size, and values below 1 shrink it.
         */
        public float scale = 1f;

        public SkeletonLoaderParameter(float scale) {
            this.scale = scale;
        }
    }

    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final Array getDependencies(String fileName, FileHandle fileHandle, AssetLoaderParameters parameter) {
        Array deps = new Array();
        // The atlas lies beside the skeleton: "rider/a.skel" depends on "rider/a.atlas". load
        // must build the same name or the atlas lookup fails.
        String atlas = fileHandle.pathWithoutExtension() + ".atlas";
        deps.add(new AssetDescriptor(atlas, TextureAtlas.class));
        return deps;
    }

    @Override
    public final Object load(AssetManager assetManager,
        String fileName,
        FileHandle file,
        AssetLoaderParameters parameter) {
        // Passing any other parameter type makes this cast throw, and a null parameter leaves the
        // reader unscaled.
        SkeletonLoaderParameter newParameter = (SkeletonLoaderParameter) parameter;
        TextureAtlas atlas = assetManager.get(file.pathWithoutExtension() + ".atlas", TextureAtlas.class);

        SkeletonData skeletonData = null;
        // Only the exact lowercase extension "json" selects the JSON reader, because equals is
        // case-sensitive. Every other extension, including "JSON", goes to the binary reader.
        if (file.extension().equals("json")) {
            SkeletonJson json = new SkeletonJson(atlas);
            if (newParameter != null) {
                json.setScale(newParameter.scale);
            }
            skeletonData = json.readSkeletonData(file);
        } else {
            SkeletonBinary skeletonBinary = new SkeletonBinary(atlas);
            if (newParameter != null) {
                skeletonBinary.setScale(newParameter.scale);
            }
            skeletonData = skeletonBinary.readSkeletonData(file);
        }

        return skeletonData;
    }

}
