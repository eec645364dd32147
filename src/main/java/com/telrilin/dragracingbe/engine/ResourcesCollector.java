/*
 * Tracks which cached resources nobody uses: it starts from copies of all atlas and skin keys, and
 * each screen removes the keys it still needs; whatever is left is what Engine.freeMemory
 * disposes.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.Map;

public class ResourcesCollector {

    private ArrayList<String> atlases, skins, textures;

    public ResourcesCollector(Map<String, TextureAtlas> atlases, Map<String, Skin> skins){
        this.atlases = new ArrayList<String>(atlases.keySet());
        this.skins  = new ArrayList<String>(skins.keySet());
        // Starts empty, so texturesUsed has nothing to remove and getNotUsedTextures returns an
        // empty list.
        this.textures = new ArrayList<String>();
    }

    public ArrayList<String> getNotUsedAtlases(){
        return atlases;
    }
    public ArrayList<String> getNotUsedSkins(){
        return skins;
    }
    public ArrayList<String> getNotUsedTextures(){
        return textures;
    }

    public void skinsUsed(SkinFactory... skinKeys){
        for (SkinFactory skinId : skinKeys) {
            // Removes the key given by getSkinPath; a key not in the list is ignored.
            this.skins.remove(skinId.getSkinPath());
        }
    }

    public void texturesUsed(String... textureKeys){
        for (String textureKey : textureKeys) {
            this.textures.remove(textureKey);
        }
    }

    public void atlasesUsed(String... atlasKeys){
        for (String atlasKey : atlasKeys) {
            System.out.println("RC AtlasUsed: " + atlasKey);
            this.atlases.remove(atlasKey);
        }
    }
}
