package cm.common.gdx.builder;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.AppLifecycle;
import cm.common.util.link.Linkable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

/**
 * Factory class for commonly used actors
 */
public class Widgets {

	// self components
	static StyleFactory skin;
	/** stored alignment and sizing settings per actor, applied later via {@link #applyAll(Actor...)} */
	static WeakHashMap<Actor, Placement> entries;
	/**
	 * These hold one reusable instance per thread, made by initialValue on first use. A builder
	 * returned by one factory call is the same object the next call on that thread gets, so finish
	 * it with build() before starting another.
	 */
	private static ThreadLocalValue<ActorBuilder> builders;
	private static ThreadLocalValue<WidgetArray> widgetArrays;
	private static ThreadLocalValue<ActorArrayBuilder> multiBuilders;
	
	// ########################### initialization region ###########################
	public static AppLifecycle createLifecycle() {
		// All static state is null until create() runs and again after dispose(), so any factory
		// call outside that window fails on a null field.
		return new AppAdapter() {

			@Override
			public void create() {
				// Weak keys let an entry disappear once its actor is otherwise unreachable, so
				// stored placements do not keep discarded actors alive.
				entries = new WeakHashMap<>();
				skin = AppCore.getService(StyleFactory.class);
				builders = new ThreadLocalValue<ActorBuilder>() {
					@Override protected ActorBuilder initialValue() { return new ActorBuilder(); }
				};
				widgetArrays = new ThreadLocalValue<WidgetArray>() {
					@Override protected WidgetArray initialValue() { return new WidgetArray(); }
				};
				multiBuilders = new ThreadLocalValue<ActorArrayBuilder>() {
					@Override protected ActorArrayBuilder initialValue() { return new ActorArrayBuilder(); }
				};
			}

			@Override
			public void dispose() {
				entries.clear();
				entries = null;
				skin = null;
				builders = null;
				widgetArrays = null;
				multiBuilders = null;
			}
		};
	}
	// ########################### end initialization region ###########################

	// ########################### start public region ###########################
	/** @return the thread's reusable {@link WidgetArray}, set up with {@code nActors} new actors of the given class
	 * for the given group */
	public static <T extends Actor> WidgetArray<T> obtainArray(Group group, Class<T> clazz, int nActors) {
		// Every call returns the same per-thread holder and replaces its items. Copy getItems()
		// before calling again if the earlier actors are still needed.
		return widgetArrays.get().init(group, clazz, nActors);
	}
	
	// ################## Screen methods ##################
	/** creates an ActorBuilder setup for {@link CImage} **/
	public static ActorBuilder<CImage> newImage(BaseScreen screen) {
		return ActorBuilder.addImage(currentBuilder(), screen.getRootGroup(), null);
	}
	
	/** creates an ActorBuilder setup for {@link CLabel} **/
	public static ActorBuilder<CLabel> newLabel(BaseScreen screen, AssetDescriptor style) {
		return currentBuilder().label(screen.getRootGroup(), style);
	}
	
	/** creates an ActorBuilder setup for {@link CLabel} **/
	public static ActorBuilder<CLabel> newLabelWithText(BaseScreen screen, AssetDescriptor style, String text) {
		return currentBuilder().label(screen.getRootGroup(), style).text(text);
	}
	
	/** @return a builder instance of {@link CImage} with the provided {@link RegionAssetDescriptor} */
	public static ActorBuilder<CImage> newImageWithAsset(BaseScreen screen, RegionAssetDescriptor descriptor) {
		return ActorBuilder.addImage(currentBuilder(), screen.getRootGroup(), descriptor);
	}

	/** @return a builder instance of {@link CTextButton} with the provided {@link RegionAssetDescriptor} */
	public static ActorBuilder<CTextButton> newTextButton(BaseScreen screen, RegionAssetDescriptor iconDsc, AssetDescriptor textDsc, String text) {
		return ActorBuilder.addTextButton(currentBuilder(), text, screen.getRootGroup(), iconDsc, textDsc);
	}

	/** @return a builder instance of {@link CTextButton} whose text is looked up by the given locale key */
	public static ActorBuilder<CTextButton> newTextButtonWithKey(BaseScreen screen, RegionAssetDescriptor iconDsc, AssetDescriptor textDsc, short locale) {
		// The text is looked up once, here, so a later locale change does not update the button.
		return ActorBuilder.addTextButton(currentBuilder(), AppCore.getService(LocaleManager.class).getString(locale), screen.getRootGroup(), iconDsc, textDsc);
	}

	/** @return a builder instance wrapping the provided actor */
	public static <T extends Actor> ActorBuilder<T> wrapActor(BaseScreen screen, T actor) {
		return currentBuilder().actor(screen.getRootGroup(), actor);
	}

	/** @see #wrapActorOn(Group, Actor) */
	public static <T extends Actor> ActorBuilder<T> wrapActor(Group parent, T actor) {
		return wrapActorOn(parent, actor);
	}

	/** @see #newLabelOn(Group, AssetDescriptor) */
	public static ActorBuilder<CLabel> newLabel(Group parent, AssetDescriptor style) {
		return newLabelOn(parent, style);
	}

	/** @see #newImageOnWithAsset(Group, RegionAssetDescriptor) */
	public static ActorBuilder<CImage> newImageWithAsset(Group parent, RegionAssetDescriptor descriptor) {
		return newImageOnWithAsset(parent, descriptor);
	}

	/** @see #wrapActor(BaseScreen, Actor) */
	public static <T extends Actor> ActorBuilder<T> wrapActorOn(BaseScreen screen, T actor) {
		return wrapActor(screen, actor);
	}

	/** @see #newLabelWithText(BaseScreen, AssetDescriptor, String) */
	public static ActorBuilder<CLabel> newLabelOnWithText(BaseScreen screen, AssetDescriptor style, String text) {
		return newLabelWithText(screen, style, text);
	}

	/** @see #newLabel(BaseScreen, AssetDescriptor) */
	public static ActorBuilder<CLabel> newLabelOn(BaseScreen screen, AssetDescriptor style) {
		return newLabel(screen, style);
	}

	/** @see #newLabelWithText(BaseScreen, AssetDescriptor, String) */
	public static ActorBuilder<CLabel> newLabelOn(BaseScreen screen, AssetDescriptor style, String text) {
		return newLabelWithText(screen, style, text);
	}

	/** @see #newLabelOnWithText(Group, AssetDescriptor, String) */
	public static ActorBuilder<CLabel> newLabelOn(Group parent, AssetDescriptor style, String text) {
		return newLabelOnWithText(parent, style, text);
	}

	/** @see #newImage(BaseScreen) */
	public static ActorBuilder<CImage> newImageOn(BaseScreen screen) {
		return newImage(screen);
	}

	/** @see #newImageWithAsset(BaseScreen, RegionAssetDescriptor) */
	public static ActorBuilder<CImage> newImageOn(BaseScreen screen, RegionAssetDescriptor descriptor) {
		return newImageWithAsset(screen, descriptor);
	}

	/** @see #newImageOnWithAsset(Group, RegionAssetDescriptor) */
	public static ActorBuilder<CImage> newImageOn(Group parent, RegionAssetDescriptor descriptor) {
		return newImageOnWithAsset(parent, descriptor);
	}

	/** @see #newTextButtonWithKey(BaseScreen, RegionAssetDescriptor, AssetDescriptor, short) */
	public static ActorBuilder<CTextButton> newTextButtonOn(BaseScreen screen, RegionAssetDescriptor iconDsc, AssetDescriptor textDsc, short locale) {
		return newTextButtonWithKey(screen, iconDsc, textDsc, locale);
	}
	
	// ################## Actor methods ##################
	/** creates an ActorBuilder setup for {@link CImage} **/
	public static ActorBuilder<CImage> newImageOn(Group parent) {
		return ActorBuilder.addImage(currentBuilder(), parent, null);
	}
	
	/** creates an ActorBuilder setup for {@link CLabel} **/
	public static ActorBuilder<CLabel> newLabelOn(Group parent, AssetDescriptor style) {
		return currentBuilder().label(parent, style);
	}
	
	/** creates an ActorBuilder setup for {@link CLabel} **/
	public static ActorBuilder<CLabel> newLabelOnWithText(Group parent, AssetDescriptor style, String text) {
		return currentBuilder().label(parent, style).text(text);
	}
	
	/** @return a builder instance of {@link CImage} with the provided {@link RegionAssetDescriptor} */
	public static ActorBuilder<CImage> newImageOnWithAsset(Group parent, RegionAssetDescriptor descriptor) {
		return ActorBuilder.addImage(currentBuilder(), parent, descriptor);
	}
	
	/** @return a builder instance of {@link TiledImage} with the given tile counts */
	public static ActorBuilder<TiledImage> newTiledImageOn(Group parent, RegionAssetDescriptor descriptor, int tilex, int tiley) {
		return ActorBuilder.addTiledImage(currentBuilder(), parent, descriptor, tilex, tiley);
	}
	
	/** @return a builder instance of {@link CTextButton} with only an icon */
	public static ActorBuilder<CTextButton> newTextButtonOn(Group parent, RegionAssetDescriptor iconDsc, AssetDescriptor style) {
		// An icon-only button is a text button with empty text.
		return newTextButtonOnWithText(parent, iconDsc, style, "");
	}
	
	/** @return a builder instance of {@link CTextButton} with the provided {@link RegionAssetDescriptor} */
	public static ActorBuilder<CTextButton> newTextButtonOnWithText(Group parent, RegionAssetDescriptor iconDsc, AssetDescriptor textDsc, String text) {
		return ActorBuilder.addTextButton(currentBuilder(), text, parent, iconDsc, textDsc);
	}
	
	/** @return a builder instance of a {@link com.badlogic.gdx.scenes.scene2d.ui.Button} with the provided {@link RegionAssetDescriptor} */
	public static ActorBuilder<Button> newButtonOn(Group parent, RegionAssetDescriptor up, RegionAssetDescriptor down) {
		return ActorBuilder.addButton(currentBuilder(), parent, up, down);
	}
	
	/** @return a builder instance from an externally provided {@link LabelStyle} */
	public static ActorBuilder<CLabel> newStyledLabelOn(Group parent, LabelStyle style, String text) {
		return currentBuilder().label(parent, style).text(text);
	}
	
	/** @return a builder instance wrapping the provided actor */
	public static <T extends Actor> ActorBuilder<T> wrapActorOn(Group parent, T actor) {
		return currentBuilder().actor(parent, actor);
	}
	
	/** @return a builder that takes actors of the same class, one per link type, and adds them to a group */
	public static <V, T extends Actor & Linkable<V>> ActorArrayBuilder<V, T> newMultiBuilderOn(Group parent, Class<T> clazz, V... linkTypes) {
		return multiBuilders.get().createActors(parent, clazz, linkTypes);
	}
	
	/** @see #newMultiBuilderOn(Group, Class, Object...) */
	public static <V, T extends Actor & Linkable<V>> ActorArrayBuilder<V, T> newMultiBuilder(BaseScreen screen, Class<T> clazz, V... linkTypes) {
		return multiBuilders.get().createActors(screen.getRootGroup(), clazz, linkTypes);
	}
	
	/** Creates a {@link CImage} without a parent. */
	public static CImage newStandaloneImage(RegionAssetDescriptor descriptor) {
		// Built at once with no parent, so nothing here attaches it to a group.
		return (CImage) ActorBuilder.addImage(currentBuilder(), null, descriptor).done();
	}
	
	/** creates a {@link CTextField} on the provided {@link c} */
	public static ActorBuilder<CTextField> newTextFieldOn(Group parent, AssetDescriptor decs) {
		return currentBuilder().textField(parent, decs);
	}

	/** @see ActorBuilder#imageButtonOn(ActorBuilder, Group, RegionAssetDescriptor, RegionAssetDescriptor) */
	public static ActorBuilder<ImageButton> newImageButtonOn(Group parent, RegionAssetDescriptor up, RegionAssetDescriptor down) {
		return ActorBuilder.addImageButton(currentBuilder(), parent, up, down);
	}
	// ########################### end public region ###########################
	
	// ########################### start protected region ###########################
	/** applies the stored alignment and sizing settings to all direct children of the group */
	@Deprecated
	public static void applyToChildren(Group group) {
		// A null group is ignored.
		if (group != null) {
			Array<Actor> children = group.getChildren();
			for (int i = 0, n = children.size; i < n; i++) {
				syncCreateHelper(children.get(i));
			}
		}
	}
	
	/**
	 * Actors with no stored placement are skipped, and an empty call does nothing.
	 */
	public static void applyAll(Actor...actors) {
		for (Actor actor : actors) {
			syncCreateHelper(actor);
		}
	}
	
	/**
	 * Alignment is applied only when one was stored. The dimension copy needs a parent, so an
	 * actor not yet added keeps its own size.
	 */
	private static void syncCreateHelper(Actor actor) {
		Placement helper = entries.get(actor);
		if (helper != null) {
			if (helper.align != null) {
				CreateHelper.alignToActor(helper.posX, helper.posY, actor, helper.actor, helper.align);
			}
			if (helper.copyDimension && actor.getParent() != null) {
				CreateHelper.copySize(actor.getParent(), actor);
			}
		}
	}
	
	/**
	 * Always this thread's instance, never a fresh builder.
	 */
	private static ActorBuilder currentBuilder() {
		return builders.get();
	}

	// ########################### end protected region ###########################
}
