/*
 * Builds each Skin from its file, found through the resolver, and from the Texture already held by
 * the AssetManager at parameter.texturePath. It then registers the skin with Engine under the
 * asset file name before returning it to the manager.
 */
package com.telrilin.dragracingbe.loader;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.Engine;

public class EngineSkinLoader extends SkinLoader {

	public EngineSkinLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Skin loadSync(AssetManager manager, String fileName, SkinParameter parameter) {
		// parameter must be non-null, and the texture must already be loaded, or manager.get
		// throws.
		Texture texture = manager.get(parameter.texturePath, Texture.class);			
		FileHandle fh = resolve(fileName);
		final Skin tmpSkin = new Skin(fh, texture);
		System.out.println("Skin File path: "+fh.path());
		Engine.addSkin(tmpSkin, fileName);
		return tmpSkin;
	}
}
