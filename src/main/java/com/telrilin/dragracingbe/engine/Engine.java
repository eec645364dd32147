/*
 * Keeps static, name-keyed caches of texture atlases and skins so each asset is loaded once and
 * shared. Getters load on first request and return the cached object afterwards; add methods
 * register objects built elsewhere, and unload methods remove and dispose one entry. freeMemory
 * ties this to ScreenManager: it starts a ResourcesCollector with every cached key, lets the
 * screens strike out what they use, and disposes the rest.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.HashMap;
import java.util.Map;

public class Engine {

    private static Map<String, TextureAtlas> atlases = new HashMap<String, TextureAtlas>();
    private static Map<String, Skin> skins = new HashMap<String, Skin>();

    public static void dispose() {
        // Disposes every cached atlas and skin, then drops the references.
        for (TextureAtlas atlas : atlases.values()) {
            atlas.dispose();
        }
        for (Skin skin : skins.values()) {
            skin.dispose();
        }
        atlases.clear();
        skins.clear();
    }

    /**
     * Two target resolutions: 800x480 uses the base folder (empty suffix) and 480x320 the "small"
     * folder.
     */
    static ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
        new ResolutionFileResolver.Resolution(800,  480, ""),
        new ResolutionFileResolver.Resolution(480,320, "small")};
    static ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);


    // ATLAS
    public static TextureAtlas getAtlas(String atlasName) {
        if (!atlases.containsKey(atlasName)) {
            System.out.println("createAtlas: " + atlasName);
            System.out.println("getAtlas key: " + atlasName);
            // Only logs the path the resolver would choose for this name.
            System.out.println("getAtlas path: " + resolver.resolve(atlasName).path());
            atlases.put(atlasName, new TextureAtlas(Gdx.files.internal(atlasName)));
        }
        return atlases.get(atlasName);
    }

    public static void addAtlas(TextureAtlas atlas, String atlasName) {
        // A key already present keeps its first atlas; the passed one is not stored.
        if (!atlases.containsKey(atlasName)) {
            atlases.put(atlasName, atlas);
        }
    }

    public static void unloadAtlas(String atlasName) {
        if (atlases.containsKey(atlasName)) {
            System.out.println("unloadAtlas engine: " + atlasName);
            atlases.remove(atlasName).dispose();
        }
    }

    public static TextureAtlas.AtlasRegion getTextureRegion(String atlasName, String imageName) {
        TextureAtlas atlas = getAtlas(atlasName);
        // Loads the atlas on first use; libGDX returns null when the atlas has no region of that
        // name.
        TextureAtlas.AtlasRegion ar = atlas.findRegion(imageName);
        return ar;
    }

    public static Sprite getTextureRegionSprite(String atlasName, String imageName) {
        TextureAtlas atlas = getAtlas(atlasName);
        Sprite s = atlas.createSprite(imageName);
        return s;
    }

    // SKIN

    public static Skin getSkin(String jsonName, String textureName) {
        if (!skins.containsKey(jsonName)) {
            // Cached under the JSON name alone, so a later call with the same JSON but another
            // texture gets the first skin.
            skins.put(jsonName, new SkinDispose(Gdx.files.internal(jsonName), Gdx.files.internal(textureName)));
        }
        return skins.get(jsonName);
    }

    public static void addSkin(Skin skin, String key) {
        if (!skins.containsKey(key)) {
            skins.put(key, skin);
        }
    }

    public static void unloadSkin(String key) {
        if (skins.containsKey(key)) {
            Skin skin = skins.remove(key);
            skin.dispose();
        }
    }

    public static void freeMemory() {
        System.out.println("FREE MEMORY");
        // get not used atlases
        ResourcesCollector rc = new ResourcesCollector(atlases, skins);
        // Every cached screen removes the keys it still needs from the collector; what remains is
        // disposed below.
        ScreenManager.get().resourseUsed(rc);
        for (String atlasKey : rc.getNotUsedAtlases()) {
            System.out.println("dispose atlas: " + atlasKey);
            unloadAtlas(atlasKey);
        }
        for (String skinsKey : rc.getNotUsedSkins()) {
            unloadSkin(skinsKey);
        }
        // Asks the VM to collect and then pauses half a second once the dispose calls are done.
        System.gc();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
