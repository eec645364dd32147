/*
 * Turns a text key into a libGDX object of the requested type. Nine-patches, atlases and regions
 * come straight from gdxFactory by name, Image and NinePatchImage wrap a fetched region or
 * nine-patch, and gdxFactory builds TextButton. Null text gives null, an unmatched type goes to
 * parseFailure, and any exception goes to handle; null is returned unless one of those throws.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.NinePatchImage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;

import lorvario.xstream.impl.AbstractConverter;

public class GdxConverter extends AbstractConverter<Object> {
    /**
     * These types are passed to the base constructor as the ones this converter declares it
     * supports.
     */
    static Class<?>[] SUPPORTED_CLASSES = { NinePatch.class,
            TextureAtlas.class, TextureRegion.class, NinePatchImage.class,
            Image.class, TextButton.class };
    protected GdxFactory gdxFactory;

    public GdxConverter() {
        super(SUPPORTED_CLASSES);
    }

    public GdxFactory getGdxFactory() {
        return gdxFactory;
    }

    public void setGdxFactory(GdxFactory gdxFactory) {
        this.gdxFactory = gdxFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getValue(String text, Class<T> type) {
        try {
            if (text != null) {
                // The branches are checked in this order, so the first isAssignableFrom match
                // decides which object is built.
                if (isAssignableFrom(type, NinePatch.class)) {
                    return (T) gdxFactory.getNinePatch(text);
                } else if (isAssignableFrom(type, TextureAtlas.class)) {
                    return (T) gdxFactory.getTextureAtlas(text);
                } else if (isAssignableFrom(type, TextureRegion.class)) {
                    return (T) gdxFactory.getTextureRegion(text);
                } else if (isAssignableFrom(type, Image.class)) {
                    TextureRegion textureRegion = gdxFactory
                            .getTextureRegion(text);
                    // Scaling.stretch fills the image's bounds, 1 is libGDX's Align.center, and
                    // the text key becomes the actor's name.
                    Image image = new Image(new TextureRegionDrawable(textureRegion), Scaling.stretch,
                            1);
                    image.setName(text);
                    return (T) image;
                } else if (isAssignableFrom(type, NinePatchImage.class)) {
                    NinePatch ninePatch = gdxFactory.getNinePatch(text);
                    return (T) new NinePatchImage(ninePatch);
                } else if (isAssignableFrom(type, TextButton.class)) {
                    return (T)gdxFactory.createTextButton(text);
                } else {
                    parseFailure(text, type);
                }
            }
        } catch (Exception e) {
            handle("Failed get value of class " + type + " from text: "
                    + text, e);
        }
        return null;
    }
}
