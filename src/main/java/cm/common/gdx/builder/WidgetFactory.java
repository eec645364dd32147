package cm.common.gdx.builder;

import cm.common.gdx.api.assets.AssetKey;
import cm.common.gdx.api.assets.StyleKey;
import cm.common.gdx.api.locale.Localization;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.services.GameServices;
import cm.common.gdx.core.Module;
import cm.common.gdx.core.ServiceLocator;
import cm.common.util.data.ValueBinding;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.c;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TiledImage;
import com.badlogic.gdx.utils.a_2;

import java.util.WeakHashMap;

/**
 * Static widget factory whose state exists only between its module's create and dispose. Before
 * create or after dispose, builders and the map are null, so every factory method fails with a
 * NullPointerException.
 */
public class WidgetFactory {

    /**
     * Weak keys let an entry vanish once its actor is no longer referenced elsewhere, so the map
     * does not keep discarded actors alive.
     */
    static WeakHashMap<b, LayoutEntry> stateByActor;
    static GameServices gameServices;
    static MainThreadLocal<ActorBuilder> builders;
    static MainThreadLocal<ActorArray> arrayBuilders;
    static MainThreadLocal<ActorArrayBuilder> tableBuilders;

    /**
     * Register this module before building any widget; create fills every static field the factory
     * methods read.
     */
    public static Module createModule() {
        return new Module() {
            @Override
            public final void create() {
                stateByActor = new WeakHashMap<b, LayoutEntry>();
                gameServices = ServiceLocator.get(GameServices.class);
                builders = new MainThreadLocal<ActorBuilder>() {
                    @Override
                    protected final ActorBuilder initialValue() {
                        return new ActorBuilder();
                    }
                };
                arrayBuilders = new MainThreadLocal<ActorArray>() {
                    @Override
                    protected final ActorArray initialValue() {
                        return new ActorArray();
                    }
                };
                tableBuilders = new MainThreadLocal<ActorArrayBuilder>() {
                    @Override
                    protected final ActorArrayBuilder initialValue() {
                        return new ActorArrayBuilder();
                    }
                };
            }

            @Override
            public final void dispose() {
                // Cleared before being dropped so entries do not outlive the module even if the
                // map is still referenced.
                stateByActor.clear();
                stateByActor = null;
                gameServices = null;
                builders = null;
                arrayBuilders = null;
                tableBuilders = null;
            }
        };
    }

    @Deprecated
    public static void releaseChildren(f parent) {
        if (parent != null) {
            final a_2<b> children = parent.getChildren();
            for (int i = 0, n = children.b; i < n; ++i) {
                b actor = children.a(i);
                release(actor);
            }
        }
    }

    /**
     * An empty call does nothing; a null varargs array throws a NullPointerException.
     */
    public static void releaseAll(b... actors) {
        for (b actor : actors) {
            release(actor);
        }
    }

    // re-applies the recorded alignment and parent-size copy to the actor
    private static void release(b actor) {
        // Actors with no recorded entry are left untouched.
        LayoutEntry layoutEntry = stateByActor.get(actor);
        if (layoutEntry != null) {
            if (layoutEntry.align != null) {
                CreateHelper.a(layoutEntry.posX, layoutEntry.posY, actor, layoutEntry.actor, layoutEntry.align);
            }
            // The size copy needs a parent, so an actor not yet attached only gets its alignment
            // re-applied.
            if (layoutEntry.copyDimension && actor.getParent() != null) {
                CreateHelper.b(actor.getParent(), actor);
            }
        }
    }

    public static <T extends b> ActorBuilder<T> builderFor(c container, T actor) {
        return WidgetFactory.currentBuilder().setActor(container, actor);
    }

    public static <T extends b> ActorBuilder<T> builderFor(BaseScreen screen, T actor) {
        return WidgetFactory.currentBuilder().setActor(screen.getRootGroup(), actor);
    }

    /**
     * Returns a builder held in tableBuilders rather than a new one per call.
     */
    public static <V, T extends b & ValueBinding<V>> ActorArrayBuilder<V, T> createActors(BaseScreen screen, Class<T> type, V... values) {
        return tableBuilders.get().createActors(screen.getRootGroup(), type, values);
    }

    public static <V, T extends b & ValueBinding<V>> ActorArrayBuilder<V, T> createActors(c parent, Class<T> type, V... values) {
        return tableBuilders.get().createActors(parent, type, values);
    }

    /**
     * Returns the ActorArray held in arrayBuilders, so the array from an earlier call is replaced.
     */
    public static <T extends b> ActorArray<T> createArray(f group, Class<T> type, int length) {
        return arrayBuilders.get().create(group, type, length);
    }

    public static ActorBuilder<CImage> image(c container, AssetKey imageRef) {
        return WidgetFactory.currentBuilder().addImage(container, imageRef);
    }

    /**
     * Passes a null container and calls build at once, returning the image itself instead of a
     * builder.
     */
    public static CImage image(AssetKey imageRef) {
        return (CImage) WidgetFactory.currentBuilder().addImage(null, imageRef).build();
    }

    public static ActorBuilder<CImage> image(c container) {
        return WidgetFactory.currentBuilder().addImage(container, null);
    }

    public static ActorBuilder<TiledImage> tiledImage(c container, AssetKey imageRef, int width, int height) {
        return WidgetFactory.currentBuilder().addTiledImage(container, imageRef, width, height);
    }

    public static ActorBuilder<CImage> image(BaseScreen screen) {
        return WidgetFactory.currentBuilder().addImage(screen.getRootGroup(), null);
    }

    public static ActorBuilder<CImage> image(BaseScreen screen, AssetKey imageRef) {
        return WidgetFactory.currentBuilder().addImage(screen.getRootGroup(), imageRef);
    }

    public static ActorBuilder<CLabel> label(c container, StyleKey labelStyle) {
        return WidgetFactory.currentBuilder().addStyledLabel(container, labelStyle);
    }

    public static ActorBuilder<CTextField> textField(c container, StyleKey fieldStyle) {
        return WidgetFactory.currentBuilder().addTextField(container, fieldStyle);
    }

    public static ActorBuilder<CLabel> label(c container, StyleKey labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().addStyledLabel(container, labelStyle).setText(labelText);
    }

    public static ActorBuilder<CLabel> label(BaseScreen screen, StyleKey labelStyle) {
        return WidgetFactory.currentBuilder().addStyledLabel(screen.getRootGroup(), labelStyle);
    }

    public static ActorBuilder<CLabel> label(BaseScreen screen, StyleKey labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().addStyledLabel(screen.getRootGroup(), labelStyle).setText(labelText);
    }

    public static ActorBuilder<CLabel> label(c container, LabelStyle labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().addLabel(container, labelStyle).setText(labelText);
    }

    public static ActorBuilder<Button> button(c container, AssetKey up, AssetKey down) {
        return WidgetFactory.currentBuilder().addButton(container, up, down);
    }

    public static ActorBuilder<CTextButton> textButton(c container, AssetKey button, StyleKey labelStyle) {
        // Same as the four-argument form with empty label text.
        return WidgetFactory.textButton(container, button, labelStyle, "");
    }

    public static ActorBuilder<CTextButton> textButton(c container, AssetKey button, StyleKey labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().addTextButton(labelText, container, button, labelStyle);
    }

    public static ActorBuilder<ImageButton> imageButton(c container, AssetKey up, AssetKey down) {
        return WidgetFactory.currentBuilder().addImageButton(container, up, down);
    }

    public static ActorBuilder<CTextButton> textButton(BaseScreen screen, AssetKey button, StyleKey labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().addTextButton(labelText, screen.getRootGroup(), button, labelStyle);
    }

    // the label text is looked up by its localization id
    public static ActorBuilder<CTextButton> textButton(BaseScreen screen, AssetKey button, StyleKey labelStyle, short labelText) {
        return WidgetFactory.currentBuilder().addTextButton(ServiceLocator.get(Localization.class).getString(labelText), screen.getRootGroup(), button, labelStyle);
    }

    /**
     * Every widget method starts its chain from this builder taken from builders.
     */
    private static ActorBuilder currentBuilder() {
        return builders.get();
    }
}
