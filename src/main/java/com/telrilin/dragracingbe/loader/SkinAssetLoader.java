/*
 * Loads a skin as a PatchedSkin built from the resolved skin file and a Texture fetched from the
 * asset manager, and registers the result in ResourceCache under the skin's file name.
 */
package com.telrilin.dragracingbe.loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.SkinLoader.SkinParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.PatchedSkin;
import com.telrilin.dragracingbe.engine.ResourceCache;

@SuppressWarnings("all")
public final class SkinAssetLoader extends SkinLoader {

    @Override
    public final Object b(AssetManager assetManager, String fileName, AssetLoaderParameters parameters) {
        // Casts the parameters to SkinParameter, so any other parameter type raises
        // ClassCastException, and a null one fails when its b field is read.
        return a(assetManager, fileName, (SkinParameter) parameters);
    }

    public SkinAssetLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final Skin a(AssetManager assetManager, String fileName, SkinParameter parameter) {
        Texture texture = assetManager.a(parameter.b, Texture.class);
        PatchedSkin skin = new PatchedSkin(a(fileName), texture);
        ResourceCache.putSkin(skin, fileName);
        return skin;
    }
}
