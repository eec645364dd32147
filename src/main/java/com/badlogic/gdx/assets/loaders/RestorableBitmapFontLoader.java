/*
 * Loads BitmapFonts but reuses a font that the manager disposed with the restore flag. The cache
 * is registered as a listener in the constructor and collects such fonts. getDependencies fills
 * the inherited data field, either from the cached font or by parsing the file, and requests one
 * Texture per image path. loadSync then either takes the cached font out of the cache or builds a
 * new font from those textures. That call must follow getDependencies for the same file.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/** {@link AssetLoader} to load {@link BitmapFont} instances. Fonts disposed with the restore flag are reused instead of being
 * created again. */
public final class RestorableBitmapFontLoader extends BitmapFontLoader {
	/**
	 * Collects only BitmapFont instances disposed with restore set, keyed by file name.
	 */
	DisposedAssetCash<BitmapFont> cash = new DisposedAssetCash<BitmapFont>(BitmapFont.class);

	public RestorableBitmapFontLoader (FileHandleResolver resolver, AssetManagerEx manager) {
		super(resolver);
		// Without this registration the cache never receives disposed fonts and every load builds
		// a new font.
		manager.addAssetListener(cash);
	}

	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, BitmapFontParameter parameter) {
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		if (!cash.contains(fileName)) {
			// A parameter may supply prebuilt font data; otherwise the file is parsed, with flip
			// defaulting to false.
			this.data = parameter == null || parameter.bitmapFontData == null ? new BitmapFont.BitmapFontData(file,
				parameter == null ? false : parameter.flip) : parameter.bitmapFontData;
		} else {
			// Reuses the cached font's data instead of parsing the file again; the font stays in
			// the cache until loadSync.
			data = cash.disposedAssets.get(fileName).getData();
		}
		// Textures are requested in both branches, so they are loaded before loadSync runs.
		for (int i = 0; i < data.imagePaths.length; i++) {
			deps.add(new AssetDescriptor<Texture>(data.imagePaths[i], Texture.class));
		}
		return deps;
	}

	@Override
	public final BitmapFont loadSync (AssetManager manager, String fileName, FileHandle file, BitmapFontParameter parameter) {
		BitmapFont font = null;
		if (cash.contains(fileName)) {
			font = cash.remove(fileName);
		} else {
			// One region per page image, in image-path order, matching the page order in data.
			TextureRegion[] regs = new TextureRegion[data.getImagePaths().length];
			for (int i = 0, n = regs.length; i < n; i++) {
				regs[i] = new TextureRegion(manager.get(data.getImagePath(i), Texture.class));
				// Filters from the parameter, or Linear for both when there is no parameter.
				if (parameter != null)
					regs[i].getTexture().setFilter(parameter.minFilter, parameter.magFilter);
				else
					regs[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			// The last argument asks the font to use integer positions.
			font = new BitmapFont(data, new Array<TextureRegion>(regs), true);
		}
		return font;
	}
}
