/*
 * Loads a Skin and reuses one disposed with the restore flag. getDependencies requests the atlas
 * and any listed fonts. Without a parameter, the atlas is the file's path with its extension
 * replaced by ".atlas". All construction happens in loadSync, which takes the cached skin or
 * builds a new one. It uses the loaded atlas when one was named and otherwise builds an empty Skin
 * and loads the file into it.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

/**
 * The cache is registered as a manager listener in the constructor, so disposed skins flow back
 * into it.
 */
public class RestorableSkinLoader extends AsynchronousAssetLoader<Skin, RestorableSkinLoader.SkinParameter> {
	
	DisposedAssetCash<Skin> cash = new DisposedAssetCash<Skin>(Skin.class);
	private AssetManagerEx manager;
	
	public RestorableSkinLoader (FileHandleResolver resolver, AssetManagerEx manager) {
		super(resolver);
		this.manager = manager;
		manager.addAssetListener(cash);
	}

	@Override
	public Array getDependencies (String fileName, FileHandle file, 
		SkinParameter parameter) {
		
		Array array = new Array();

		// No parameter means the atlas is assumed, for example "ui/skin.json" requesting
		// "ui/skin.atlas".
		if (parameter == null) {
			String atlasFile = file.pathWithoutExtension() + ".atlas";
			array.add(new AssetDescriptor<TextureAtlas>(atlasFile, TextureAtlas.class));
		} else {

			// A parameter with a null atlas path requests no atlas, and loadSync then builds the
			// skin without one.
			if (parameter.textureAtlasPath != null) {
				String atlasFile = parameter.textureAtlasPath;
				array.add(new AssetDescriptor<TextureAtlas>(atlasFile, TextureAtlas.class));
			}
			if (parameter.fonts != null) {
				for (int i = 0; i < parameter.fonts.length; i++) {
					String path = parameter.fonts[i];
					// fontParams is indexed in parallel with fonts, so when it is present it must
					// be at least as long as fonts; a null entry loads that font without
					// parameters.
					BitmapFontLoader.BitmapFontParameter fontParam = parameter.fontParams != null ? parameter.fontParams[i] : null;
					array.add(new AssetDescriptor<BitmapFont>(path, BitmapFont.class, fontParam));
				}
			}
		}
		return array;
	}

	/**
	 * Nothing happens off the main thread; the Skin is created in loadSync.
	 */
	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, 
			SkinParameter parameter) {
	}

	@Override
	public Skin loadSync (AssetManager manager, String fileName, FileHandle file, 
			SkinParameter parameter) {

		Skin skin;
		if (cash.contains(fileName)) {
			// Dependencies are still requested for a cached skin, but the cached instance is
			// returned as is.
			skin = cash.remove(fileName);
		} else {
			// The atlas path is derived with the same rule as in getDependencies, so the lookup
			// key matches what was requested.
			String textureAtlasPath = parameter == null ? file.pathWithoutExtension() + ".atlas" : parameter.textureAtlasPath;
			if (textureAtlasPath != null) {
				TextureAtlas atlas = manager.get(textureAtlasPath, TextureAtlas.class);
				skin = new Skin(file, atlas);
			} else {
				skin = new Skin();
				skin.load(file);
			}
		}
		return skin;
	}
	
	static public final class SkinParameter extends AssetLoaderParameters<Skin> {
		/** Path of the atlas file to load. If null, the skin is loaded without an atlas. */
		public String textureAtlasPath = null;
		/** Optional names of fonts to load. */
		public String[] fonts = null;
		/** Optional font parameters, one for each font name. Can be null or individual entries can be null. */
		public BitmapFontLoader.BitmapFontParameter[] fontParams = null;

		public SkinParameter () {
		}
	}

}
