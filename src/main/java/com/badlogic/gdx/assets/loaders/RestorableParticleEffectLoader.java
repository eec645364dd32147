/*
 * Loads ParticleEffects and reuses an effect disposed with the restore flag. getDependencies takes
 * the effect from the cache, or parses its emitters, into the data field. It then requests either
 * the atlas or one Texture per emitter image. During that step the image paths are rewritten to
 * the requested paths. load then attaches sprites using those same paths and clears data, so it
 * must follow getDependencies for the same file.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import java.io.File;

public final class RestorableParticleEffectLoader extends ParticleEffectLoader {
	/**
	 * Fed by the manager's dispose notifications registered in the constructor.
	 */
	DisposedAssetCash<ParticleEffect> cash = new DisposedAssetCash<ParticleEffect>(ParticleEffect.class);
	ParticleEffect data; // effect prepared in getDependencies() and finished in load()

	@Override
	public final ParticleEffect load (AssetManager am, String fileName, FileHandle file, ParticleEffectParameter param) {
		// Forwards to the overload, which ignores the file name.
		return load(am, file, param);
	}

	public RestorableParticleEffectLoader (FileHandleResolver resolver, AssetManagerEx manager) {
		super(resolver);
		manager.addAssetListener(cash);
	}

	public final ParticleEffect load (AssetManager am, FileHandle file, ParticleEffectParameter param) {
		// Relies on getDependencies having set data; it is null otherwise.
		ParticleEffect effect = data;
		if (param != null && param.atlasFile != null)
			effect.loadEmitterImages(am.get(param.atlasFile, TextureAtlas.class));
		else if (param != null && param.imagesDir != null) {
			// The images-directory and default branches both read the paths rewritten in
			// addDependency.
			loadEmitterImages(am);
		} else {
			file.parent();
			loadEmitterImages(am);
		}
		// Cleared so the next asset's getDependencies starts fresh and the effect is not retained.
		data = null;
		return effect;
	}

	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, ParticleEffectParameter param) {
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>(4);
		if (cash.contains(fileName)) {
			// The cached effect leaves the cache here, already at dependency time, rather than in
			// load.
			data = cash.remove(fileName);
		} else {
			data = new ParticleEffect();
			// A fresh effect parses its emitters, and the image paths become available for the
			// dependency list.
			data.loadEmitters(file);
		}
		if (param != null && param.atlasFile != null)
			deps.add(new AssetDescriptor(param.atlasFile, TextureAtlas.class));
		else if (param != null && param.imagesDir != null) {
			addDependency(param.imagesDir, deps);
		} else {
			// Without an atlas or an images directory, images are expected next to the effect
			// file.
			addDependency(file.parent(), deps);
		}
		return deps;
	}
	
	/**
	 * Maps each emitter image to a Texture under imagesDir and records one dependency per image,
	 * duplicates included.
	 */
	private void addDependency (FileHandle imagesDir, Array<AssetDescriptor> dependencies) {
		Array<ParticleEmitter> emitters = data.getEmitters();
		for (int i = 0, n = emitters.size; i < n; i++) {
			ParticleEmitter emitter = emitters.get(i);
			Array<String> imagePaths = emitter.getImagePaths();
			for (int j = 0; j < imagePaths.size; j++) {
				String imagePath = imagePaths.get(j);
				// File class is for platform independent file paths.
				String dependencyFilePath = imagesDir.child(new File(imagePath.replace('\\', '/')).getName()).path();
				// Rewritten in place so that loadEmitterImages looks up the exact key that was
				// requested.
				imagePaths.set(j, dependencyFilePath);
				AssetDescriptor dependency = new AssetDescriptor(dependencyFilePath, Texture.class);
				dependencies.add(dependency);
			}
		}
	}
	
	private void loadEmitterImages (AssetManager am) {
		Array<ParticleEmitter> emitters = data.getEmitters();
		for (int i = 0, n = emitters.size; i < n; i++) {
			ParticleEmitter emitter = emitters.get(i);
			Array<String> imagePaths = emitter.getImagePaths();
			// Emitters without images keep their current sprites.
			if (imagePaths.size > 0) {
				Array<Sprite> sprites = new Array<Sprite>(imagePaths.size);
				for (String imagePath : imagePaths)
					sprites.add(new Sprite(am.get(imagePath, Texture.class)));
				emitter.setSprites(sprites);
			}
		}
	}
}
