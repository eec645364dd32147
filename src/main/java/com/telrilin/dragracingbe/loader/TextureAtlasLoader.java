/*
 * Loads a TextureAtlas in two steps that share the atlasData field: the first method parses the
 * atlas file into TextureAtlasData and returns one Texture AssetDescriptor per page as
 * dependencies, and the second, run once those dependencies are loaded, attaches each page's
 * texture from the manager, builds the atlas and caches it in ResourceCache. The second step
 * therefore depends on the first having run for the same file.
 */
package com.telrilin.dragracingbe.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.Array;
import com.telrilin.dragracingbe.engine.ResourceCache;

/**
 * A customized version of libgdx TextureAtlasLoader which can load Texture objects in a compact format
 */
@SuppressWarnings("all")
public final class TextureAtlasLoader extends SynchronousAssetLoader {
    final boolean premultiplied;
    TextureAtlasData atlasData;

    public TextureAtlasLoader(FileHandleResolver resolver, boolean premultiplied) {
        super(resolver);
        this.premultiplied = premultiplied;
    }

    @Override
    public final Array a(String fileName, AssetLoaderParameters parameters) {
        TextureAtlasParameters params = (TextureAtlasParameters) parameters;
        FileHandle textureAtlasFile = a(fileName);
        FileHandle packFile = textureAtlasFile.a();
        // Without parameters the atlas is not flipped.
        if (params != null) {
            atlasData = new TextureAtlasData(textureAtlasFile, packFile, params.flipVertically);
        } else {
            atlasData = new TextureAtlasData(textureAtlasFile, packFile, false);
        }

        Array dependencies = new Array();
        for (Page page : atlasData.a()) {
            TextureLoader.TextureParameter params2 = new TextureLoader.TextureParameter();
            FileHandle fileHandle = a(page.a.g());
            // When premultiplied is set, the page's d value goes through
            // ResourceCache.toCompactFormat; otherwise it is copied unchanged.
            params2.b = premultiplied ? ResourceCache.toCompactFormat(page.d) : page.d;
            params2.c = page.c;
            // Backslashes become forward slashes, e.g. a\b.png becomes a/b.png, so the descriptor
            // name uses one separator style.
            AssetDescriptor descriptor = new AssetDescriptor(fileHandle.g().replaceAll("\\\\", "/"),
                    Texture.class, params2);
            dependencies.a(descriptor);
        }
        return dependencies;
    }

    @Override
    public final Object a(AssetManager manager, String fileName, AssetLoaderParameters parameters) {
        for (Page page : atlasData.a()) {
            // The same slash replacement is applied here so the lookup name follows the form used
            // for the descriptors.
            page.b = manager.a(page.a.g().replaceAll("\\\\", "/"), Texture.class);
        }

        TextureAtlas atlas = new TextureAtlas(atlasData);
        ResourceCache.putAtlas(atlas, fileName);
        return atlas;
    }
}
