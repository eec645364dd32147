package com.telrilin.dragracingbe.loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * AssetLoader parameters for the texture atlas
 *
 */
public final class TextureAtlasParameters extends AssetLoaderParameters<TextureAtlas> {
    /**
     * Whether to flip the texture atlas vertically. Defaults to false.
     */
    public boolean flipVertically = false;
}
