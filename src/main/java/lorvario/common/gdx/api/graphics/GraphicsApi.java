/*
 * Declares graphics services for a gdx application. It clears the screen, looks up skins, styles,
 * drawables, nine-patches, textures, atlases and regions by name, and loads textures from bytes or
 * a URL. Atlas handling can be extended through a holder of a String-typed callable for atlas
 * names and a registry of processors that each receive an atlas page pixmap. Declares names for a
 * system skin and a default skin, and two delimiter constants.
 */
package lorvario.common.gdx.api.graphics;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.registry.Registry;

public interface GraphicsApi extends GdxApi {
    String SYSTEM_SKIN_NAME = "system";
    String DEFAULT_SKIN_NAME = "default";

    /**
     * Both delimiters are the same character, so the delimiter alone cannot tell a skin-style name
     * from an atlas-texture name.
     */
    String SKIN_STYLE_DELIMITER = ">";
    String ATLAS_TEXTURE_DELIMITER = ">";

    void clearGraphics();

    /**
     * Takes the clear colour as four float channels; the no-argument overload takes no colour.
     */
    void clearGraphics(float red, float green, float blue, float alpha);

    TextButton createTextButton(String style);

    Skin getDefaultSkin();

    /**
     * Returns the default skin name.
     */
    @Deprecated
    String getDefaultSkinName();

    Drawable getDrawable(String name);

    NinePatch getNinePatch(String name);

    NinePatchDrawable getNinePatchDrawable(String name);

    Skin getSkin(String name);

    SpriteBatch getSpriteBatch();

    <T extends Object> T getStyle(String keyTuple, Class<T> classStyle);

    Skin getSystemSkin();

    Texture getTexture(FileHandle fhandle);

    /**
     * Loads by a path string and a Files.FileType, while the other overload takes a FileHandle.
     */
    Texture getTexture(String url, Files.FileType fileType);

    TextureAtlas getTextureAtlas(String key);

    TextureRegion getTextureRegion(String key);

    /**
     * The two-argument forms take the atlas key and the region name apart, while the one-argument
     * forms take a single key.
     */
    TextureRegion getTextureRegion(String key, String regionName);

    TextureRegionDrawable getTextureRegionDrawable(String key);

    TextureRegionDrawable getTextureRegionDrawable(String atlas, String regionName);

    /**
     * Returns a TextureRegion built from a byte array; both type arguments of pixmapTransformer
     * are Pixmap.
     */
    TextureRegion loadTextureFromBytes(byte[] imageBytes, Callable.CRP<Pixmap, Pixmap> pixmapTransformer);

    /**
     * Both returns a TextureRegion and takes a callback typed on TextureRegion.
     */
    TextureRegion loadTextureFromURL(String url, Callable.CP<TextureRegion> textureCallback);

    /**
     * Returns a Holder wrapping a callable typed on String for both arguments, not the callable
     * itself.
     */
    Holder<Callable.CRP<String, String>> textureAtlasNameTransformer();

    /**
     * Processors are kept in a Registry of the nested TextureAtlasProcessor type.
     */
    Registry<TextureAtlasProcessor> textureAtlasProcessors();

    interface TextureAtlasProcessor {
        /**
         * Receives the atlas key with one page, one region and a pixmap, and returns a Pixmap.
         */
        Pixmap processPagePixmap(String key, TextureAtlas.TextureAtlasData.Page page, TextureAtlas.TextureAtlasData.Region region, Pixmap pixmap);
    }

}
