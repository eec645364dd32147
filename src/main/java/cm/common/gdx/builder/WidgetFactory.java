/*
 * Static entry points for building scene2d widgets. Each factory call takes a shared builder,
 * binds the new or given actor to a container group or a screen's root group, and returns the
 * builder for chained settings. All shared state is created in the create callback of the
 * lifecycle returned by createModule and set to null in its dispose, so the factory methods work
 * only between those two calls. A weak map from actor to LayoutEntry lets releaseAll and
 * releaseChildren re-apply the recorded alignment and parent-size copying.
 */
package cm.common.gdx.builder;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.AppCore;
import cm.common.util.link.Linkable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TiledImage;
import com.badlogic.gdx.utils.Array;

import java.util.WeakHashMap;

public class WidgetFactory {

    /**
     * Weak keys let an entry go once its actor is no longer strongly referenced, so the map never
     * keeps dead actors alive.
     */
    static WeakHashMap<Actor, LayoutEntry> stateByActor;
    static StyleFactory gameServices;
    /**
     * Every single-actor factory method gets this same ActorBuilder, so a chain should be finished
     * before the next factory call starts another one on it.
     */
    static MainThreadLocal<ActorBuilder> builders;
    /**
     * This ActorArray is shared too: createArray returns the same instance each time, so a later
     * call replaces the array that getActors returns to earlier callers.
     */
    static MainThreadLocal<ActorArray> arrayBuilders;
    static MainThreadLocal<ActorArrayBuilder> tableBuilders;

    /**
     * The returned lifecycle must be registered so its create runs before any factory method.
     * Until then, and again after dispose, the holders are null and factory calls throw
     * NullPointerException.
     */
    public static AppLifecycle createModule() {
        return new AppAdapter() {
            @Override
            public final void create() {
                stateByActor = new WeakHashMap<Actor, LayoutEntry>();
                gameServices = AppCore.getService(StyleFactory.class);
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
                // Clearing before nulling empties the map even if another reference to it
                // survives.
                stateByActor.clear();
                stateByActor = null;
                gameServices = null;
                builders = null;
                arrayBuilders = null;
                tableBuilders = null;
            }
        };
    }

    /**
     * Re-applies layout to the direct children of parent only, not to deeper descendants, and a
     * null parent is ignored.
     */
    @Deprecated
    public static void releaseChildren(Group parent) {
        if (parent != null) {
            final Array<Actor> children = parent.getChildren();
            for (int i = 0, n = children.size; i < n; ++i) {
                Actor actor = children.get(i);
                release(actor);
            }
        }
    }

    /**
     * An actor with no recorded entry is left unchanged, and a call with no arguments does
     * nothing.
     */
    public static void releaseAll(Actor... actors) {
        for (Actor actor : actors) {
            release(actor);
        }
    }

    // re-applies the recorded alignment and parent-size copy to the actor
    private static void release(Actor actor) {
        LayoutEntry layoutEntry = stateByActor.get(actor);
        if (layoutEntry != null) {
            // Alignment and size copying are independent: a null align skips repositioning, while
            // the size copy below may still run.
            if (layoutEntry.align != null) {
                CreateHelper.alignToActor(layoutEntry.x, layoutEntry.y, actor, layoutEntry.actor, layoutEntry.align);
            }
            // The size copy needs a parent, so an actor not yet added to a group keeps its current
            // size.
            if (layoutEntry.copyDimension && actor.getParent() != null) {
                CreateHelper.copySize(actor.getParent(), actor);
            }
        }
    }

    public static <T extends Actor> ActorBuilder<T> builderFor(CGroup container, T actor) {
        return WidgetFactory.currentBuilder().actor(container, actor);
    }

    /**
     * Same as the CGroup overload, with the screen's root group as the container.
     */
    public static <T extends Actor> ActorBuilder<T> builderFor(BaseScreen screen, T actor) {
        return WidgetFactory.currentBuilder().actor(screen.getRootGroup(), actor);
    }

    /**
     * The type must be an Actor that is also Linkable to the value type, and the work is handed to
     * the shared ActorArrayBuilder.
     */
    public static <V, T extends Actor & Linkable<V>> ActorArrayBuilder<V, T> createActors(BaseScreen screen, Class<T> type, V... values) {
        return tableBuilders.get().createActors(screen.getRootGroup(), type, values);
    }

    public static <V, T extends Actor & Linkable<V>> ActorArrayBuilder<V, T> createActors(CGroup parent, Class<T> type, V... values) {
        return tableBuilders.get().createActors(parent, type, values);
    }

    public static <T extends Actor> ActorArray<T> createArray(Group group, Class<T> type, int length) {
        return arrayBuilders.get().create(group, type, length);
    }

    public static ActorBuilder<CImage> image(CGroup container, RegionAssetDescriptor imageRef) {
        return ActorBuilder.addImage(WidgetFactory.currentBuilder(), container, imageRef);
    }

    /**
     * Passes a null container and ends the chain at once. The cast is needed because
     * currentBuilder returns a raw ActorBuilder, so done() yields the erased type.
     */
    public static CImage image(RegionAssetDescriptor imageRef) {
        return (CImage) ActorBuilder.addImage(WidgetFactory.currentBuilder(), null, imageRef).done();
    }

    public static ActorBuilder<CImage> image(CGroup container) {
        return ActorBuilder.addImage(WidgetFactory.currentBuilder(), container, null);
    }

    public static ActorBuilder<TiledImage> tiledImage(CGroup container, RegionAssetDescriptor imageRef, int width, int height) {
        return ActorBuilder.addTiledImage(WidgetFactory.currentBuilder(), container, imageRef, width, height);
    }

    public static ActorBuilder<CImage> image(BaseScreen screen) {
        return ActorBuilder.addImage(WidgetFactory.currentBuilder(), screen.getRootGroup(), null);
    }

    public static ActorBuilder<CImage> image(BaseScreen screen, RegionAssetDescriptor imageRef) {
        return ActorBuilder.addImage(WidgetFactory.currentBuilder(), screen.getRootGroup(), imageRef);
    }

    public static ActorBuilder<CLabel> label(CGroup container, AssetDescriptor labelStyle) {
        return WidgetFactory.currentBuilder().label(container, labelStyle);
    }

    public static ActorBuilder<CTextField> textField(CGroup container, AssetDescriptor fieldStyle) {
        return WidgetFactory.currentBuilder().textField(container, fieldStyle);
    }

    /**
     * Shorthand for label followed by text on the same builder.
     */
    public static ActorBuilder<CLabel> label(CGroup container, AssetDescriptor labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().label(container, labelStyle).text(labelText);
    }

    public static ActorBuilder<CLabel> label(BaseScreen screen, AssetDescriptor labelStyle) {
        return WidgetFactory.currentBuilder().label(screen.getRootGroup(), labelStyle);
    }

    public static ActorBuilder<CLabel> label(BaseScreen screen, AssetDescriptor labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().label(screen.getRootGroup(), labelStyle).text(labelText);
    }

    /**
     * Takes a ready LabelStyle object instead of an asset descriptor, as FpsOverlay does with the
     * default skin's style.
     */
    public static ActorBuilder<CLabel> label(CGroup container, LabelStyle labelStyle, String labelText) {
        return WidgetFactory.currentBuilder().label(container, labelStyle).text(labelText);
    }

    public static ActorBuilder<Button> button(CGroup container, RegionAssetDescriptor up, RegionAssetDescriptor down) {
        return ActorBuilder.addButton(WidgetFactory.currentBuilder(), container, up, down);
    }

    /**
     * Defaults the label text to the empty string.
     */
    public static ActorBuilder<CTextButton> textButton(CGroup container, RegionAssetDescriptor button, AssetDescriptor labelStyle) {
        return WidgetFactory.textButton(container, button, labelStyle, "");
    }

    public static ActorBuilder<CTextButton> textButton(CGroup container, RegionAssetDescriptor button, AssetDescriptor labelStyle, String labelText) {
        return ActorBuilder.addTextButton(WidgetFactory.currentBuilder(), labelText, container, button, labelStyle);
    }

    public static ActorBuilder<ImageButton> imageButton(CGroup container, RegionAssetDescriptor up, RegionAssetDescriptor down) {
        return ActorBuilder.addImageButton(WidgetFactory.currentBuilder(), container, up, down);
    }

    public static ActorBuilder<CTextButton> textButton(BaseScreen screen, RegionAssetDescriptor button, AssetDescriptor labelStyle, String labelText) {
        return ActorBuilder.addTextButton(WidgetFactory.currentBuilder(), labelText, screen.getRootGroup(), button, labelStyle);
    }

    // the label text is looked up by its localization id
    public static ActorBuilder<CTextButton> textButton(BaseScreen screen, RegionAssetDescriptor button, AssetDescriptor labelStyle, short labelText) {
        // The LocaleManager service turns the short id into text before the builder sees it, so
        // addTextButton gets a plain string, as in the overload above.
        return ActorBuilder.addTextButton(WidgetFactory.currentBuilder(), AppCore.getService(LocaleManager.class).getString(labelText), screen.getRootGroup(), button, labelStyle);
    }

    /**
     * The builder is returned raw, so each generic method above relies on an unchecked conversion
     * to its declared ActorBuilder type.
     */
    private static ActorBuilder currentBuilder() {
        return builders.get();
    }
}
