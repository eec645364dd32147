/*
 * Fluent builder that creates or adopts one scene2d actor, records pending layout (position, size,
 * scale, alignment, parent-size copying, origin centering) in its fields and applies all of it in
 * done(). Other calls such as text, color, visibility, listeners and style act on the actor at
 * once, so an actor must first be set through actor, label, textField or a static add helper.
 * done() sets bounds, multiplies scale, aligns against alignBy or CreateHelper.root and registers
 * a Placement in Widgets.entries when alignment or copying was requested. It then resets the
 * pending fields so the same builder can build the next actor.
 */
package cm.common.gdx.builder;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.util.link.Linkable;
import cm.common.util.link.VarargsLinkable;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TiledImage;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import com.badlogic.gdx.utils.Scaling;

@SuppressWarnings({"UnusedDeclaration", "unchecked", "UnnecessaryLocalVariable", "UnnecessaryThis"})
public final class ActorBuilder<V extends Actor> {
	// Current target; done does not clear it, so immediate calls made after done still reach the
	// last built actor until a new one is set.
	V actor;
	// Pending bounds in final pixels; in done a zero width or height keeps the actor's own size,
	// and the repeat-call assertions treat zero as unset.
	private float x, y, w, h;
	// Factors that done multiplies into the actor's existing scale; 1 means unchanged.
	private float scaleX = 1, scaleY = 1;
	private boolean copyDimensionFlag, textSet, touchBounce;
	private Align align;
	private Actor alignBy;
	private boolean visible = true;

	// Creates a CImage, attaches it to the parent and applies the image if one is given.
	static ActorBuilder addImage(ActorBuilder builder, Group parent, RegionAssetDescriptor image) {
		builder.actor(parent, new CImage());
		if (image != null) {
			String region = image.region();
			// With assertions on, a null or empty region fails here; a null image skips this block
			// and leaves the CImage without one.
			assert region != null && region.length() > 0 : " image must not be empty string";
			if (builder.actor instanceof CImage) {
				((CImage) builder.actor).setImage(image);
			} else if (builder.actor instanceof ImageSetter) {
				((ImageSetter) builder.actor).setImage(image);
			} else {
				Exceptions.unsupported();
			}
		}
		return builder;
	}

	static ActorBuilder addTiledImage(ActorBuilder builder, Group parent, RegionAssetDescriptor image, int width, int height) {
		// Width and height go to TiledImage as given, with no viewport scaling; the atlas region
		// comes from the StyleFactory service.
		return builder.actor(parent, new TiledImage(AppCore.getService(StyleFactory.class).getAtlasRegion(image), width, height, 0));
	}

	static ActorBuilder addButton(ActorBuilder builder, Group parent, RegionAssetDescriptor up, RegionAssetDescriptor down) {
		return builder.actor(parent, new Button(Widgets.skin.getButtonStyle(up, down)));
	}

	static ActorBuilder addTextButton(ActorBuilder builder, String text, Group parent, RegionAssetDescriptor image, AssetDescriptor styleKey) {
		return builder.actor(parent, new CTextButton(text, image, null, null, styleKey));
	}

	static ActorBuilder addImageButton(ActorBuilder builder, Group parent, RegionAssetDescriptor up, RegionAssetDescriptor down) {
		return builder.actor(parent, new ImageButton(Widgets.skin.getImageButtonStyle(up, down)));
	}

	public final ActorBuilder<V> textField(Group parent, AssetDescriptor styleKey) {
		assert styleKey != null : "CLabel style is not correct";
		final TextFieldStyle style = Widgets.skin.getTextFieldStyle(styleKey);
		assert style != null : "CLabel style is not correct";
		// Replaces any current target with a text field holding empty text; it is added only when
		// parent is non-null.
		actor = (V) new CTextField("", style);
		if (parent != null) parent.addActor(actor);
		return this;
	}

	// A null parent leaves the actor detached, which makes addBefore and addAfter fail their
	// assertions and makes done skip the parent-size copy.
	public final ActorBuilder<V> actor(final Group parent, V actor) {
		this.actor = actor;
		if (parent != null) parent.addActor(this.actor);
		return this;
	}

	public final ActorBuilder<V> copyDimension() {
		assert !copyDimensionFlag : "copyDimension is invoked twise";
		// Only flags; the parent's size is copied in done after setBounds, so the copy runs after
		// any size call.
		copyDimensionFlag = true;
		return this;
	}


	public final ActorBuilder<V> scale(final float scale) {
		// Both axes get the same factor, later multiplied into the actor's scale: scale(2) on an
		// actor already at 0.5 gives 1. The guard needs scaleX to be 1, so call this before flipX.
		assert scaleX == 1 : "variable scaleX/scaleY is set twise scaleX= " + scaleX + " scaleY= " + scaleY;
		scaleX = scale;
		scaleY = scale;
		return this;
	}

	public ActorBuilder<V> flipX() {
		// Forces the pending X factor negative whatever its sign, so two calls still flip once;
		// scale(2) then flipX gives -2.
		scaleX = -Math.abs(scaleX);
		return this;
	}

	/**
	 * Определяет X,Y в виртуальных единицах, по которым она будет масщтабирована в соответствии с размером экрана.
	 */
	public final ActorBuilder<V> pos(float x, float y) {
		assert this.x == 0 : "variable x/y is set twise x= " + this.x + " y= " + this.y;
		this.x = ViewportConfig.viewportScale * x;
		this.y = ViewportConfig.viewportScale * y;
		return this;
	}

	// Takes pixel coordinates unchanged, without viewportScale.
	public final ActorBuilder<V> posAbs(float x, float y) {
		assert this.x == 0 : "variable x/y is set twise x= " + this.x + " y= " + this.y;
		this.x = x;
		this.y = y;
		return this;
	}

	public final ActorBuilder<V> posRel() {
		assert this.x == 0 : "variable x/y is set twise x= " + this.x + " y= " + this.y;
		// Fixed values with no caller input: x is -20 times widthRatio and y always ends up 0.
		this.x = -20 * ViewportConfig.widthRatio;
		this.y = ViewportConfig.heightRatio * 0;
		return this;
	}

	public final ActorBuilder<V> size(float w, float h) {
		// Truncates toward zero before scaling, so size(10.7f, 5.2f) becomes 10 and 5 base units
		// times viewportScale.
		return size((int) w, (int) h);
	}

	public final ActorBuilder<V> size(int w, int h) {
		assert this.w == 0 : "variable w/h is set twise w= " + this.w + " h= " + this.h;
		// Both dimensions use the single viewportScale factor; sizeRel scales width and height by
		// separate ratios instead.
		this.w = ViewportConfig.viewportScale * w;
		this.h = ViewportConfig.viewportScale * h;
		return this;
	}

	public final ActorBuilder<V> sizeRel(int w, int h) {
		assert this.w == 0 : "variable w/h is set twise w= " + this.w + " h= " + this.h;
		this.w = ViewportConfig.widthRatio * w;
		this.h = ViewportConfig.heightRatio * h;
		return this;
	}

	public final ActorBuilder<V> fullScreen() {
		// Passes portraitWidth as the width and landscapeWidth as the height through the ratio
		// scaling.
		return sizeRel(ViewportConfig.portraitWidth, ViewportConfig.landscapeWidth);
	}

	public final ActorBuilder<V> fullScreenWithMargins() {
		// Margins come off in base units before ratio scaling: 450 from the width and 60 from the
		// height.
		return sizeRel(ViewportConfig.portraitWidth - 450, ViewportConfig.landscapeWidth - 60);
	}

	public final ActorBuilder<V> align(final Align align) {
		assert this.align == null : "align is invoked twise " + this.align;
		this.align = align;
		return this;
	}

	public final ActorBuilder<V> hide() {
		return visible(false);
	}

	public final ActorBuilder<V> visible(final boolean shown) {
		// The assertion requires the actor to be visible now, so any call on an already hidden
		// actor, visible(true) included, trips it when assertions are on.
		assert actor.isVisible() : "hide is invoked twise ";
		this.actor.setVisible(shown);
		return this;
	}

	public final ActorBuilder<V> disable(){
		assert actor.getTouchable() != Touchable.disabled : "disable is invoked twise ";
		actor.setTouchable(Touchable.disabled);
		return this;
	}

	public final ActorBuilder<V> align(Actor alignBy, Align align, int x, int y) {
		// pos runs after align, so x and y are scaled by viewportScale and later go to both
		// setBounds and alignToActor.
		return align(alignBy, align).pos( x, y);
	}

	public final ActorBuilder<V> align(Align align, int x, int y) {
		// A null alignBy makes done align against CreateHelper.root.
		return align(null, align).pos( x, y);
	}

	public final ActorBuilder<V> align(Actor alignBy, Align align) {
		assert this.align == null : "align is invoked twise " + this.align;
		assert alignBy != actor.getParent()  : "parent cannot be used as alignBy, parent dimensions not initialized until all its actors are set";
		this.align = align;
		this.alignBy = alignBy;
		return this;
	}

	public final ActorBuilder<V> addBefore(final Actor beforeThis) {
		assert beforeThis != null : "beforeThis actor cannot be null";
		assert actor.getParent() != null : "this actor is not added into parent, make sure parent is not null.";
		// Only reorders the actor among its parent's children. Both actors need the same parent.
		// libGDX 1.11's addActorBefore ignores an actor that is already a child, so it is taken out first.
		Group parent = actor.getParent();
		parent.removeActor(actor, false);
		parent.addActorBefore(beforeThis, actor);
		return this;
	}

	public final ActorBuilder<V> addAfter(final Actor afterThis) {
		assert afterThis != null : "afterThis actor cannot be null";
		assert actor.getParent() != null : "this actor is not added into parent, make sure parent is not null.";
		actor.getParent().addActorAfter(afterThis, actor);
		return this;
	}

	public V done() {
		// Bounds come first so that alignment, parent-size copying and origin centering all see
		// the final size. Example: size(0, 40) keeps the actor's own width and sets the height to
		// 40 times viewportScale.
		actor.setBounds(x, y,
						w == 0 ? actor.getWidth() : w,
						h == 0 ? actor.getHeight() : h);
		// Multiplies rather than replaces, keeping any scale the actor already had.
		actor.setScale(actor.getScaleX() * scaleX, actor.getScaleY() * scaleY);

		if (align != null) {
			// The default is written back into alignBy, so the Placement stored below records root
			// rather than null.
			if (alignBy == null) alignBy = CreateHelper.root;
			CreateHelper.alignToActor(x, y, actor, alignBy, align);
		}

		if (copyDimensionFlag && actor.getParent() != null) {
			CreateHelper.copySize(actor.getParent(), actor);
		}

		if (copyDimensionFlag || align != null) Widgets.entries.put(actor, new Placement(alignBy, align, x, y, copyDimensionFlag));

		// Centering waits until here so it uses the size just set by setBounds.
		if (touchBounce) UiHelper.setCenterOrigin(actor);

		//clean state
		x = y = w = h = 0;

		// Pending fields return to their unset values so the next build starts fresh; the actor
		// field is kept.
		scaleX = 1;
		scaleY = 1;
		copyDimensionFlag = false;
		textSet = false;
		touchBounce = false;
		align = null;
		alignBy = null;
		return actor;
	}

	public final ActorBuilder<V> text(short resource) {
		// The service result is not used; the string comes from the static getString lookup by
		// resource id.
		AppCore.getService(LocaleManager.class);
		return text(LocaleManager.getString(resource));
	}

	public final ActorBuilder<V> text(String text) {
		assert !textSet: "text is invoked twise";
		textSet = true;
		// CLabel is checked before TextSetter; any other type fails, with textSet already set to
		// true.
		if (actor instanceof CLabel) {
			((CLabel) actor).setText(text);
		} else if (actor instanceof TextSetter) {
			((TextSetter) actor).setText(text);
		} else {
			Exceptions.fail("Cannot apply text method to actor " + actor.getClass() + "; implement TextSetter interface.");
		}
		return this;
	}

	public final ActorBuilder<V> image(RegionAssetDescriptor image) {
		// Only ImageSetter actors are accepted here; any other type fails.
		if (actor instanceof ImageSetter) {
			((ImageSetter) actor).setImage(image);
		} else {
			Exceptions.fail("Cannot apply setImage method to actor " + actor.getClass() + "; implement ImageSetter interface.");
		}
		return this;
	}

	public final ActorBuilder<V> captureListener(EventListener listener) {
		// contains is called with identity set to true, so an equal but distinct listener still
		// passes.
		assert !actor.getCaptureListeners().contains(listener, true):"Dublicate listeners found!!!";
		actor.addCaptureListener(listener);
		return this;
	}

	public final ActorBuilder<V> bounce() {
		assert !actor.getCaptureListeners().contains(TouchBouncer.TOUCH_BOUNCER, true):"Dublicate touch bouncers found!!!";
		// Adds the one shared TOUCH_BOUNCER instance; a second call on the same actor fails the
		// identity check.
		actor.addCaptureListener(TouchBouncer.TOUCH_BOUNCER);
		return this;
	}

	public final ActorBuilder<V> centerOrigin() {
		// Only flags; centering happens in done once the bounds are final.
		touchBounce = true;
		return this;
	}

	public final ActorBuilder<V> transform() {
		assert actor instanceof Group : "transform can be applied only to Group";
		// With assertions off, the instanceof check leaves non-Group actors untouched instead of
		// failing.
		if (actor instanceof Group) {
			Group group = (Group) actor;
			group.setTransform(true);
		}
		return this;
	}

	public final ActorBuilder<V> rotate() {
		// Sets an absolute 180 degrees, not a turn relative to the current rotation.
		actor.setRotation(180);
		return this;
	}

	public final ActorBuilder<V> alpha(final float alpha) {
		// Edits the actor's own Color in place, leaving red, green and blue unchanged.
		actor.getColor().a = alpha;
		return this;
	}

	public final <T> V done(T ...values) {
		// Applies pending layout before linking; a call with exactly one argument resolves to
		// done(T value) instead, since Java prefers the fixed-arity overload.
		V actor = done();
		assert actor instanceof VarargsLinkable : "Actor " + actor.getClass() + " is not implements " + VarargsLinkable.class + " interface";
		((VarargsLinkable) actor).link(values);
		return actor;
	}

	public final <T, E extends Enum<E>> V done(T value) {
		V actor = done();
		assert actor instanceof Linkable : "Actor " + actor.getClass() + " is not implements " + Linkable.class + " interface";
		((Linkable<T>) actor).link(value);
		return actor;
	}

	public final ActorBuilder<V> origin(final int x) {
		// Only x comes from the argument, scaled by viewportScale; the y origin is always 0.
		UiHelper.setOrigin(actor, x * ViewportConfig.viewportScale, 0 * ViewportConfig.viewportScale);
		return this;
	}

	public final ActorBuilder<V> setIndex(final int index) {
		// Takes effect at once among the children of the current parent.
		actor.setZIndex(index);
		return this;
	}

	public final ActorBuilder<V> color(final int color) {
		ColorUtils.setActorColor(actor, color);
		return this;
	}

	public final ActorBuilder<V> color(final Color color) {
		actor.setColor(color);
		return this;
	}

	public final ActorBuilder<V> color(final int r, final int g, final int b) {
		// Each channel keeps its low 8 bits and is divided by 255, with alpha fixed at 1: 255
		// gives 1.0, 128 about 0.502, and 300 wraps to 44, about 0.173.
		actor.setColor((r & 0xff) * (1 / 255f), (g & 0xff) * (1 / 255f), (b & 0xff) * (1 / 255f), 1);
		return this;
	}

	public final ActorBuilder<V> color(final int r, final int g, final int b, final int a) {
		// Same mapping as above, with alpha taken from a in the same way.
		actor.setColor((r & 0xff) * (1 / 255f), (g & 0xff) * (1 / 255f), (b & 0xff) * (1 / 255f), (a & 0xff) * (1 / 255f));
		return this;
	}
	public final ActorBuilder<V> style(AssetDescriptor styleKey) {
		assert actor instanceof StyleSetter: actor.getClass() + " is not implements StyleSetter interface.";
		if (actor instanceof StyleSetter) {
			((StyleSetter) actor).setStyle(styleKey);
		}
		return this;
	}

	public final ActorBuilder<V> label(Group parent, Label.LabelStyle style) {
		return actor(parent, (V) createLabel(style));
	}

	public final ActorBuilder<V> label(Group parent, AssetDescriptor styleKey) {
		assert styleKey != null: "CLabel style is not correct";
		// A null style from the skin is caught by the assertion in createLabel.
		return actor(parent, (V) createLabel(Widgets.skin.getLabelStyle(styleKey)));
	}

	private static CLabel createLabel(Label.LabelStyle style) {
		assert style != null: "CLabel style is not correct";
		return new CLabel("", style);
	}

	public ActorBuilder<V> contentAlign(CAlign xAlign, CAlign yAlign) {
		assert( actor instanceof CLabel): "contentAlign must be invoked for CLabel";
		((CLabel) actor).contentAlign(xAlign, yAlign);
		return this;
	}

	public ActorBuilder<V> contentAlign(CAlign align) {
		assert align!=null : "contentAlign cant be null";
		assert (actor instanceof CLabel || actor instanceof CImage): "contentAlign must be invoked for CLabel or CImage";
		if (actor instanceof CLabel) {
			CLabel label = (CLabel) actor;
			// Labels get wrapping turned on and the same align value for both label and line
			// alignment.
			label.setWrap(true);
			label.setAlignment(align.align, align.align);
		} else {
			// Any actor that is not a CLabel is cast to CImage here.
			CImage image = (CImage) actor;
			image.setAlign(align.align);
		}
		return this;
	}

	public ActorBuilder<V> scaling(Scaling scaling) {
		assert scaling !=null : "scaling cant be null";
		assert( actor instanceof CImage): "scaling must be invoked for CImage";
		((CImage) actor).setScaling(scaling);
		return this;
	}


}
