/*
 * Builds and wires libGDX scene2d widgets for objects managed by the context, driven by
 * annotations on their fields and types. Field factory annotations create a label, button, check
 * box or popup from a skin style, or fetch preference entities and info objects, and inject the
 * result into the field. Field target annotations then work on values the field already holds:
 * they attach click handlers or configure model tables. A type-level Click wires the object
 * itself. Every service API is fetched from the context on first use, and the loaded Settings can
 * switch off all processing or only the click wiring.
 */
package lorvario.common.gdx.annotations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.AnimatedButton;
import com.badlogic.gdx.scenes.scene2d.ui.AnimatedButton.AnimatedButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx.ButtonExStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.ui.Popup.PopupStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lorvario.common.api.info.InfoApi;
import lorvario.common.api.layout.LayoutApi;
import lorvario.common.api.local.LocalApi;
import lorvario.common.api.system.SystemApi;
import lorvario.common.api.view.View;
import lorvario.common.gdx.api.audio.AudioApi;
import lorvario.common.gdx.api.audio.impl.DefaultClickSoundEffect;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.screen.DialogInstance;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.common.gdx.scenes.scene2d.ui.DefaultClickAnimator;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponentTable;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.context.impl.annotations.AbstractAnnotationHandler;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable.CP2;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.HolderView.Listener;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.GenericSettings;

@Bean
public class GdxAnnotationHandler extends AbstractAnnotationHandler {

	/**
	 * Loaded once when the handler is created. skip turns off every hook in this handler, while
	 * skipClick turns off only the field and type Click handling.
	 */
	Settings settings = Settings
			.loadSystemSettings(Settings.class);

	/**
	 * These service fields start out null and are filled by their getters on first use, so code
	 * should call the getters rather than read the fields.
	 */
	AudioApi audioApi;

	GraphicsApi gdxFactory;

	InfoApi infoApi;

	LayoutApi layoutApi;

	LocalApi localApi;

	PreferencesApi preferencesApi;

	ScreenApi screenApi;

	SystemApi systemApi;

	/**
	 * An empty annotation name falls back to the field name, so a field okButton with name ""
	 * gives the actor the name "okButton".
	 */
	private String getName(Field f, String name) {
		return isEmpty(name) ? f.getName() : name;
	}

	private Skin getSkin(String skinName) {
		Skin skin;
		if (isEmpty(skinName)) {
			skin = getGdxFactory().getDefaultSkin();
		} else {
			skin = getGdxFactory().getSkin(skinName);
		}
		return skin;
	}

	/**
	 * With no style name, the skin's unnamed lookup for the type is used; in libGDX Skin that is
	 * the style registered as "default".
	 */
	private <T> T getStyle(Skin skin, Class<T> type, String name) {
		T style;
		if (isEmpty(name)) {
			style = skin.get(type);
		} else {
			style = skin.get(name, type);
		}
		return style;
	}

	/**
	 * Each call wraps the named nine-patch in a new drawable, so every button state set below gets
	 * its own drawable instance.
	 */
	private Drawable npDrawable(String patch) {
		return new NinePatchDrawable(getGdxFactory().getNinePatch(patch));
	}

	/**
	 * Reads the field's current value, so the field must already hold an actor, a View, or an
	 * object the click target path can resolve against.
	 */
	private void processFieldClick(Object target, Class<?> targetType, Field f, Click click) throws Exception {
		// The default handler name is the field name plus "Click": a field named play binds to a
		// method playClick.
		String method = f.getName() + "Click";
		Actor actor = null;
		Object fieldValue = f.get(target);
		// A target path picks a nested actor inside the field value, and the handler name becomes
		// the last path segment. For example, target "panel.ok" binds to method ok, and target
		// "ok" binds to method ok.
		if (!StringHelper.isEmpty(click.target())) {
			PropertyAccessor t = PropertyAccessor.$(fieldValue, click.target());
			if (t.canGetProperty()) {
				actor = (Actor) t.getProperty(fieldValue);
			} else {
				throw new RuntimeException("Unable to resolve click target '" + click.target() + "' against component '" + fieldValue + "'");
			}
			int dotIndex = click.target().lastIndexOf('.');
			if (dotIndex == -1) {
				method = click.target();
			} else {
				method = click.target().substring(dotIndex + 1);
			}
		}
		// The actor is chosen in this order: the resolved target, then the field value if it is an
		// Actor, then the actor returned by a View's getView.
		if (actor == null && fieldValue instanceof Actor) {
			actor = (Actor) fieldValue;
		}
		if (actor == null && fieldValue instanceof View) {
			actor = (Actor) ((View) cast(fieldValue)).getView();
		}
		// plays the default button sound; a configured soundId is played by the sound listener
		setClickListener(click, actor, target, method, new CP2<Click, Actor>() {
			// Runs before the target method on each click that is not filtered out by
			// ClickExecutor.
			@Override
			public void call(Click p1, Actor clickActor) {
				String soundId = p1.soundId();
				// An empty soundId means use the configured button click sound. If no settings or
				// no such id exist, soundId becomes null and nothing is played.
				if ("".equals(soundId)) {
					SoundSettingsInfo soundSettingsInfo = getAudioApi().getSoundSettingsInfo();
					if (soundSettingsInfo != null && soundSettingsInfo.buttonClickSoundId != null) {
						soundId = soundSettingsInfo.buttonClickSoundId;
					} else {
						soundId = null;
					}
				}
				if (soundId != null && StringHelper.isEmpty(p1.soundId())) {
					getAudioApi().playSound(soundId);
				}
			}
		});
	}

	/**
	 * Reached from processFieldFactoryAnnotations only when the field type is exactly
	 * AnimatedButton.
	 */
	private void processFieldGdxAnimatedButton(Object target, Class<?> type,  Field f,  GdxButton annotation) {
		Skin skin = getSkin(annotation.skin());
		AnimatedButtonStyle style = getStyle(skin, AnimatedButtonStyle.class, annotation.style());
		String name = getName(f, annotation.name());
		AnimatedButton animatedButton = null;
		// A field type that AnimatedButton cannot be assigned to gets its new button passed
		// through manager.process as well. The plain branch below only constructs it.
		if (!f.getType().isAssignableFrom(AnimatedButton.class)) {
			assert(AnimatedButton.class.isAssignableFrom(f.getType()));
			try {
				animatedButton = new AnimatedButton(context, style, name);
				manager.process(animatedButton);
			} catch (Exception e) {
				LangHelper.handleRuntime(e);
			}
		} else {
			animatedButton = new AnimatedButton(context, style, name);
		}
		inject(target, f, animatedButton);
	}

	private void processFieldGdxButton(Object target, Class<?> type,  Field f,  GdxButton annotation) {
		Skin skin = getSkin(annotation.skin());
		ButtonExStyle style = getStyle(skin, ButtonExStyle.class, annotation.style());
		final String styleName = annotation.style();

		// Patch names in the style become nine-patch drawables only for states that have no
		// drawable yet, so explicit drawables win. The style object comes from the skin, so these
		// assignments stay on it for later lookups of the same style.
		if (style.upPatch != null && style.up == null) {
			style.up = npDrawable(style.upPatch);
		}
		if (style.downPatch != null && style.down == null) {
			style.down = npDrawable(style.downPatch);
		}
		if (style.checkedPatch != null && style.checked == null) {
			style.checked = npDrawable(style.checkedPatch);
		}
		if (style.disabledPatch != null && style.disabled == null) {
			style.disabled = npDrawable(style.disabledPatch);
		}
		// The generic patch fills whatever states are still unset after the state-specific
		// patches. A style with only patch set ends up with four separate drawables of that one
		// patch.
		if (style.patch != null) {
			if (style.up == null) {
				style.up = npDrawable(style.patch);
			}
			if (style.down == null) {
				style.down = npDrawable(style.patch);
			}
			if (style.checked == null) {
				style.checked = npDrawable(style.patch);
			}
			if (style.disabled == null) {
				style.disabled = npDrawable(style.patch);
			}
		}

		Button button = null;
		String text = annotation.text();
		String image = annotation.image();
		// A textKey replaces the literal text with the localized message for that key.
		if (!isEmpty(annotation.textKey())) {
			text = getLocalApi().getMessage(annotation.textKey());
		}
		// A field typed exactly ButtonEx gets a ButtonEx. A field with empty text that TextButton
		// is not assignable to gets an image Button if an image is named. Every other case gets a
		// TextButton.
		if (ButtonEx.class.equals(f.getType())) {
			button = new ButtonEx(text, style);
		} else if (isEmpty(text) && !TextButton.class.isAssignableFrom(f.getType())) {
			if (!isEmpty(image)) {
				TextureRegion textureRegion = getGdxFactory().getTextureRegion(image);
				Image imageActor = new Image(textureRegion);
				button = new Button(imageActor, skin, styleName);
			}
		} else {
			button = new TextButton(text, style);
		}
		// Covers the case of empty text and no image: a plain skin Button, using the default style
		// when no style name is given.
		if (button == null) {
			button = isEmpty(styleName) ? new Button(skin) : new Button(skin, styleName);
		}
		// When an image is named and the button is a ButtonEx, the image's texture region is also
		// passed to it.
		if (!isEmpty(image) && button instanceof ButtonEx) {
			TextureRegion textureRegion = getGdxFactory().getTextureRegion(image);
			((ButtonEx) button).a(textureRegion);
		}

		button.setName(getName(f, annotation.name()));
		// An initializer type that Callable.CP can be assigned to, such as CP itself, means no
		// initializer runs. Any other type is fetched as a bean and called with the button before
		// injection.
		if (!annotation.initializer().isAssignableFrom(Callable.CP.class)) {
			context.getBean(annotation.initializer()).call(button);
		}

		inject(target, f, button);
	}

	private void processFieldGdxCheckBox(Object target, Class<?> type,  Field f,  GdxCheckBox checkBox) {
		Skin skin = getSkin(checkBox.skin());
		CheckBoxStyle style = getStyle(skin, CheckBoxStyle.class, checkBox.style());
		String name = getName(f, checkBox.name());
		try {
			CheckBox ui = new CheckBox(checkBox.text(), style);
			ui.setName(name);
			inject(target, f, ui);
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
	}

	/**
	 * Built only from the skin's ImageButtonStyle. Text, textKey and image values on the
	 * annotation are not read here.
	 */
	private void processFieldGdxImageButton(Object target, Class<?> type,  Field f,  GdxButton annotation) {
		Skin skin = getSkin(annotation.skin());
		ImageButtonStyle style = getStyle(skin, ImageButtonStyle.class, annotation.style());

		ImageButton button = null;
		if (ImageButton.class.isAssignableFrom(f.getType())) {
			button = new ImageButton(style);
		}

		button.setName(getName(f, annotation.name()));
		if (!annotation.initializer().isAssignableFrom(Callable.CP.class)) {
			context.getBean(annotation.initializer()).call(button);
		}

		inject(target, f, button);
	}

	/**
	 * A textKey overrides the literal text, as in the other button builders. A field typed exactly
	 * ImageTextButton gets an ImageTextButton, and other paths fall back to TextButton or a plain
	 * Button.
	 */
	private void processFieldGdxImageTextButton(Object target, Class<?> type,  Field f,  GdxButton annotation) {
		Skin skin = getSkin(annotation.skin());
		ImageTextButtonStyle style = getStyle(skin, ImageTextButtonStyle.class, annotation.style());
		final String styleName = annotation.style();

		Button button = null;
		String text = annotation.text();
		String image = annotation.image();
		if (!isEmpty(annotation.textKey())) {
			text = getLocalApi().getMessage(annotation.textKey());
		}
		if (ImageTextButton.class.equals(f.getType())) {
			button = new ImageTextButton(text, style);
		} else if (isEmpty(text) && !ImageTextButton.class.isAssignableFrom(f.getType())) {
		} else {
			button = new TextButton(text, style);
		}
		if (button == null) {
			button = styleName == null ? new Button(skin) : new Button(skin, styleName);
		}

		button.setName(getName(f, annotation.name()));
		if (!annotation.initializer().isAssignableFrom(Callable.CP.class)) {
			context.getBean(annotation.initializer()).call(button);
		}

		inject(target, f, button);
	}

	private void processFieldGdxLabel(Object target, Class<?> type,  Field f,  GdxLabel label) {
		Skin skin;
		if (isEmpty(label.skin())) {
			skin = getGdxFactory().getDefaultSkin();
		} else {
			skin = getGdxFactory().getSkin(label.skin());
		}
		LabelStyle style = null;
		// The style is chosen in this order: a named style, then a new style from a font and color
		// given together, then the skin's default LabelStyle.
		if (!isEmpty(label.style())) {
			style = skin.get(label.style(), LabelStyle.class);
		} else if (!isEmpty(label.font()) && !isEmpty(label.color())) {
			style = new LabelStyle(skin.getFont(label.font()), skin.getColor(label.color()));
		}
		if (style == null) {
			style = skin.get(LabelStyle.class);
		}

		final Label uiLabel = new Label(label.text(), style);
		uiLabel.a(label.wrap());
		// Alignment is set only when at least one of the two values is given. The missing one
		// falls back to 8.
		if (!isEmpty(label.labelAlign()) || !isEmpty(label.lineAlign())) {
			// 8 is the left alignment
			int align = ActorHelper.getAlign(label.lineAlign(), 8);
			uiLabel.a(ActorHelper.getAlign(label.labelAlign(), 8),
					align);
		}

		// Binds the label to a String holder from SystemApi. Each set on the holder rewrites the
		// label text, optionally through String.format; for example, format "Score: %s" with value
		// "12" shows "Score: 12".
		if (!StringHelper.isEmpty(label.holder())) {
			if (!Object.class.equals(label.holderProviderType())) {
				// The provider bean is requested from the context before the holder lookup, and
				// its return value is not used.
				context.getBean(label.holderProviderType());
			}
			Holder holder = getSystemApi().getHolder(String.class, label.holder());
			final boolean formatted = !StringHelper.isEmpty(label.format());
			Listener listener = new Listener.Adapter<String>() {
				@Override
				public void afterSet(HolderView<String> holder, String value) {
					uiLabel.a(!formatted ? holder.getValue() : String.format(
							label.format(), holder.getValue()));
				}
			};
			holder.listeners().add(listener);
			// Called once right away, so the label shows the holder's current value without
			// waiting for the next set.
			listener.afterSet(holder, null);
		}

		inject(target, f, uiLabel);
	}

	private void processFieldGdxPopup(Object target, Class<?> type, Field f, GdxPopup annotation) {
		Skin skin = getSkin(annotation.skin());
		PopupStyle style = getStyle(skin, PopupStyle.class, annotation.style());
		Popup popup = null;
		try {
			// Instantiated reflectively through a public (Actor, PopupStyle) constructor on the
			// field's declared type, passing a null Actor. Failures, including a missing
			// constructor, go to handleRuntime.
			popup = (Popup) f.getType().getConstructor(Actor.class, PopupStyle.class).newInstance(null, style);
			inject(target, f, popup);
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
	}

	private void processFieldGdxTextButton(Object target, Class<?> type, Field f, GdxButton annotation) {
		Skin skin = getSkin(annotation.skin());
		TextButtonStyle style = getStyle(skin, TextButtonStyle.class, annotation.style());
		final String styleName = annotation.style();

		Button button = null;
		String text = annotation.text();
		String image = annotation.image();
		if (!isEmpty(annotation.textKey())) {
			text = getLocalApi().getMessage(annotation.textKey());
		}
		// Reached only for fields typed exactly TextButton, so this first branch builds the
		// button. The text still comes from textKey when one is given.
		if (TextButton.class.equals(f.getType())) {
			button = new TextButton(text, style);
		} else if (isEmpty(text) && !TextButton.class.isAssignableFrom(f.getType())) {
		} else {
			button = new TextButton(text, style);
		}
		if (button == null) {
			button = styleName == null ? new Button(skin) : new Button(skin, styleName);
		}

		button.setName(getName(f, annotation.name()));
		if (!annotation.initializer().isAssignableFrom(Callable.CP.class)) {
			context.getBean(annotation.initializer()).call(button);
		}

		inject(target, f, button);
	}

	/**
	 * When the annotation is optional, a failing lookup injects null instead of propagating the
	 * error.
	 */
	private void processFieldInfo(Object target, Class<?> type, Field f, Info annotation) {
		Object re = null;
		try {
			re = getInfoApi().getInfo(f.getType());
		} catch (Exception e) {
			if (!annotation.optional()) {
				LangHelper.handleRuntime(e);
			}
		}
		inject(target, f, re);
	}

	private void processFieldModelTable(Object target, Class<?> type, Field f, ModelTable modelTable) {
		// Works on the table the field already holds, and it does not inject anything.
		ModelAwareComponentTable t = (ModelAwareComponentTable) ReflectHelper.getFieldValue(f, target);
		// A zero in cols, rows or pad leaves the table's existing value in place. The component
		// type and model type are always set.
		if (modelTable.cols() != 0) {
			t.tableCols = modelTable.cols();
		}
		if (modelTable.rows() != 0) {
			t.tableRows = modelTable.rows();
		}
		if (modelTable.pad() != 0) {
			t.tablePad = modelTable.pad();
		}
		t.setComponentType(modelTable.componentType());
		t.setComponentModelType(modelTable.componentModelType());
	}

	private void processFieldPreferences(Object target, Class<?> type, final Field f, Preferences preferences) {
		// Fields not typed as an AbstractEntity subtype are rejected with a runtime exception.
		if (!AbstractEntity.class.isAssignableFrom(f.getType())) {
			LangHelper.throwRuntime("@Preferences applicable for AbstractEntity fields, field=" + f + ", target=" + target);
		}

		Class<?> entityClass = f.getType();
		AbstractEntity entity = getPreferencesApi().getEntity(entityClass);
		// The stored entity is used when there is one. If there is none, a new instance is created
		// only when create is set; otherwise null is injected.
		if (entity == null && preferences.create()) {
			entity = (AbstractEntity) ReflectHelper.newInstance(entityClass);
		}
		inject(target, f, entity);
	}

	/**
	 * Wires the object itself rather than a field. The default handler is a method named click,
	 * and no before-click callback is passed, so the default button sound from processFieldClick
	 * does not play here.
	 */
	private void processTypeClick(Object target, Class<?> type, Click click) {
		Actor actor = null;
		if (target instanceof Actor) {
			actor = (Actor) target;
		}
		if (actor == null && target instanceof View) {
			actor = (Actor) ((View) cast(target)).getView();
		}

		setClickListener(click, actor, target, "click", null);
	}

	AudioApi getAudioApi() {
		if (audioApi == null)
			audioApi = context.getBean(AudioApi.class);
		return audioApi;
	}

	@Override
	public Object getAutowired(String name, Field f, Object target, Autowired a) {
		Object value = null;
		if (f.getType().isAssignableFrom(DialogInstance.class)) {
			Class paramType = ReflectHelper.getGenericType(f, 1);
			value = getScreenApi().createDialogInstance(paramType);
		} else {
			value = super.getAutowired(name, f, target, a);
		}
		return value;
	}

	GraphicsApi getGdxFactory() {
		if (gdxFactory == null)
			gdxFactory = context.getBean(GraphicsApi.class);
		return gdxFactory;
	}

	InfoApi getInfoApi() {
		if (infoApi == null)
			infoApi = context.getBean(InfoApi.class);
		return infoApi;
	}

	LayoutApi getLayoutApi() {
		if (layoutApi == null)
			layoutApi = context.getBean(LayoutApi.class);
		return layoutApi;
	}

	LocalApi getLocalApi() {
		if (localApi == null)
			localApi = context.getBean(LocalApi.class);
		return localApi;
	}

	PreferencesApi getPreferencesApi() {
		if (preferencesApi == null)
			preferencesApi = context.getBean(PreferencesApi.class);
		return preferencesApi;
	}

	ScreenApi getScreenApi() {
		if (screenApi == null)
			screenApi = context.getBean(ScreenApi.class);
		return screenApi;
	}

	SystemApi getSystemApi() {
		if (systemApi == null)
			systemApi = context.getBean(SystemApi.class);
		return systemApi;
	}

	@Override
	public void processFieldFactoryAnnotations(String name, Field f, Object target, Class<?> targetType) throws Exception {
		if (settings.skip)
			return;

		GdxLabel label = ReflectHelper.getAnnotation(f, GdxLabel.class);
		if (label != null) {
			processFieldGdxLabel(target, targetType, f, label);
		}

		GdxButton button = ReflectHelper.getAnnotation(f, GdxButton.class);
		if (button != null) {
			// Buttons are dispatched by exact field type. Subclasses of these widget types, and
			// any other field type, go to the generic ButtonEx/Button builder.
			if (ImageButton.class.equals(f.getType())) {
				processFieldGdxImageButton(target, targetType, f, button);
			} else if (AnimatedButton.class.equals(f.getType())) {
				processFieldGdxAnimatedButton(target, targetType, f, button);
			} else if (TextButton.class.equals(f.getType())) {
				processFieldGdxTextButton(target, targetType, f, button);
			} else if (ImageTextButton.class.equals(f.getType())) {
				processFieldGdxImageTextButton(target, targetType, f, button);
			} else {
				processFieldGdxButton(target, targetType, f, button);
			}
		}

		GdxCheckBox gdxCheckBox = ReflectHelper.getAnnotation(f, GdxCheckBox.class);
		if (gdxCheckBox != null) {
			processFieldGdxCheckBox(target, targetType, f, gdxCheckBox);
		}

		GdxPopup gdxPopup = ReflectHelper.getAnnotation(f, GdxPopup.class);
		if (gdxPopup != null) {
			processFieldGdxPopup(target, targetType, f, gdxPopup);
		}

		Preferences preferences = f.getAnnotation(Preferences.class);
		if (preferences != null) {
			processFieldPreferences(target, targetType, f, preferences);
		}

		Info infoAnn = f.getAnnotation(Info.class);
		if (infoAnn != null) {
			processFieldInfo(target, targetType, f, infoAnn);
		}

	}

	@Override
	public void processFieldTargetAnnotations(String name, final Field f, Object target, Class<?> targetType)
			throws Exception {
		if (settings.skip)
			return;

		if (!settings.skipClick) {
			Click click = ReflectHelper.getAnnotation(f, Click.class);
			if (click != null) {
				processFieldClick(target, targetType, f, click);
			}
		}

		ModelTable modelTable = ReflectHelper.getAnnotation(f, ModelTable.class);
		if (modelTable != null) {
			processFieldModelTable(target, targetType, f, modelTable);
		}

	}

	@Override
	public void processType(String name, Object target, Class<?> type) throws Exception {
		// skipClick also stops type processing, because Click is the only type-level annotation
		// handled here.
		if (settings.skip || settings.skipClick)
			return;

		Click click = ReflectHelper.getAnnotation(type, Click.class);
		if (click != null) {
			processTypeClick(target, type, click);
		}
	}

	/**
	 * Attaches up to three listeners to the actor: the method executor, an animator, and a sound
	 * effect. The animator and sound are added even when no handler method is found.
	 */
	void setClickListener(Click click, Actor actor, Object target, String defaultMethod, CP2<Click, Actor> beforeClick) {
		// An explicit method name must exist, or an exception is thrown. The default name is
		// optional: for a field ok with no method given, a missing okClick simply adds no
		// executor.
		boolean errorForMissed = !StringHelper.isEmpty(click.method());
		String method = errorForMissed ? click.method() : defaultMethod;
		Method m = ReflectHelper.findMethod(target, method);
		if (m == null && errorForMissed) {
			throw new RuntimeException("Method '" + method + "' not found for " + target);
		}
		if (m != null) {
			actor.addListener(new ClickExecutor(target, m, actor, click, beforeClick));
		}

		if (click.animated()) {
			actor.addListener(new DefaultClickAnimator());
		}

		// A non-empty soundId adds a DefaultClickSoundEffect bean carrying that id.
		if (!StringHelper.isEmpty(click.soundId())) {
			DefaultClickSoundEffect listener = context.getBean(DefaultClickSoundEffect.class);
			listener.setSoundId(click.soundId());
			actor.addListener(listener);
		}
	}

	/**
	 * Invokes the target method on click, either directly or posted to the application thread when async.
	 */
	class ClickExecutor extends ClickListener implements Runnable {
		/**
		 * Copied from the annotation at construction. It decides whether the handler runs inline
		 * or is posted to the application thread.
		 */
		private boolean async;
		private Actor actor;
		private Click click;
		private Method method;
		private Object target;
		/**
		 * May be null. The four-argument constructor leaves it null, so no callback runs.
		 */
		private Callable.CP2<Click, Actor> callback;

		public ClickExecutor(Object target, Method m, Actor actor, Click click) {
			this.target = target;
			this.method = m;
			this.actor = actor;
			async = click.async();
			this.click = click;
		}

		public ClickExecutor(Object target, Method m, Actor actor, Click click, CP2 callback) {
			this.target = target;
			this.method = m;
			this.actor = actor;
			async = click.async();
			this.click = click;
			this.callback = callback;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			Actor clickedActor = event.e();
			// Nothing runs, not even the callback, when the event's actor is a Button whose f()
			// returns true.
			if (clickedActor instanceof Button && ((Button) clickedActor).f())
				return;
			try {
				// A failing callback goes to handleRuntime before the target method is reached.
				if (callback != null)
					callback.call(click, actor);
			} catch (Exception e) {
				LangHelper.handleRuntime(e);
			}
			if (async) {
				// The actor is made untouchable until the posted run finishes, which blocks
				// repeated clicks while the call is pending.
				if (click.asyncDisableActor()) {
					actor.setTouchable(Touchable.disabled);
				}
				// postRunnable queues this executor to run on the libGDX application thread after
				// the current input handling.
				Gdx.app.postRunnable(this);
			} else {
				run();
			}
		}

		@Override
		public void run() {
			try {
				// Invoked with no arguments, so the handler method must take no parameters.
				method.invoke(target);
			} catch (Exception e) {
				log.error(String.format("Failed to execute method %s on %s", method, target), e);
				LangHelper.handleRuntime(e);
			} finally {
				// The finally block restores touch input even when the method throws. It does this
				// whenever asyncDisableActor is set, including synchronous clicks.
				if (click.asyncDisableActor()) {
					actor.setTouchable(Touchable.enabled);
				}
			}
		}
	}

	public static class Settings extends GenericSettings {
		/**
		 * Public fields filled by GenericSettings.loadSystemSettings. When both are false, every
		 * hook in the handler runs.
		 */
		public boolean skip;
		public boolean skipClick;
	}
}
