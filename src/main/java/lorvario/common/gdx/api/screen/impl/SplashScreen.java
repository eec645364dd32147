/*
 * While shown, this screen swaps the game's frame delay for its own `frameDelay`. When hidden, it
 * restores the saved delay, disposes any loaded atlas and calls `destroy()`. `onShow` must
 * therefore run before `onHide`.
 */
package lorvario.common.gdx.api.screen.impl;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Map;

import lorvario.common.gdx.GdxHelper;

public class SplashScreen extends GenericScreen {

    protected String atlasPath;
    protected TextureAtlas atlas;
    /**
     * Game delay captured in `onShow` and written back in `onHide`; it stays 0 if the screen is
     * hidden without having been shown.
     */
    long savedFrameDelay;
    public long frameDelay = 100;

    @Override
    public void init() {
        super.init();
        historyDisabled = true;
    }

    @Override
    protected boolean isUiThread() {
        return GdxHelper.isGdxThread();
    }

    protected TextureAtlas loadAtlas(String path) {
        FileHandle file = Gdx.files.getFileHandle(path, Files.FileType.Internal);
        // Fails here with the path in the message, rather than letting `TextureAtlas` fail on a
        // missing internal file.
        if (!file.exists()) {
            throw new RuntimeException("Atlas not found: " + path);
        }
        return new TextureAtlas(file);
    }

    @Override
    protected void onHide() {
        game.setFrameDelay(savedFrameDelay);
        if (atlas != null) {
            atlas.dispose();
            // Nulling the field keeps a repeated `onHide` from disposing the same atlas twice.
            atlas = null;
        }
        destroy();
    }

    @Override
    protected void onShow(Map<String, Object> params) {
        savedFrameDelay = game.getFrameDelay();
        // use the splash frame delay until the screen is hidden
        game.setFrameDelay(frameDelay);
    }

}
