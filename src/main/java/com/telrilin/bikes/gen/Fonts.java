/*
 * Describes the FreeType fonts as enum constants and builds, on demand, the generator parameters
 * that render each one as a BitmapFont. Each constant holds a base pixel size, border width,
 * shadow offset and TTF path. param() copies these into a FreeTypeFontLoaderParameter and scales
 * the size by the viewport scale. The static allChars string is shared by every param() call until
 * the parameter for the last font still unloaded is built; it then resets to null, so later builds
 * fall back to the English set.
 */
package com.telrilin.bikes.gen;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.screen.ViewportConfig;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter;

public enum Fonts implements AssetDescriptor {
    consola_35(40, 1f, 1, "skins/consola.ttf")
    , leaguespartan_24(24, 1f, 1, "skins/leaguespartan.ttf")
    , nulshock_18(18, 1f, 1, "skins/nulshock.ttf")
    , nulshock_21(21, 1.2f, 1, "skins/nulshock.ttf")
    , nulshock_24(24, 1.5f, 1, "skins/nulshock.ttf")
    , nulshock_27(27, 1.8f, 2, "skins/nulshock.ttf")
    , nulshock_32(34, 2f, 2, "skins/nulshock.ttf")
    ;

    public final static String ENGLISH_CHARSET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*¥£€¿¡®™";
    /**
     * Glyph set for upcoming param() calls, so it must be assigned before they run; a null value
     * is replaced with ENGLISH_CHARSET.
     */
    public static String allChars;

    private final int size;
    private final float borderSize;
    private final int shadowSize;
    private final String name;

    Fonts(final int size, final float borderSize, final int shadowSize, final String name) {
        this.size = size;
        this.borderSize = borderSize;
        this.shadowSize = shadowSize;
        this.name = name;
    }

    @Override
    public String get() {
        // Returns the constant name, such as "nulshock_24", rather than the TTF path, so constants
        // sharing one file remain distinct assets.
        return name();
    }

    @Override
    public AssetLoaderParameters param() {
        final var p = new FreeTypeFontLoaderParameter();
        p.fontFileName = name;

        p.fontParameters.characters = allChars = allChars == null ? ENGLISH_CHARSET : allChars;
        p.fontParameters.size = size();
        p.fontParameters.kerning = true;
        p.fontParameters.borderWidth = borderSize;
        p.fontParameters.borderColor = new Color(Color.BLACK);
        p.fontParameters.borderColor.a = 0.2f;
        p.fontParameters.borderStraight = true;
        p.fontParameters.shadowOffsetX = shadowSize;
        p.fontParameters.shadowOffsetY = shadowSize;
        p.fontParameters.shadowColor.a = 0.3f;
        p.fontParameters.minFilter = TextureFilter.Linear;
        p.fontParameters.magFilter = TextureFilter.Linear;

        final var api = AppCore.getService(AssetApi.class);
        boolean all = true;
        // all stays true only when every other constant reports loaded under its own name; this
        // constant's own state is not checked.
        for (final var font : values()) if (!api.isLoaded(font.get()) && font != this) all = false;

        // this is the last font still to load: once it is loaded, its ".gen" asset is unloaded
        if (all) {
            p.loadedCallback = new LoadedCallback() {
                @Override
                public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
                    final var atlasName = p.fontFileName + ".gen";
                    if (api.isLoaded(atlasName)) api.unload(atlasName);
                }
            };
            // Clearing here leaves p untouched, because p already holds its own reference to the
            // character string.
            allChars = null;
        }
        return p;
    }

    @Override
    public Class type() {
        return BitmapFont.class;
    }

    public int size() {
        // Rounds the scaled size up, e.g. nulshock_21 at a viewport scale of 1.3 gives ceil(27.3)
        // = 28 pixels.
        return (int) Math.ceil(size * ViewportConfig.viewportScale);
    }
}
