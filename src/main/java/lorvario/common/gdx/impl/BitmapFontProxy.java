package lorvario.common.gdx.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.SerializationException;

import lorvario.util.time.TimeLog;

/**
 * Wraps the data and region of an already loaded font, keeping the skin, skin file and path needed
 * to load a separate copy through createBitmapFont.
 */
public class BitmapFontProxy extends BitmapFont {

    String path;
    Skin skin;
    FileHandle skinFile;

    public BitmapFontProxy(Skin skin, FileHandle skinFile, String path, BitmapFont font) {
        super(font.getData(), font.getRegion(), font.usesIntegerPositions());
        this.path = path;
        this.skin = skin;
        this.skinFile = skinFile;
    }

    public BitmapFont createBitmapFont() {

        FileHandle fontFile = skinFile.parent().child(path);
        if (!fontFile.exists())
            fontFile = Gdx.files.internal(path);
        // Both lookup locations failed, so loading stops here.
        if (!fontFile.exists()) throw new SerializationException("Font file not found: " + fontFile);

        // Use a region with the same name as the font, else use a PNG file in the same directory as the FNT file.
        String regionName = fontFile.nameWithoutExtension();

        BitmapFont font;
        TimeLog.Event event = null;
        if (TimeLog.enabled()) {
            event = TimeLog.begin("loadFont:" + path);
        }
        try {
            // The variant using a skin region overrides dispose with an empty body, so disposing
            // that font leaves the skin's texture untouched.
            if (!skin.has(regionName, TextureRegion.class)) {
                FileHandle imageFile = fontFile.parent().child(regionName + ".png");
                if (imageFile.exists())
                    font = new BitmapFont(fontFile, imageFile, false);
                else
                    font = new BitmapFont(fontFile, false);
            } else {
                font = new BitmapFont(fontFile, skin.get(regionName, TextureRegion.class), false) {
                    @Override
                    public void dispose() {
                    }
                };
            }
            return font;

        } catch (RuntimeException ex) {
            throw new SerializationException("Error loading bitmap font: " + fontFile, ex);
        } finally {
            if (TimeLog.enabled()) {
                TimeLog.end(event);
            }
        }
    }

    /**
     * Left empty so disposing the proxy leaves the shared data and region of the wrapped font
     * usable.
     */
    @Override
    public void dispose() {
        // do nothing
    }
}
