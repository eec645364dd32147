/*
 * Builds scene2d actors through a reusable fluent builder. Static factories create or take an
 * actor, add it to a parent when one is given, and return this thread's Builder. The Builder's
 * setters record position, size, scale and alignment until done() applies them and resets itself
 * for the next actor. All static state (graphics API, builder thread-locals and the weak map of
 * alignment records) exists only between the adapter's create() and dispose(), so factories work
 * only inside that window. align() and realign() reapply the records that done() stored.
 */
package cm.common.gdx.creation;

import static cm.common.gdx.api.screen.ScreenHelper.BUILD_SCALE;
import static cm.common.gdx.api.screen.ScreenHelper.SCREEN_SCALE_X;
import static cm.common.gdx.api.screen.ScreenHelper.SCREEN_SCALE_Y;

import cm.common.gdx.ColorHelper;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.GenericScreen;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.StyleSetter;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppAdapter;
import cm.common.util.lang.LangHelper;
import cm.common.util.link.Link;
import cm.common.util.link.LinkHelper;
import cm.common.util.link.LinkMultiple;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TiledImage;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import java.util.WeakHashMap;

public class Create {
    private static GfxApi gfxApi;
    /**
     * One Builder per thread, shared on the GDX thread; because it is stateful, a chain must reach
     * done() before another factory call on the same thread rebinds its actor.
     */
    private static GdxThreadLocal<Builder> builderThreadLocal;
    private static GdxThreadLocal<ArrayBuilder> arrayBuilderThreadLocal;
    private static GdxThreadLocal<ModelArrayBuilder> modelArrayBuilderThreadLocal;
    /**
     * Weak keys let actors that leave the scene be collected along with their records; only actors
     * built with align or copyDimension get an entry.
     */
    private static WeakHashMap<Actor, CreateProperties> properties;

    /**
     * The adapter must be registered so create() runs before any factory call; each call returns a
     * new adapter, and its create() and dispose() overwrite the shared statics.
     */
    public static AppAdapter getAdapter() {
        return new AppAdapter() {
            @Override
            public final void create() {
                properties = new WeakHashMap<>();
                gfxApi = App.get(GfxApi.class);

                // GdxThreadLocal's instance initializer calls initialValue() during construction,
                // so the GDX-thread Builder exists as soon as this object does.
                builderThreadLocal = new GdxThreadLocal<Builder>() {
                    @Override
                    protected final Builder initialValue() {
                        return new Builder();
                    }
                };

                arrayBuilderThreadLocal = new GdxThreadLocal<ArrayBuilder>() {
                    @Override
                    protected final ArrayBuilder initialValue() {
                        return new ArrayBuilder();
                    }
                };

                modelArrayBuilderThreadLocal = new GdxThreadLocal<ModelArrayBuilder>() {
                    @Override
                    protected final ModelArrayBuilder initialValue() {
                        return new ModelArrayBuilder();
                    }
                };
            }

            @Override
            public final void dispose() {
                // After this, every factory throws NullPointerException, because the thread-locals
                // and the map are null.
                properties.clear();
                properties = null;
                gfxApi = null;
                builderThreadLocal = null;
                arrayBuilderThreadLocal = null;
                modelArrayBuilderThreadLocal = null;
            }
        };
    }

    /**
     * Reapplies stored alignment to each direct child of g; children without a record are skipped
     * and a null group does nothing.
     */
    @Deprecated
    public static void realign(Group g) {
        if (g != null) {
            final Array<Actor> children = g.getChildren();
            final int n = children.size;
            for (int i = 0; i < n; i++) {
                alignActor(children.get(i));
            }
        }
    }

    /**
     * Reapplies the alignment and size copying that done() recorded; actors built without align or
     * copyDimension are left unchanged.
     */
    public static void align(Actor... actors) {
        for (Actor a : actors) {
            alignActor(a);
        }
    }

    /**
     * The stored x/y already include any BUILD_SCALE factor from pos(), so they are passed as they
     * are and not scaled again.
     */
    private static void alignActor(Actor a) {
        final CreateProperties props = properties.get(a);
        if (props != null) {
            if (props.align != null) {
                CreateHelper.alignToActor(props.x, props.y, a, props.target, props.align);
            }
            // Without a parent there is nothing to copy from, so a detached actor keeps its
            // current size.
            if (props.copyDimension && a.getParent() != null) {
                CreateHelper.copySize(a.getParent(), a);
            }
        }
    }

    /**
     * The returned builder is bound to the given actor; with a null parent the actor is not added
     * anywhere.
     */
    public static <T extends Actor> Builder<T> actor(CGroup parent, T actor) {
        return getBuilder().actor(parent, actor);
    }

    public static <T extends Actor> Builder<T> actor(GenericScreen parent, T actor) {
        return getBuilder().actor(parent.getRoot(), actor);
    }

    public static <T extends Actor> Builder<T> actor(BaseScreen parent, T actor) {
        return getBuilder().actor(parent.getRoot(), actor);
    }

    /**
     * Makes an array of class c from data with LinkHelper.newArray and adds it under the screen
     * root; the builder is this thread's shared instance, so the next array() call replaces its
     * array.
     */
    public static <V, T extends Actor & Link<V>> ModelArrayBuilder<V, T> array(GenericScreen parent, Class<T> c, V... data) {
        return modelArrayBuilderThreadLocal.get().create(parent.getRoot(), c, data);
    }

    public static <V, T extends Actor & Link<V>> ModelArrayBuilder<V, T> array(CGroup parent, Class<T> c, V... data) {
        return modelArrayBuilderThreadLocal.get().create(parent, c, data);
    }

    /**
     * Same as the model variant, but the array is sized by count rather than built from data.
     */
    public static <T extends Actor> ArrayBuilder<T> array(Group parent, Class<T> c, int size) {
        return arrayBuilderThreadLocal.get().create(parent, c, size);
    }

    /**
     * With a null image the CImage is created and added but has no region set.
     */
    public static Builder<CImage> image(CGroup parent, RegionAssetDescriptor image) {
        final Builder<CImage> b = getBuilder().actor(parent, new CImage());
        if (image != null) {
            final String img = image.region();
            // Only checked when assertions are enabled; without them an empty region name passes
            // through.
            assert (img != null && img.length() > 0) : " image must not be empty string";
            // The builder was just bound to a new CImage, so this first branch is the one taken.
            if (b.actor instanceof CImage) {
                b.actor.setImage(image);
            } else if (b.actor instanceof ImageSetter) {
                ((ImageSetter) b.actor).setImage(image);
            } else {
                LangHelper.throwNotAllowed();
            }
        }
        return b;
    }

    /**
     * Finishes at once, so the detached image gets bounds at 0,0 with its own width and height and
     * no scaling or alignment.
     */
    public static CImage image(RegionAssetDescriptor imagePath) {
        return image((CGroup) null, imagePath).done();
    }

    public static Builder<CImage> image(CGroup parent) {
        return image(parent, null);
    }

    /**
     * Width and height go straight to TiledImage without BUILD_SCALE, and the region is looked up
     * through App rather than the cached gfxApi.
     */
    public static Builder<TiledImage> tiledImage(CGroup parent, RegionAssetDescriptor image, int width, int height) {
        return getBuilder().actor(parent, new TiledImage(App.get(GfxApi.class).getRegion(image), width, height, 0));
    }

    public static Builder<CImage> image(GenericScreen parent) {
        return image(parent.getRoot());
    }

    public static Builder<CImage> image(GenericScreen parent, RegionAssetDescriptor image) {
        return image(parent.getRoot(), image);
    }

    /**
     * The style is resolved through gfxApi; the label's text stays empty until text() is called.
     */
    public static Builder<CLabel> label(CGroup parent, AssetDescriptor labelStyle) {
        return getBuilder().label(parent, labelStyle);
    }

    public static Builder<CTextField> textField(CGroup parent, AssetDescriptor style) {
        return getBuilder().textField(parent, style);
    }

    /**
     * Text is set once here, so calling text() again in the same chain trips the assertion.
     */
    public static Builder<CLabel> label(CGroup parent, AssetDescriptor labelStyle, String text) {
        return getBuilder().label(parent, labelStyle).text(text);
    }

    public static Builder<CLabel> label(GenericScreen parent, AssetDescriptor labelStyle) {
        return getBuilder().label(parent.getRoot(), labelStyle);
    }

    public static Builder<CLabel> label(GenericScreen parent, AssetDescriptor labelStyle, String text) {
        return getBuilder().label(parent.getRoot(), labelStyle).text(text);
    }

    public static Builder<CLabel> label(CGroup parent, LabelStyle labelStyle, String text) {
        return getBuilder().label(parent, labelStyle).text(text);
    }

    /**
     * The button style is built by gfxApi from the up and checked regions.
     */
    public static Builder<Button> button(CGroup parent, RegionAssetDescriptor up, RegionAssetDescriptor checked) {
        return getBuilder().actor(parent, new Button(gfxApi.getButtonStyle(up, checked)));
    }

    public static Builder<CTextButton> textButton(CGroup parent, RegionAssetDescriptor region, AssetDescriptor style) {
        return textButton(parent, region, style, "");
    }

    public static Builder<CTextButton> textButton(CGroup parent, RegionAssetDescriptor region, AssetDescriptor style, String text) {
        return getBuilder().actor(parent, new CTextButton(text, region, null, null, style));
    }

    public static Builder<ImageButton> imageButton(CGroup parent, RegionAssetDescriptor up, RegionAssetDescriptor image) {
        return getBuilder().actor(parent, new ImageButton(gfxApi.getImageButtonStyle(up, image)));
    }

    public static Builder<CTextButton> textButton(GenericScreen parent, RegionAssetDescriptor region, AssetDescriptor style, String text) {
        return textButton(parent.getRoot(), region, style, text);
    }

    /**
     * The localized string for textKey is looked up once, when the button is made.
     */
    public static Builder<CTextButton> textButton(GenericScreen parent, RegionAssetDescriptor region, AssetDescriptor style, short textKey) {
        return getBuilder().actor(parent.getRoot(), new CTextButton(App.get(LocaleApi.class).get(textKey), region, null, null, style));
    }

    /**
     * Returns the raw type, so each caller's type parameter is an unchecked assumption.
     */
    private static Builder getBuilder() {
        return builderThreadLocal.get();
    }

    /**
     * Records settings for the actor it is bound to and applies them in done(), which is the only
     * method that resets them; a chain left without done() carries its values into the next actor.
     */
    public final static class Builder<V extends Actor> {
        private Align align;
        private Actor alignBy;
        /**
         * Offsets in pixels; zero also serves as "not yet set" for the double-set assertions.
         */
        private float x;
        private float y;
        /**
         * Zero means done() keeps the actor's own width or height.
         */
        private float w;
        private float h;
        private float scaleX;
        private float scaleY;
        private boolean copyDimension;
        private boolean textSet;
        private boolean centerOrigin;
        private boolean isDone;
        private V actor;

        {
            // Scale factors multiply the actor's existing scale in done(), so 1 leaves it
            // unchanged.
            scaleX = 1.0f;
            scaleY = 1.0f;
            isDone = true;
        }

        public final Builder<V> textField(CGroup parent, AssetDescriptor style) {
            assert style != null : "CLabel style is not correct";
            final TextFieldStyle labelStyle = gfxApi.getTextFieldStyle(style);
            assert labelStyle != null : "CLabel style is not correct";
            // Binds the field directly rather than through actor(), with an empty starting text.
            actor = (V) new CTextField("", labelStyle);
            if (parent != null) {
                parent.addActor(actor);
            }
            return this;
        }

        public final Builder<V> style(AssetDescriptor style) {
            // With assertions off, an actor that is not a StyleSetter is silently left unchanged.
            assert (actor instanceof StyleSetter) : actor.getClass() + " is not implements StyleSetter interface.";
            if (actor instanceof StyleSetter) {
                StyleSetter s = (StyleSetter) actor;
                s.setStyle(style);
            }
            return this;
        }

        /**
         * Enables transform so the group's scale and rotation also apply to its children.
         */
        public final Builder<V> transform() {
            assert (actor instanceof Group) : "transform can be applied only to Group";
            if ((actor instanceof Group)) {
                Group group = (Group) actor;
                group.setTransform(true);
            }
            return this;
        }

        public final Builder<V> color(Color color) {
            actor.setColor(color);
            return this;
        }

        public final Builder<V> color(int color) {
            ColorHelper.setColor(actor, color);
            return this;
        }

        /**
         * Each channel keeps only its low 8 bits and is multiplied by 1/255: 255 gives 1.0, 128
         * gives about 0.502, and 256 wraps to 0.
         */
        public final Builder<V> color(int r, int g, int b, int a) {
            final float r1 = (r & 0xff) * 0.003921569f;
            final float g1 = (g & 0xff) * 0.003921569f;
            final float b1 = (b & 0xff) * 0.003921569f;
            final float a1 = (a & 0xff) * 0.003921569f;
            actor.setColor(r1, g1, b1, a1);
            return this;
        }

        /**
         * Same conversion with alpha fixed at fully opaque.
         */
        public final Builder<V> color(int r, int g, int b) {
            final float r1 = (r & 0xff) * 0.003921569f;
            final float g1 = (g & 0xff) * 0.003921569f;
            final float b1 = (b & 0xff) * 0.003921569f;
            actor.setColor(r1, g1, b1, 1.0f);
            return this;
        }

        public final Builder<V> label(CGroup parent, AssetDescriptor labelStyle) {
            // Checks the descriptor only; labelInstance asserts on the style that the lookup
            // returns.
            assert labelStyle != null : "CLabel style is not correct";
            return actor(parent, (V) labelInstance(gfxApi.getLabelStyle(labelStyle)));
        }

        public final Builder<V> label(CGroup parent, LabelStyle labelStyle) {
            return actor(parent, (V) labelInstance(labelStyle));
        }

        private static CLabel labelInstance(LabelStyle labelStyle) {
            assert labelStyle != null : "CLabel style is not correct";
            return new CLabel("", labelStyle);
        }

        /**
         * Rebinds the builder without clearing any recorded settings.
         */
        public final Builder<V> actor(Group parent, V actor) {
            this.actor = actor;
            if (parent != null) {
                parent.addActor(actor);
            }
            return this;
        }

        /**
         * An actor that is not a CLabel fails with ClassCastException when assertions are off.
         */
        public final Builder<V> contentAlign(CAlign labelAlignTarget, CAlign labelAlignSelf) {
            assert (actor instanceof CLabel) : "contentAlign must be invoked for CLabel";
            ((CLabel) actor).contentAlign(labelAlignTarget, labelAlignSelf);
            return this;
        }

        /**
         * Labels also get wrapping turned on, and the same value is passed as both alignment
         * arguments; any actor that is not a CLabel is cast to CImage.
         */
        public final Builder<V> contentAlign(CAlign labelAlign) {
            assert (labelAlign != null) : "contentAlign cant be null";
            assert (actor instanceof CLabel || actor instanceof CImage) : "contentAlign must be invoked for CLabel or CImage";
            if (actor instanceof CLabel) {
                final CLabel label = (CLabel) actor;
                label.setWrap(true);
                label.setAlignment(labelAlign.align, labelAlign.align);
            } else {
                final CImage image = (CImage) actor;
                image.setAlign(labelAlign.align);
            }
            return this;
        }

        /**
         * done() then copies the parent's size onto the actor and records the flag so align()
         * repeats the copy later.
         */
        public final Builder<V> copyDimension() {
            assert !copyDimension : "copyDimension is invoked twise";
            copyDimension = true;
            return this;
        }

        public final Builder<V> scaling(Scaling scaling) {
            assert (scaling != null) : "scaling cant be null";
            assert (actor instanceof CImage) : "scaling must be invoked for CImage";
            ((CImage) actor).setScaling(scaling);
            return this;
        }

        /**
         * The assertion checks only scaleX: flipX() followed by scale(2) trips it, while scale(2)
         * followed by flipX() gives -2.
         */
        public final Builder<V> scale(float scale) {
            assert scaleX == 1.0f : "variable scaleX/scaleY is set twise scaleX= " + scaleX + " scaleY= " + scaleY;
            scaleX = scale;
            scaleY = scale;
            return this;
        }

        public final Builder<V> flipX() {
            // Uses the magnitude, so calling flipX twice still leaves scaleX negative.
            scaleX = -Math.abs(scaleX);
            return this;
        }

        /**
         * Values are multiplied by BUILD_SCALE; if it were 0.5, pos(100, 40) would store 50, 20.
         * The assertion only sees x, so a repeat after pos(0, y) goes unnoticed.
         */
        public final Builder<V> pos(float x, float y) {
            assert this.x == 0.0f : "variable x/y is set twise x= " + this.x + " y= " + this.y;
            this.x = x * BUILD_SCALE;
            this.y = y * BUILD_SCALE;
            return this;
        }

        /**
         * Stores pixels as given, with no BUILD_SCALE factor.
         */
        public final Builder<V> posAbs(float x, float y) {
            assert this.x == 0.0f : "variable x/y is set twise x= " + this.x + " y= " + this.y;
            this.x = x;
            this.y = y;
            return this;
        }

        public final Builder<V> posRel() {
            assert x == 0.0f : "variable x/y is set twise x= " + x + " y= " + y;
            // A fixed offset of 20 screen-scaled units to the left, with no vertical offset.
            x = -20 * SCREEN_SCALE_X;
            y = 0 * SCREEN_SCALE_Y;
            return this;
        }

        /**
         * Truncates toward zero before scaling, so 10.7 becomes 10.
         */
        public final Builder<V> size(float x, float y) {
            return size((int) x, (int) y);
        }

        public final Builder<V> size(int x, int y) {
            assert w == 0.0f : "variable w/h is set twise w= " + w + " h= " + h;
            this.w = x * BUILD_SCALE;
            this.h = y * BUILD_SCALE;
            return this;
        }

        /**
         * Scales by the screen scale factors rather than BUILD_SCALE.
         */
        public final Builder<V> sizeRel(int x, int y) {
            assert w == 0.0f : "variable w/h is set twise w= " + w + " h= " + h;
            this.w = x * SCREEN_SCALE_X;
            this.h = y * SCREEN_SCALE_Y;
            return this;
        }

        public final Builder<V> fullScreen() {
            return sizeRel(ScreenHelper.SCREEN_WIDTH, ScreenHelper.SCREEN_HEIGHT);
        }

        public final Builder<V> fullScreenWithMargins() {
            // Takes 450 off the width and 60 off the height before screen scaling.
            return sizeRel(ScreenHelper.SCREEN_WIDTH - 450, ScreenHelper.SCREEN_HEIGHT - 60);
        }

        /**
         * Leaves alignBy null, so done() aligns to CreateHelper.root.
         */
        public final Builder<V> align(Align align) {
            assert this.align == null : "align is invoked twise " + this.align;
            this.align = align;
            return this;
        }

        public final Builder<V> hide() {
            return visible(false);
        }

        public final Builder<V> visible(boolean visible) {
            // The assertion requires the actor to be visible now, so hiding twice fails while
            // visible(true) on a visible actor passes.
            assert actor.isVisible() : "hide is invoked twise ";
            actor.setVisible(visible);
            return this;
        }

        public final Builder<V> disable() {
            assert actor.getTouchable() != Touchable.disabled : "disable is invoked twise ";
            actor.setTouchable(Touchable.disabled);
            return this;
        }

        /**
         * The offset goes through pos(), so it is scaled by BUILD_SCALE, and a later pos() in the
         * same chain trips the x assertion when x is non-zero.
         */
        public final Builder<V> align(Actor alignBy, Align align, int x, int y) {
            return align(alignBy, align).pos(x, y);
        }

        public final Builder<V> align(Align align, int x, int y) {
            return align(null, align).pos(x, y);
        }

        public final Builder<V> align(Actor alignBy, Align align) {
            assert this.align == null : "align is invoked twise " + this.align;
            // Compared with the parent at call time, so the parent must be set first for this
            // check to apply.
            assert alignBy != actor.getParent() : "parent cannot be used as alignBy, parent dimensions not initialized until all its actors are set";
            this.align = align;
            this.alignBy = alignBy;
            return this;
        }

        public final Builder<V> addBefore(Actor beforeThis) {
            // Moves the actor within the parent next to a sibling; the actor must already have
            // been added through a non-null parent.
            assert beforeThis != null : "beforeThis actor cannot be null";
            assert actor.getParent() != null : "this actor is not added into parent, make sure parent is not null.";
            actor.getParent().addActorBefore(beforeThis, actor);
            return this;
        }

        public final Builder<V> addAfter(Actor afterThis) {
            assert afterThis != null : "afterThis actor cannot be null";
            assert actor.getParent() != null : "this actor is not added into parent, make sure parent is not null.";
            actor.getParent().addActorAfter(afterThis, actor);
            return this;
        }

        /**
         * Order matters: bounds first so alignment sees the final size, then scale, then
         * alignment, then size copying, then recording, then the centered origin, and finally the
         * reset.
         */
        public final V done() {
            // A recorded zero keeps the actor's own dimension, so this path cannot force a width
            // or height of zero.
            actor.setBounds(x, y, w == 0.0f ? actor.getWidth() : w, h == 0.0f ? actor.getHeight() : h);
            // Multiplies rather than replaces, so a scale already on the actor is kept.
            actor.setScale(actor.getScaleX() * scaleX, actor.getScaleY() * scaleY);

            if (align != null) {
                if (alignBy == null) {
                    // Filling in root here also means the record stored below targets root, so
                    // align() later uses the same target.
                    alignBy = CreateHelper.root;
                }
                CreateHelper.alignToActor(x, y, actor, alignBy, align);
            }

            if (copyDimension && actor.getParent() != null) {
                // Runs after alignment, so alignment was computed with the size from setBounds.
                CreateHelper.copySize(actor.getParent(), actor);
            }

            if (copyDimension || align != null) {
                properties.put(actor, new CreateProperties(alignBy, align, x, y, copyDimension));
            }

            if (centerOrigin) {
                // Runs after the sizing steps, so the origin is centred on the final size.
                UiHelper.setCenterOrigin(actor);
            }

            // Resets everything except the actor, which stays referenced until the next chain
            // rebinds it.
            h = 0.0f;
            w = 0.0f;
            y = 0.0f;
            x = 0.0f;
            scaleY = 1.0f;
            scaleX = 1.0f;
            copyDimension = false;
            textSet = false;
            centerOrigin = false;
            align = null;
            alignBy = null;
            return actor;
        }

        public final Builder<V> text(short localeKey) {
            return text(App.get(LocaleApi.class).get(localeKey));
        }

        /**
         * CLabel is checked first; any other actor must implement TextSetter or an exception is
         * thrown through LangHelper.
         */
        public final Builder<V> text(String text) {
            assert !textSet : "text is invoked twise";
            textSet = true;
            if (actor instanceof CLabel) {
                ((CLabel) actor).setText(text);
            } else if (actor instanceof TextSetter) {
                ((TextSetter) actor).setText(text);
            } else {
                LangHelper.throwRuntime("Cannot apply text method to actor " + actor.getClass() + "; implement TextSetter interface.");
            }
            return this;
        }

        public final Builder<V> image(RegionAssetDescriptor path) {
            if (actor instanceof ImageSetter) {
                ((ImageSetter) actor).setImage(path);
            } else {
                LangHelper.throwRuntime("Cannot apply setImage method to actor " + actor.getClass() + "; implement ImageSetter interface.");
            }
            return this;
        }

        public final Builder<V> bounce() {
            // TOUCH_BOUNCER is one shared listener instance, and the assertion stops it being
            // added twice to the same actor.
            assert !actor.getCaptureListeners().contains(TouchBouncer.TOUCH_BOUNCER, true) : "Dublicate touch bouncers found!!!";
            actor.addCaptureListener(TouchBouncer.TOUCH_BOUNCER);
            return this;
        }

        public final Builder<V> captureListener(EventListener listener) {
            assert !actor.getCaptureListeners().contains(listener, true) : "Dublicate listeners found!!!";
            actor.addCaptureListener(listener);
            return this;
        }

        public final Builder<V> origin(int x) {
            // Only the x origin is set, and it is scaled by BUILD_SCALE; the y origin is always
            // zero.
            UiHelper.setOrigin(actor, x * BUILD_SCALE, 0 * BUILD_SCALE);
            return this;
        }

        public final Builder<V> centerOrigin() {
            // Deferred to done() so the origin uses the actor's final size.
            centerOrigin = true;
            return this;
        }

        public final Builder<V> rotate() {
            // Sets an absolute angle of 180 rather than adding to the current rotation.
            actor.setRotation(180.0f);
            return this;
        }

        public final Builder<V> alpha(float alpha) {
            // Writes the actor's color directly, so a color() call later in the chain replaces
            // this alpha.
            actor.getColor().a = alpha;
            return this;
        }

        /**
         * Finishes the actor, then links the whole data array; an actor that is not LinkMultiple
         * fails with ClassCastException when assertions are off.
         */
        public final <T> V done(T... data) {
            final Actor a = done();
            assert (a instanceof LinkMultiple) : "Actor " + a.getClass() + " is not implements " + LinkMultiple.class + " interface";
            ((LinkMultiple) a).link(data);
            return (V) a;
        }

        /**
         * A call with a single argument resolves here rather than to the varargs overload, since
         * Java prefers the non-varargs method.
         */
        public final <T, E extends Enum<E>> V done(T data) {
            final Actor actor = done();
            assert (actor instanceof Link) : "Actor " + actor.getClass() + " is not implements " + Link.class + " interface";
            ((Link) actor).link(data);
            return (V) actor;
        }
    }

    /**
     * Reused per thread, so each create() replaces the array held from the previous call.
     */
    public final static class ArrayBuilder<V extends Actor> {
        private V[] array;

        public final ArrayBuilder<V> create(Group parent, Class<V> c, int size) {
            // The new array is handed to UiHelper.addActor along with the parent.
            this.array = LinkHelper.newArray(c, size);
            UiHelper.addActor(parent, array);
            return this;
        }

        public final V[] done() {
            return array;
        }
    }

    /**
     * Holds actors built from model data; like ArrayBuilder it is reused per thread and replaced
     * on each create().
     */
    public final static class ModelArrayBuilder<V, T extends Actor & Link<V>> {
        private T[] array;

        public final ModelArrayBuilder<V, T> create(Group parent, Class<T> c, V... data) {
            this.array = LinkHelper.newArray(c, data);
            UiHelper.addActor(parent, array);
            return this;
        }

        public final T[] done() {
            return array;
        }

        public final ModelArrayBuilder<V, T> size() {
            // Fixed size of 600 by 40, passed without BUILD_SCALE.
            UiHelper.setSize(array, 600, 40);
            return this;
        }

        public final ModelArrayBuilder<V, T> alignCenterH(Actor reference) {
            // Centre x is the reference's horizontal middle, so x 100 with width 200 gives 200;
            // the reference's y, a spacing of 20 and its height are also passed.
            CreateHelper.arrangeColumnCentered(reference.getX() + reference.getWidth() / 2.0f, reference.getY(), 20.0f, reference.getHeight(), array);
            return this;
        }

        public final ModelArrayBuilder<V, T> offset() {
            // Shifts the array by a fixed 60 horizontally and 0 vertically.
            UiHelper.offset(60, 0, array);
            return this;
        }
    }
}
