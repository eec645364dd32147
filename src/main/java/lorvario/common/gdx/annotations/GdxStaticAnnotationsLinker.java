/*
 * Builds scene2d widgets and wires GUI behavior for annotation-driven linking, using services it
 * looks up lazily from the inherited context. Widget builders resolve a skin, then a style, then
 * optionally attach an icon or a layout. Click wiring packs its options into a ClickInfo that is
 * handed to the click manager; the target method is found by reflection and runs either inline or
 * on the executor. Labels given a dumpId follow a system holder's value through a listener.
 */
package lorvario.common.gdx.annotations;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.TransformLabel;
import com.badlogic.gdx.scenes.scene2d.ui.AnimatedButton;
import com.badlogic.gdx.scenes.scene2d.ui.AnimatedButton.AnimatedButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx.ButtonExStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

import java.lang.reflect.Method;

import lorvario.common.gdx.ClickManager;
import lorvario.common.gdx.ClickManager.ClickInfo;
import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.InfoApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.SystemApi;
import lorvario.common.gdx.layout.GdxLayoutManager;
import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;
import lorvario.context.impl.annotations.StaticAnnotationsLinker;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder.Listener;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;

public abstract class GdxStaticAnnotationsLinker extends StaticAnnotationsLinker {
	/**
	 * These caches stay null until the matching getter runs, so subclasses should go through the
	 * getters rather than read the fields.
	 */
	GdxFactory gdxFactory;
	GdxLayoutManager gdxLayoutManager;
	SystemApi systemApi;
	PreferencesApi preferencesApi;
	InfoApi infoApi;
	ClickManager clickManager;

	/**
	 * Each getter below fetches its bean from context on the first call and returns the cached
	 * instance afterwards; there is no locking around the check.
	 */
	protected GdxFactory getGdxFactory() {
		if (gdxFactory == null) {
			gdxFactory = context.getBean(GdxFactory.class);
		}
		return gdxFactory;
	}

	protected GdxLayoutManager getGdxLayoutManager() {
		if (gdxLayoutManager == null) {
			gdxLayoutManager = context.getBean(GdxLayoutManager.class);
		}
		return gdxLayoutManager;
	}

	protected SystemApi getSystemApi() {
		if (systemApi == null) {
			systemApi = context.getBean(SystemApi.class);
		}
		return systemApi;
	}

	protected PreferencesApi getPreferencesApi() {
		if (preferencesApi == null) {
			preferencesApi = context.getBean(PreferencesApi.class);
		}
		return preferencesApi;
	}

	protected InfoApi getInfoApi() {
		if (infoApi == null) {
			infoApi = context.getBean(InfoApi.class);
		}
		return infoApi;
	}

	protected ClickManager getClickManager() {
		if (clickManager == null) {
			clickManager = context.getBean(ClickManager.class);
		}
		return clickManager;
	}

	/**
	 * The target method is resolved on the first click, not when the listener is created, so a bad
	 * name only shows up then, and the assert only fires when assertions are enabled.
	 */
	protected ClickListener createClickListener(final Object target, final String methodName, final boolean async) {
		return new ClickListener() {
			Method method = null;
			Runnable callback = null;

			final void invokeMethod() {
				try {
					method.invoke(target);
				} catch (Exception e) {
					log.error("Async click handler execution failed", e);
					LangHelper.handleRuntime(e);
				}
			}

			@Override
			public void click(Actor actor, float x, float y) {
				// Cached after the first lookup so that repeated clicks skip reflection.
				if (method == null) {
					method = ReflectHelper.findMethod(target, methodName);
					assert method != null : "Method '" + methodName + "' not found for "
							+ target;
				}
				if (async) {
					// One Runnable is built on the first async click and reused for later ones;
					// each click queues another execution of it on the inherited executor.
					if (callback == null) {
						callback = new Runnable() {

							@Override
							public void run() {
								invokeMethod();
							}
						};
					}
					getExecutor().execute(callback);
				} else {
					invokeMethod();
				}
			}
		};
	}

	/**
	 * With a null target no listener is created and methodName is ignored, so only the
	 * presentation options (animation, sound, popup or screen type, sound id, delay) are
	 * registered.
	 */
	protected void setClickListener(Actor actor, Object target, String methodName, boolean async,
			boolean animated, boolean noSound,
			Class<? extends AbstractComponent> popupType, Class<? extends Screen> screenType, String soundId,
			float delay) {

		ClickInfo info = new ClickInfo();
		if (target != null) {
			info.clickListener = createClickListener(target, methodName, async);
		}
		info.animated = animated;
		info.noSound = noSound;
		info.popupType = popupType;
		info.screenType = screenType;
		info.soundId = soundId;
		info.delay = delay;
		getClickManager().setClickListener(actor, info);
	}

	protected <T> T getInfo(Class<T> clazz) {
		return getInfoApi().getInfo(clazz);
	}

	protected <T extends AbstractEntity> T getPreferences(Class<T> clazz) {
		return getPreferencesApi().getOrCreateEntity(clazz);
	}

	protected Skin getSkin(String skinId) {
		// Any id that StringHelper.isEmpty treats as empty selects the factory's default skin
		// instead of a named lookup.
		return StringHelper.isEmpty(skinId) ? getGdxFactory().getDefaultSkin() : getGdxFactory().getSkin(skinId);
	}

	protected <T> T getStyle(Skin skin, Class<T> clazz, String styleId) {
		// An empty styleId asks the skin for its unnamed style of that class; there is no fallback
		// if a named lookup fails.
		T style = StringHelper.isEmpty(styleId) ? skin.getStyle(clazz) : skin.getStyle(styleId, clazz);
		return style;
	}

	protected CheckBox createCheckBox(String text, String skinId, String styleId, String name) {
		CheckBoxStyle style = getStyle(getSkin(skinId), CheckBoxStyle.class, styleId);
		return new CheckBox(text, style, name);
	}

	protected ButtonEx createButtonEx(String text, String skinId, String styleId, String locId,
			String iconId, String layoutId) {
		ButtonExStyle style = getButtonExStyle(skinId, styleId);
		return postprocessButtonEx(new ButtonEx(text, style, locId), iconId, layoutId);
	}

	protected <T extends ButtonEx> T postprocessButtonEx(T button, String iconId, String layoutId) {
		// The icon is set before the layout is created, and the button is passed as both arguments
		// to createLayout.
		if (iconId != null) {
			button.setIcon(getGdxFactory().getTextureRegion(iconId));
		}
		if (layoutId != null) {
			getGdxLayoutManager().createLayout(layoutId, button, button);
		}
		return button;
	}

	protected ButtonExStyle getButtonExStyle(String skinId, String styleId) {
		// The style object returned by the skin is changed in place. Named patches fill their own
		// slots first, then defaultPatchName fills any slot still null. For example, with
		// upPatchName "a", defaultPatchName "d" and nothing else set, up comes from "a" while down
		// and checked both come from "d".
		ButtonExStyle style = getStyle(getSkin(skinId), ButtonExStyle.class, styleId);
		if (style.upPatchName != null && style.up == null) {
			style.up = getGdxFactory().getNinePatch(style.upPatchName);
		}
		if (style.downPatchName != null && style.down == null) {
			style.down = getGdxFactory().getNinePatch(style.downPatchName);
		}
		if (style.checkedPatchName != null && style.checked == null) {
			style.checked = getGdxFactory().getNinePatch(style.checkedPatchName);
		}

		if (style.defaultPatchName != null) {
			if (style.up == null) {
				style.up = getGdxFactory().getNinePatch(style.defaultPatchName);
			}
			if (style.down == null) {
				style.down = getGdxFactory().getNinePatch(style.defaultPatchName);
			}
			if (style.checked == null) {
				style.checked = getGdxFactory().getNinePatch(style.defaultPatchName);
			}
		}

		return style;
	}

	/**
	 * Assigns the default skin to the table layout if it has none.
	 * 
	 * @param table
	 */
	protected void checkSkin(Table table) {
		if (table.getTableLayout().skin == null) {
			table.getTableLayout().skin = getGdxFactory().getDefaultSkin();
		}
	}

	protected ImageButton createImageButton(String text, String skinId, String styleId, String locId,
			String layoutId) {
		ImageButtonStyle style = getStyle(getSkin(skinId), ImageButtonStyle.class, styleId);
		return postprocessImageButton(new ImageButton(style, locId), layoutId);
	}

	protected ImageButton postprocessImageButton(ImageButton button, String layoutId) {
		if (layoutId != null) {
			getGdxLayoutManager().createLayout(layoutId, button, button);
		}
		return button;
	}

	protected AnimatedButton createAnimatedButton(String text, String skinId, String styleId, String locId,
			String layoutId) {
		AnimatedButtonStyle style = getStyle(getSkin(skinId), AnimatedButtonStyle.class, styleId);
		return postprocessAnimatedButton(new AnimatedButton(context, style, locId), layoutId);
	}

	protected AnimatedButton postprocessAnimatedButton(AnimatedButton button, String layoutId) {
		if (layoutId != null) {
			getGdxLayoutManager().createLayout(layoutId, button, button);
		}
		return button;
	}

	protected TransformLabel createTransformLabel(String text, String skinId, String styleId, String locId,
			Boolean wrap, String hAlign, String vAlign, String dumpId, Class<?> dumpClazz, final String format) {

		Skin skin = getSkin(skinId);
		// Unlike getStyle, this falls back to the unnamed LabelStyle both when styleId is null and
		// when the named lookup returns null.
		LabelStyle style = styleId != null ? skin.getStyle(styleId, LabelStyle.class) : null;
		if (style == null) {
			style = skin.getStyle(LabelStyle.class);
		}
		// The label starts with null text, and the text is applied only when one is given, so a
		// holder binding can supply it instead.
		final TransformLabel l = new TransformLabel(null, style, locId);
		if (text != null) {
			l.setText(text);
		}
		l.setWrap(wrap);

		if (hAlign != null || vAlign != null) {
			// 8 is the default alignment for a missing value
			l.setAlignment(GdxHelper.getAlign(hAlign, 8), GdxHelper.getAlign(vAlign, 8));
		}

		if (dumpId != null) {
			if (dumpClazz != null) {
				// The bean is requested only so the context resolves it before the holder is
				// fetched; the returned instance is not kept.
				context.getBean(dumpClazz);
			}
			Holder holder = getSystemApi().getHolder(dumpId);
			Listener holderListener = new Holder.Listener.Adapter() {

				@Override
				public void afterSet(Holder holder, Object oldValue) {
					// The holder value is the only format argument: with format "%d pts" and value
					// 5 the label shows "5 pts"; with no format it shows String.valueOf of the
					// value.
					l.setText(format == null ? String.valueOf(holder.getValue()) : String.format(format, holder.getValue()));
				}

			};
			holder.listeners().add(holderListener);
			// Calling the listener once by hand, with a null old value, shows the holder's current
			// value right away instead of waiting for the next set.
			holderListener.afterSet(holder, null);
		}
		return l;
	}

}
