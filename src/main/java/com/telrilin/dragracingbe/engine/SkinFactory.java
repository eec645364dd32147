/*
 * Names three UI skins by JSON and texture path and loads one through SkinLoader.loadSkin, passing
 * both stored paths unchanged; LOADING_SKIN passes an empty texture path.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public enum SkinFactory {
	MENU_SKIN("uiskin.json", "uiskin.png"),
	
	RACE_SKIN("bikes/raceskin.json", "bikes/raceskin.png"),
	
	LOADING_SKIN("loading.json", "");
	
	String skinPath;
	String texturePath;
	
	SkinFactory(String skinJsonName, String skinPNGName) {
		this.skinPath = skinJsonName;
		this.texturePath = skinPNGName;
	} 
	
	public final String getSkinPath() {
		return skinPath;
	}
	
	public final String getTexturePath() {
		return texturePath;
	}
	
	public static Skin loadSkin(SkinFactory skinFactory) {
		Skin loadedSkin = SkinLoader.loadSkin(skinFactory.skinPath, skinFactory.texturePath);
		
		return loadedSkin;
	}
}
