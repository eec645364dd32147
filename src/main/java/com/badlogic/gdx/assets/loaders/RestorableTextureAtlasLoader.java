/*
 * Loads TextureAtlases and reuses one disposed with the restore flag. For a cached atlas,
 * getDependencies parses only the atlas data and requests each page texture. load then takes the
 * atlas from the cache and adds the reloaded page textures back into its texture set. Uncached
 * atlases go through TextureAtlasLoader unchanged. In both cases load reads the data field that
 * getDependencies left, so it must follow getDependencies for the same file.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;

/** {@link AssetLoader} for {@link TextureAtlas} instances. Atlases disposed with the restore flag are reused and get their
 * reloaded {@link Texture} instances attached again. */
public class RestorableTextureAtlasLoader extends TextureAtlasLoader {
	/**
	 * Registered with the manager in the constructor; holds atlases disposed with restore set.
	 */
	DisposedAssetCash<TextureAtlas> cash = new DisposedAssetCash<TextureAtlas>(TextureAtlas.class);

	public RestorableTextureAtlasLoader (FileHandleResolver resolver, AssetManagerEx manager) {
		super(resolver);
		manager.addAssetListener(cash);
	}

	@Override
	public final TextureAtlas load (AssetManager assetManager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
		TextureAtlas atlas;
		// The cache is checked again here, so getDependencies and load must see the same cache
		// state for a file.
		if (cash.contains(fileName)) {
			atlas = cash.remove(fileName);
			ObjectSet<Texture> textures = atlas.getTextures();
			for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
				// Backslashes become forward slashes, so "pages\\a.png" is looked up as
				// "pages/a.png".
				Texture texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
				// Checked only when assertions are enabled; regions must already point at the same
				// Texture instance the manager returns.
				assert usesTexture(atlas, texture) : "Incorrect texture instance";
				// Puts the page texture back into the atlas's set of owned textures.
				textures.add(texture);
			}
		} else {
			atlas = super.load(assetManager, fileName, file, parameter);
		}
		return atlas;
	}

	/** Checks whether any region of the atlas refers to the given texture instance. */
	private static boolean usesTexture (TextureAtlas atlas, Texture texture) {
		// Linear scan over all regions; it stops at the first region using this texture.
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
			if (region.getTexture() == texture) return true;
		}
		return false;
	}

	@Override
	public final Array getDependencies (String fileName, FileHandle atlasFile, TextureAtlasParameter parameter) {
		Array array;
		if (cash.contains(fileName)) {
			array = new Array();
			// Parses the atlas description only, with no textures, so that load can walk the page
			// list.
			data = new TextureAtlas.TextureAtlasData(atlasFile, atlasFile.parent(), parameter != null && parameter.flip);
			for (TextureAtlas.TextureAtlasData.Page page : data.getPages())
				array.add(new AssetDescriptor(page.textureFile, Texture.class));
		} else {
			array = super.getDependencies(fileName, atlasFile, parameter);
		}
		return array;
	}

}
