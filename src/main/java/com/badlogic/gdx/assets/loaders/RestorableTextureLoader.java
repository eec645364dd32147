/*
 * Loads Textures and reuses a Texture disposed with the restore flag. loadAsync takes a cached
 * texture, prepares its data, fills the inherited info and sets createGlHandle. loadSync then
 * writes a newly generated GL handle into the texture by reflection before TextureLoader.loadSync
 * runs. The flag is shared state, so the two calls must be paired per asset. A parameter that
 * supplies its own texture bypasses the cache and goes through the normal loading path.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import java.lang.reflect.Field;

/** {@link AssetLoader} for {@link Texture} instances. Textures disposed with the restore flag are reused and get a new GL
 * handle.
 * @see TextureLoader */
public class RestorableTextureLoader extends TextureLoader {
	/**
	 * Fills with textures the manager disposed with restore set.
	 */
	DisposedAssetCash<Texture> cash = new DisposedAssetCash<Texture>(Texture.class);
	/**
	 * Set by loadAsync for a reused texture and cleared by loadSync once a handle is assigned.
	 */
	boolean createGlHandle;
	TextureGlHandleSetter glHandleSetter;

	public RestorableTextureLoader (FileHandleResolver resolver, AssetManagerEx manager) {
		super(resolver);
		manager.addAssetListener(cash);
	}

	@Override
	public final void loadAsync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		// Checked only with assertions enabled; an explicit texture must be one of the cached
		// ones.
		assert parameter == null || parameter.texture == null || cash.disposedAssets != null && cash.disposedAssets.containsValue(parameter.texture, true);
		if (parameter == null || parameter.texture == null) {
			Texture texture = cash.remove(fileName);
			if (texture != null) {
				// Populates the state that TextureLoader.loadSync reads, in place of
				// super.loadAsync.
				info.filename = fileName;
				info.data = texture.getTextureData();
				info.texture = texture;
				// Data already prepared is left as is, so a second prepare call is avoided.
				if (!info.data.isPrepared()) {
					info.data.prepare();
				}
				createGlHandle = true;
				// Returning here skips super.loadAsync, so no new texture data is read from the
				// file.
				return;
			}
		}
		super.loadAsync(manager, fileName, file, parameter);
	}

	@Override
	public final Texture loadSync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		// Assigns the handle on the GL thread before super.loadSync uses the texture.
		if (createGlHandle) {
			if (glHandleSetter == null) {
				glHandleSetter = new TextureGlHandleSetter();
			}
			TextureGlHandleSetter.setGlHandle(info.texture);
			createGlHandle = false;
		}
		return super.loadSync(manager, fileName, file, parameter);
	}

	/**
	 * A Texture subclass whose static helper writes the private glHandle field of GLTexture.
	 */
	static final class TextureGlHandleSetter extends Texture {
		public TextureGlHandleSetter () {
			// Builds a zero-size texture and disposes it right away.
			super(new PixmapTextureData(new Pixmap(0, 0, Pixmap.Format.RGB565), null, false, true));
			dispose();
		}

		static void setGlHandle (GLTexture tex) {
			try {
				Field field = GLTexture.class.getDeclaredField("glHandle");
				field.setAccessible(true);
				// A freshly generated GL texture name replaces the stale handle.
				field.set(tex, Gdx.gl.glGenTexture());
			} catch (Throwable e) {
				// On failure the error is only printed and the texture keeps its old handle.
				e.printStackTrace();
			}
		}
	}
}
