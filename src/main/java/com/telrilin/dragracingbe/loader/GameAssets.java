/*
 * Holds one static AssetManager shared by all the static methods; constructing a GameAssets
 * discards any previous manager and builds a new one with skin and atlas loaders that share a
 * single ResolutionFileResolver. The static methods read the field directly, so a GameAssets must
 * have been constructed first or they throw NullPointerException.
 */
package com.telrilin.dragracingbe.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader.SkinParameter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.AtlasSkinEntry;
import com.telrilin.dragracingbe.engine.ResolutionFileResolver;

/**
 * Public asset container
 *
 */
@SuppressWarnings("all")
public final class GameAssets implements AssetErrorListener {
    private static AssetManager assetManager;

    public GameAssets() {
        if (assetManager != null) {
            assetManager.dispose();
            assetManager.f();
            assetManager = null;
        }
        if (assetManager == null) {
            System.out.println("RESOLVER WIDTH: " + Gdx.b.d());
            System.out.println("RESOLVER HEIGHT: " + Gdx.b.e());
            ResolutionFileResolver resolver = new ResolutionFileResolver();
            assetManager = new AssetManager();
            assetManager.a(this);
            assetManager.a(Skin.class, new SkinAssetLoader(resolver));
            // The resolver's isPacked result becomes the atlas loader's premultiplied flag, which
            // decides whether page values pass through ResourceCache.toCompactFormat.
            assetManager.a(TextureAtlas.class, new TextureAtlasLoader(resolver, resolver.isPacked()));
        } else {
            assetManager.f();
            assetManager.dispose();
        }
    }

    public static boolean isLoaded() {
        return assetManager.a();
    }

    public static float getProgress() {
        return assetManager.e();
    }

    public static int getTotalAssets() {
        return assetManager.c() + assetManager.d();
    }

    public static void loadSkin(AtlasSkinEntry desc) {
        // The entry's atlas path goes into the SkinParameter that SkinAssetLoader receives.
        assetManager.a(desc.getSkinPath(), Skin.class,
                new SkinParameter(desc.getAtlasPath()));
    }

    public static void getAtlas(String atlas) {
        assetManager.c(atlas, TextureAtlas.class);
    }

    @Override
    public final void error(AssetDescriptor asset, Throwable throwable) {
        // Reports a failed asset by printing its file name only.
        System.out.println("AssetManagerTest"
                + "couldn't load asset '" + asset.fileName + "'");
    }
}
