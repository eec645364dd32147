/*
 * Static, game-long cache of texture atlases and skins, keyed by the path strings passed in. When
 * useFactory is set, lookups go to the GdxFactory service, the local maps are bypassed and the
 * put/remove methods throw via LangHelper.throwNotAllowed. Otherwise getAtlas and getSkin2 load an
 * asset on first request and return the cached instance afterwards. freeMemory hands the maps to a
 * CacheReleaser through AssetUsage and disposes whatever names it reports back. setFileResolver
 * only affects atlases loaded after it is called.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.SystemSettings;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.time.TimeLog;

public final class ResourceCache {
    // reusable resource from files. (lives while the game)

    private static FileResolver fileResolver;
    /**
     * Plain HashMaps with no locking, shared by every caller.
     */
    private static Map<String, TextureAtlas> atlases = new HashMap<>();
    private static Map<String, Skin> skins = new HashMap<>();

    /**
     * Switching this after assets are loaded leaves those entries in the maps but stops getAtlas
     * and getSkin2 from reading them.
     */
    public static boolean useFactory = false;

    public static void clearAll() {
        // Drops references only; unlike removeAtlas and freeMemory, nothing is disposed.
        atlases.clear();
        skins.clear();
    }

    /** returned already loaded similar thing */
    public static com.badlogic.gdx.graphics.g2d.TextureAtlas getAtlas(String key) {
        TextureAtlas atlas = null;
        if (useFactory) atlas = DragRacingApp.getService(GdxFactory.class).getTextureAtlas(key);
        else {
            atlas = atlases.get(key);
            if (atlas == null) {
                FileHandle textureFile;
                boolean packed;
                // The resolver supplies both the file and the packed flag; without one, packed is
                // false and page formats are kept.
                if (fileResolver != null) {
                    textureFile = fileResolver.a(key);
                    packed = fileResolver.isPacked();
                } else {
                    textureFile = Gdx.e.b(key);
                    packed = false;
                }

                // The atlas data is parsed first so that each page's Texture can be created here
                // with a chosen pixel format before the atlas is built.
                TextureAtlasData data = new TextureAtlasData(textureFile, textureFile.a(), false);
                for (Page page : data.a()) {
                    page.b = new Texture(page.a, packed ? toCompactFormat(page.d) : page.d, false);
                }
                new TextureAtlas(data);
                atlas = new TextureAtlas(data);
                // Cached under the caller's key, so later calls with the same key return this same
                // instance.
                atlases.put(key, atlas);
            }
        }

        return atlas;
    }

    public static Pixmap.Format toCompactFormat(Pixmap.Format format) {
        // RGBA8888 at 4 bytes per pixel becomes RGBA4444 at 2, and RGB888 at 3 becomes RGB565 at
        // 2; any other format is returned unchanged.
        switch (format) {
            case RGBA8888:
                return Pixmap.Format.RGBA4444;
            case RGB888:
                return Pixmap.Format.RGB565;
        }
        return format;
    }

    public static void putAtlas(TextureAtlas atlas, String key) {
        if (useFactory) LangHelper.throwNotAllowed();
        // The first put for a key wins. A duplicate is silently ignored in debug builds and throws
        // in other builds.
        if (!atlases.containsKey(key)) atlases.put(key, atlas);
        else if (!SystemSettings.isDebugBuild()) LangHelper.throwNotAllowed();
    }

    public static void removeAtlas(String key) {
        if (useFactory) LangHelper.throwNotAllowed();
        TextureAtlas atlas = atlases.remove(key);
        // Disposing frees the atlas textures, so regions taken from it earlier must not be drawn
        // afterwards.
        if (atlas != null) atlas.dispose();
    }

    @Deprecated
    public static AtlasRegion findRegion2(String atlasKey, String regionName) {
        // Loads the atlas if needed; TextureAtlas.findRegion returns null when no region has that
        // name.
        return getAtlas(atlasKey).findRegion(regionName);
    }

    /** returned already loaded similar thing */
    public static Skin getSkin2(String skinXml, String skinFile) {
        Skin skin = null;
        if (useFactory) {
            // In factory mode skinFile is unused, and skinXml is reduced through
            // GdxHelper.getPrefics and getSuffix to the name passed to the factory.
            skinXml = GdxHelper.getPrefics(skinXml, '.');
            skin = DragRacingApp.getService(GdxFactory.class).getSkin(GdxHelper.getSuffix(skinXml, '/'));
        } else {
            // Keyed by skinXml alone, so a later call with the same XML but a different skinFile
            // gets the first skin.
            skin = skins.get(skinXml);
            if (skin == null) {
                try {
                    // The finally block closes the TimeLog entry even if PatchedSkin throws; in
                    // that case nothing is cached.
                    if (TimeLog.enabled()) TimeLog.begin("getSkin(" + skinXml + ")");
                    skins.put(skinXml, skin = new PatchedSkin(Gdx.e.b(skinXml), Gdx.e.b(skinFile)));
                } finally {
                    if (TimeLog.enabled()) TimeLog.end();
                }
            }
        }
        return skin;
    }

    public static void putSkin(Skin skin, String key) {
        if (useFactory) LangHelper.throwNotAllowed();
        if (!skins.containsKey(key)) skins.put(key, skin);
        else if (!SystemSettings.isDebugBuild()) LangHelper.throwNotAllowed();
    }

    public static void freeMemory(CacheReleaser releaser) {
        if (!useFactory) {
            DragRacingApp.logDebug("FREE MEMORY");

            // collect used
            AssetUsage assetUsage = new AssetUsage(atlases, skins);
            // The releaser receives an AssetUsage built over both maps; the atlas and skin names
            // it reports afterwards are removed and disposed below.
            releaser.release(assetUsage);

            // dispose released
            for (String key : assetUsage.getAtlasNames())
                removeAtlas(key);
            for (String key : assetUsage.getSkinNames())
                if (useFactory) LangHelper.throwNotAllowed();
                else {
                    // Skins are removed and disposed the same way removeAtlas handles atlases.
                    Skin skin = skins.remove(key);
                    if (skin != null) skin.dispose();
                }
            // System.gc is only a request to the runtime; collection is not guaranteed.
            System.gc();
        }
    }

    public static void setFileResolver(FileResolver resolver) {
        fileResolver = resolver;
    }
}
