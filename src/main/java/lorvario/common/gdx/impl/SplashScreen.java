/*
 * Splash screen that sets the game's frame delay to frameDelay while shown and restores the saved
 * value on hide. When atlasPath is set, it loads its own atlas directly, not through the factory
 * cache, and disposes it on hide.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import lorvario.common.gdx.ScreenStage;

public class SplashScreen extends ScreenStage {

	protected TextureAtlas atlas;
	protected String atlasPath;

	long savedFrameDelay;
	public long frameDelay = 200;

	@Override
	protected void showInternal() {
		savedFrameDelay = game.getFrameDelay();
		game.setFrameDelay(frameDelay);
		if (atlasPath != null) {
			loadAtlas();
		}
	}

	@Override
	protected void hideInternal() {
		game.setFrameDelay(savedFrameDelay);
		super.hideInternal();
		if (atlas != null) {
			atlas.dispose();
			atlas = null;
		}
	}

	protected void loadAtlas() {
		FileHandle h = GdxFactoryImpl.getFileHandle(atlasPath);
		atlas = new TextureAtlas(h);
	}

	/**
	 * The caller owns the returned atlas; hideInternal does not dispose it.
	 */
	protected TextureAtlas loadAtlas(String path) {
		FileHandle h = GdxFactoryImpl.getFileHandle(path);
		return new TextureAtlas(h);
	}

}
