/*
 * Wraps one static AssetManager shared by every Loader. The first constructor builds it with a
 * screen-resolution file resolver and custom Skin and TextureAtlas loaders, and later constructors
 * only empty it. Callers queue assets with addSkin or addAtlas, then call update repeatedly until
 * it returns true, reading getProgress meanwhile. clear disposes and nulls the manager, so the
 * next constructor rebuilds it. Any other call between clear and a new Loader meets a null
 * manager.
 */
package com.telrilin.dragracingbe.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.SkinFactory;

public class Loader implements AssetErrorListener  {

	/**
	 * Shared by every Loader; the first constructor builds it, and the first after clear() again.
	 */
	private static AssetManager manager;
	
	public Loader (){
		
		if (null==manager){

			// Chooses between assets for a 480x800 screen in the base folder and for a 320x480
			// screen under "small".
			ResolutionFileResolver.Resolution[] resolutions = {
				new ResolutionFileResolver.Resolution(480, 800, ""), 
				new ResolutionFileResolver.Resolution(320, 480, "small")
			};  		
			
			ResolutionFileResolver  resolver = new ResolutionFileResolver(
					new InternalFileHandleResolver(), 
					resolutions);
			
	        manager = new AssetManager();
	        // The first Loader built stays the error listener for every later instance.
	        manager.setErrorListener(this);
			manager.setLoader(Skin.class, new EngineSkinLoader(resolver));
			manager.setLoader(TextureAtlas.class, new EngineAtlasLoader(resolver));
		
		}else{
			// Unloads every asset in the shared manager, including those queued through other
			// Loader instances.
			manager.clear();
		}
	}
	
	public void clear (){
		manager.clear();
		manager.dispose();
		manager = null;
	}
	
	public boolean update (){
		return manager.update();
	}
	
	public float getProgress (){
		return manager.getProgress();
	}
	
	public int getAmmount (){
		// Counts both finished and still-queued assets.
		return manager.getLoadedAssets () + manager.getQueuedAssets ();
	}
	
	
	public void addSkin (SkinFactory skindata){
		// The texture path travels in the parameter and is read back by EngineSkinLoader.loadSync.
		manager.load(skindata.getSkinPath(), Skin.class, new SkinLoader.SkinParameter(skindata.getTexturePath()));
	}
	
	public void addAtlas (String atlasName){
		manager.load(atlasName, TextureAtlas.class);
	}
	
	@Override
	public void error(AssetDescriptor asset, Throwable t) {
		// Failures are only logged, and the load goes on for the remaining assets.
		System.out.println("AssetManagerTest" + "couldn't load asset '" + asset.fileName + "'");
		t.printStackTrace();
	}
}
