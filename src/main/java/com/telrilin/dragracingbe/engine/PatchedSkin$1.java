/*
 * Reads BitmapFont entries from skin JSON by taking a "file" value, resolving it first beside the
 * skin's font file and then as an internal asset, and sharing each font texture through
 * TextureCache under the font file's base name. The first read of a name loads the texture, sets
 * linear filtering and caches its region; later reads with that name reuse the cached region.
 * Writing emits an object holding only the font file path, with backslashes turned into forward
 * slashes.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

import lorvario.util.time.TimeLog;

class PatchedSkin$1 implements Json.Serializer {
    /**
     * Shared across reads; regions added here let later fonts with the same base name reuse one
     * texture.
     */
    final TextureCache textureCache;
    /**
     * Relative font paths in the JSON are resolved against this file's parent directory.
     */
    final FileHandle fontFile;

    PatchedSkin$1(TextureCache textureCache, FileHandle fontFile) {
        this.textureCache = textureCache;
        this.fontFile = fontFile;
    }

    private BitmapFont readFont(Json paramJson, JsonValue paramJsonValue)
    {
        String str = paramJson.readValue("file", String.class, paramJsonValue);

        // Lookup order is sibling of fontFile, then internal assets; if neither exists,
        // deserialization fails before any loading starts.
        FileHandle localFileHandle = fontFile.parent().child(str);
        if (!localFileHandle.exists()) {
            localFileHandle = Gdx.files.internal(str);
        }
        if (!localFileHandle.exists()) {
            throw new SerializationException("Font file not found: " + localFileHandle);
        }
        // From here str is the base name without extension, used both as the cache key and to find
        // a matching png next to the font file.
        str = localFileHandle.nameWithoutExtension();
        try {
            // This begin pairs with the end in the outer finally, so the timing block is closed
            // even when loading throws.
            if (TimeLog.enabled())
                TimeLog.begin("read BitmapFont (" + str + ")");
            // reuse a region already cached under the font's name
            if (textureCache.has(str, TextureRegion.class)) {
                TextureRegion localTextureRegion = textureCache.get(str, TextureRegion.class);
                localTextureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                BitmapFont.BitmapFontData localBitmapFontData = createFontData(localFileHandle);
                return new BitmapFont(localBitmapFontData, localTextureRegion, true);

            }
            BitmapFont.BitmapFontData localBitmapFontData = createFontData(localFileHandle);
            // Prefers, for example, title.png beside title.fnt; otherwise it falls back to the
            // imagePath recorded inside the font data, read as an internal file.
            FileHandle localFileHandle2 = localFileHandle.parent().child(str + ".png");
            if (!localFileHandle2.exists()) {
                localFileHandle2 = Gdx.files.internal(localBitmapFontData.imagePath);
            }
            try {
                if (TimeLog.enabled()) {
                    TimeLog.begin("getTextureRegion (" + str + ")");
                }
                TextureRegion red = new TextureRegion(new Texture(localFileHandle2));
                red.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                // Cached before the font is built, so a later read of the same name takes the
                // cached branch above.
                textureCache.add(str, red);
                // The true argument makes the font round glyph positions to integers.
                BitmapFont bitmapFont = new BitmapFont(localBitmapFontData, red, true);
                return bitmapFont;
            }
            finally {
                if (TimeLog.enabled()) {
                    TimeLog.end();
                }
            }
        }
        catch (RuntimeException e) {
            // Runtime failures from parsing or texture creation are rewrapped with the font path;
            // the not-found exception above is thrown outside this try and is not wrapped.
            throw new SerializationException("Error loading bitmap font: " + localFileHandle, e);
        }
        finally {
            if (TimeLog.enabled())
                TimeLog.end();
        }
    }

    private static BitmapFont.BitmapFontData createFontData(FileHandle paramFileHandle) {
        // The false argument loads the glyph data without flipping it vertically.
        return new BitmapFont.BitmapFontData(paramFileHandle, false);
    }

    @Override
    public final Object read(Json paramJson, JsonValue paramJsonValue, Class paramClass)
    {
        return readFont(paramJson, paramJsonValue);
    }

    @Override
    public final void write(Json paramJson, Object paramObject, Class paramClass)
    {
        BitmapFont localBitmapFont = (BitmapFont)paramObject;
        paramJson.writeObjectStart();
        // Only the path is stored; reading resolves it again through the lookup order in readFont.
        paramJson.writeValue("file", localBitmapFont.getData().fontFile.toString().replace('\\', '/'));
        paramJson.writeObjectEnd();
    }
}
