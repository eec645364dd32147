/*
 * Turns text values into libGDX graphics and UI objects, plus a few other supported types,
 * choosing how by the requested class. getValue tests the target type against one supported class
 * after another, and most branches build the result through the GraphicsApi bean. That bean, like
 * ClipApi, comes from the inherited context on first use and is cached. Null text gives null, an
 * unsupported type goes to parseFailure, and exceptions go to handle; in both of those cases the
 * result is null if they return.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.NinePatchImage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.q;
import com.badlogic.gdx.scenes.scene2d.utils.r;

import lorvario.common.gdx.animation.PlayerGdxAdapter;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.clip.ClipApi;
import lorvario.util.lang.StringHelper;
import lorvario.util.math.Insets2DFloat;
import lorvario.xstream.AbstractConverter;

public class GdxConverter extends AbstractConverter<Object> {
    /**
     * Passed to the base constructor; each listed class has a matching branch in getValue.
     */
    public static Class<?>[] SUPPORTED_CLASSES = new Class<?>[]{NinePatch.class,
            SpriteBatch.class, TextureAtlas.class, TextureRegion.class, NinePatchImage.class, Image.class,
            Label.class, TextButton.class, NinePatchDrawable.class,
            q.class, r.class, Label.LabelStyle.class, Insets2DFloat.class,
            PlayerGdxAdapter.class
    };
    /**
     * Both API fields stay null until their getter first runs, which needs the inherited context
     * to be set by then.
     */
    ClipApi clipApi;
    GraphicsApi graphicsApi;

    public GdxConverter() {
        super(SUPPORTED_CLASSES);
    }

    protected ClipApi getClipApi() {
        if (clipApi == null) clipApi = context.getBean(ClipApi.class);
        return clipApi;
    }

    @Deprecated
    protected GraphicsApi getGdxFactory() {
        return getGraphicsApi();
    }

    protected GraphicsApi getGraphicsApi() {
        if (graphicsApi == null) {
            graphicsApi = context.getBean(GraphicsApi.class);
        }
        return graphicsApi;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T> T getValue(String text, Class<T> type) {
        T result;
        if (text != null) {
            try {
                // The first matching check wins, so a type that would match more than one branch
                // gets the earlier one.
                if (isAssignableFrom(type, NinePatch.class)) {
                    result = (T) getGraphicsApi().getNinePatch(text);

                } else if (isAssignableFrom(type, SpriteBatch.class)) {
                    // The text is ignored; the shared sprite batch is returned.
                    result = (T) getGraphicsApi().getSpriteBatch();

                } else if (isAssignableFrom(type, TextureAtlas.class)) {
                    result = (T) getGraphicsApi().getTextureAtlas(text);

                } else if (isAssignableFrom(type, TextureRegion.class)) {
                    result = (T) getGraphicsApi().getTextureRegion(text);

                } else if (isAssignableFrom(type, Image.class)) {
                    TextureRegion textureRegion = getGraphicsApi().getTextureRegion(text);
                    result = (T) new Image(textureRegion);

                } else if (isAssignableFrom(type, Label.class)) {
                    // The text becomes the label's caption, drawn with the default skin, not a
                    // lookup key.
                    result = (T) new Label(text, getGraphicsApi().getDefaultSkin());

                } else if (isAssignableFrom(type, NinePatchImage.class)) {
                    NinePatch npd = getGraphicsApi().getNinePatch(text);
                    result = (T) new NinePatchImage(npd);

                } else if (isAssignableFrom(type, TextButton.class)) {
                    result = (T) getGraphicsApi().createTextButton(text);

                } else if (isAssignableFrom(type, Label.LabelStyle.class)) {
                    result = (T) getGraphicsApi().getStyle(text, Label.LabelStyle.class);
                } else if (isAssignableFrom(type, PlayerGdxAdapter.class)) {
                    // The adapter comes from the context and is bound to the text before it is
                    // returned.
                    PlayerGdxAdapter adapter = context.getBean(PlayerGdxAdapter.class);
                    adapter.bind(text);
                    result = (T) adapter;
                } else

                    if (isAssignableFrom(type, Insets2DFloat.class)) {
                        // The text is split by StringHelper.tokens and parsed into 4 ints, e.g.
                        // four tokens 1, 2, 3 and 4 give insets {1,2,3,4}.
                        int[] values = StringHelper.parseInts(StringHelper.tokens(text), 4);
                        result = (T) new Insets2DFloat(values);

                    } else if (isAssignableFrom(type, q.class)) {
                        // Both q and r are built from the texture region named by the text.
                        TextureRegion textureRegion = getGraphicsApi().getTextureRegion(text);
                        result = (T) new q(textureRegion);

                    } else if (isAssignableFrom(type, r.class)) {
                        TextureRegion textureRegion = getGraphicsApi().getTextureRegion(text);
                        result = (T) new r(textureRegion);

                    } else if (isAssignableFrom(type, NinePatchDrawable.class)) {
                        // Wraps the nine-patch named by the text in a drawable.
                        NinePatch npd = getGraphicsApi().getNinePatch(text);
                        result = (T) new NinePatchDrawable(npd);
                    } else {
                        parseFailure(text, type);
                        result = null;
                    }
            } catch (Exception e) {
                handle("Failed get value of class " + type + " from text: " + text, e);
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }
}
