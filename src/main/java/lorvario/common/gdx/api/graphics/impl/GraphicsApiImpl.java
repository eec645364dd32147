/*
 * Loads libGDX graphics resources (skins, texture atlases, textures, regions and nine-patches) by
 * name or spec string and caches them, building file names from the prefixes and suffixes in
 * Settings. Spec strings pick the route: "atlas>entry" resolves through getTextureAtlas and
 * findRegion, a plain name becomes a standalone .png or .jpg texture, and a "{...}" part adds
 * nine-patch splits. Loaded skins, atlases, textures and nine-patches go into one synchronized
 * map, so later calls return the same instance. Textures and atlases are built only on the Gdx
 * thread. Called from any other thread, the loaders post a runnable with Gdx.app.postRunnable and
 * block until it finishes.
 */
package lorvario.common.gdx.api.graphics.impl;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.c_2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.file.FileApi;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Preset;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.system.GenericSettings;
import lorvario.util.time.TimeLog;

public class GraphicsApiImpl extends AbstractGdxApi implements GraphicsApi {

	public static final String JPEG_SUFFIX = ".jpg";

	public static final String JSON_SUFFIX = ".json";

	public static final String PNG_SUFFIX = ".png";

	public static final String XML_SUFFIX = ".xml";
	
	BitmapFont defaultFont;
	
	@Autowired
	public FileApi fileApi;

	@Preset
	public Settings settings;

	/**
	 * Shared by caller threads and the Gdx thread, which is why it is synchronized. Keys carry the
	 * value's simple class name as a prefix (see putCache), so a Texture and a TextureRegion
	 * stored for the same file name do not collide.
	 */
	protected Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

	final Registry<TextureAtlasProcessor> textureAtlasProcessors = new RegistryImpl<TextureAtlasProcessor>();

	/**
	 * Empty unless someone sets it through the accessor. When set, getTextureAtlas(String,
	 * FileType) passes every atlas name through it before the cache lookup, so the transformed
	 * name is both the cache key and the file name.
	 */
	final Holder<Callable.CRP<String, String>> textureAtlasNameTransformer 
		= new Holder.Impl<Callable.CRP<String, String>>();

	public void clearGraphics() {
		// Defaults to opaque black.
		clearGraphics(0, 0, 0, 1);
	}
	
	public void clearGraphics(float r, float g, float b, float a) {
		c_2 gl = Gdx.graphics.a();
		gl.glClearColor(r, g, b, a);		
		// color buffer bit | depth buffer bit
		gl.glClear(16640);		
	}

	public TextButton createTextButton(String text) {
		return new TextButton(text, getDefaultSkin());
	}
	
	/**
	 * Builds the same key as putCache. For example, type Skin and key "default" look up
	 * "Skin.default". The unchecked cast relies on every value having been stored through putCache
	 * with a matching type.
	 */
	protected <T> T getCache(Class<T> type, String key) {
		key = type.getSimpleName() + "." + key;
		return (T) cache.get(key);
	}

	public Skin getDefaultSkin() {
		return getSkin(settings.defaultSkin);
	}

	public String getDefaultSkinName() {
		return settings.defaultSkin;
	}
	
	public Drawable getDrawable(String name) {
		// A name counts as a nine-patch only when a '}' comes after the first '{'. "panel{...}"
		// takes the NinePatch branch, and "panel" or "panel}{" gets a plain region drawable.
		int i = name.indexOf('{');
		int j = name.indexOf('}');
		BaseDrawable drawable;
		if (i != -1 && j > i) {
			NinePatch ninePatch = getNinePatch(name);
			drawable = new NinePatchDrawable(ninePatch);
		} else {
			TextureRegion textureRegion = getTextureRegion(name);
			drawable = new TextureRegionDrawable(textureRegion);
		}
		return drawable;
	}

	public NinePatch getNinePatch(String name) {
		// Nine-patches are cached under the full name, braces included, so each distinct split
		// spec gets its own cached patch.
		NinePatch ninePatch = getCache(NinePatch.class, name);
		if (ninePatch == null) {
			// The full name, split spec included, is passed on for region lookup.
			TextureRegion textureRegion = getTextureRegion(name);
			NinePatch patch = null;
			int i = name.indexOf('{');
			if (i != -1) {
				int j = name.indexOf('}');
				if (j > i) {
					// For "panel{a b c d}" this is the text "a b c d". It is tokenised and parsed
					// into four ints, passed to NinePatch in the order left, right, top, bottom.
					String spineSpecs = name.substring(i + 1, j);
					String[] split = StringHelper.tokens(spineSpecs);
					// An empty brace pair yields no tokens, so patch stays null and the fallback
					// below applies.
					if (split.length > 0) {
						int[] ints = StringHelper.parseInts(split, 4);
						patch = new NinePatch(textureRegion, ints[0], ints[1], ints[2], ints[3]);
					}
				}
			} else if (textureRegion instanceof AtlasRegion) {
				// Without a brace spec, split values already attached to an atlas region are used
				// when present.
				int[] split = ((AtlasRegion) textureRegion).j;
				if (split != null) {
					patch = new NinePatch(textureRegion, split[0], split[1], split[2], split[3]);
				}
			}
			// no split specification or not enough parts
			if (patch == null) {
				patch = new NinePatch(textureRegion);
			}
			ninePatch = patch;
			putCache(NinePatch.class, name, ninePatch);
		}
		return ninePatch;
	}

	public NinePatchDrawable getNinePatchDrawable(String name) {
		NinePatch ninePatch = getNinePatch(name);
		return new NinePatchDrawable(ninePatch);
	}

	Pixmap getPow2Pixmap(Pixmap in) {
		int originalWidth = in.a();
		int originalHeight = in.b();

		// Sizes are rounded with GdxHelper.getPow2. The source is copied into the top-left corner
		// at its original size, and the extra area is left as the new Pixmap holds it.
		int powerOfTwoWidth = GdxHelper.getPow2(originalWidth);
		int powerOfTwoHeight = GdxHelper.getPow2(originalHeight);

		Pixmap out = new Pixmap(powerOfTwoWidth, powerOfTwoHeight, in.g());
		out.drawPixmap(in, 0, 0, originalWidth, originalHeight, 0, 0,
				originalWidth, originalHeight);
		return out;
	}

	public Skin getSkin(String name) {
		// Only the name "system" loads from the classpath. Every other skin name is read as an
		// internal file.
		return "system".equals(name) ? 
				getSkin("system", Files.FileType.Classpath) : 
				getSkin(name, Files.FileType.Internal);
	}

	protected Skin getSkin(final String name, final Files.FileType type) {
		Skin skin = getCache(Skin.class, name);
		if (skin == null) {
			// Off the Gdx thread, the same method runs again on the Gdx thread through
			// postRunnable, and this thread waits for it. The one-element array carries back
			// either the Skin or the Throwable.
			if (!GdxHelper.isGdxThread()) {
				final Object result[] = new Object[1];
				Runnable r = new Runnable() {
					public void run() {
						try {
							result[0] = getSkin(name, type);
						} catch (Throwable x) {
                            result[0] = x;
						} finally {
                            synchronized (result) {
                                result.notify();
                            }
                        }
					}
				};
				// The runnable is posted while the monitor is held, and its notify also needs that
				// monitor. So the notify cannot run until this thread has entered wait, and the
				// wake-up cannot be lost.
				synchronized (result) {
					Gdx.app.postRunnable(r);
					try {
						result.wait();
					} catch (InterruptedException e) {
					}
				}
				Object skinObject = result[0];
				if (skinObject instanceof Skin) {
					return (Skin) skinObject;
				}
				// Any non-Skin result, including a captured Throwable, is rethrown as a runtime
				// exception carrying its string form.
				LangHelper.throwRuntime(String.valueOf(skinObject));
			}
			TimeLog.Event timeEvent = null;
			if (TimeLog.enabled()) {
				timeEvent = TimeLog.begin("getSkin", name);
			}
			try {
				// With the default settings, skin "default" is read from "skins/default.skin". Its
				// atlas comes from getTextureAtlas under the same name and type, which makes it
				// "atlases/default.atlas".
				String fileName = settings.skinFilePrefix + name + settings.skinFileSuffix;
				FileHandle skinFile = Gdx.files.getFileHandle(fileName, type);
				if (isDebugEnabled()) {
					debug("Loading skin '" + name + "' from file '" + skinFile + "'");
				}
				TextureAtlas textureAtlas = getTextureAtlas(name, type);
				skin = new Skin(skinFile, textureAtlas) {
					// Region names containing '>' are resolved by this class as "atlas>entry", so
					// a skin can reference regions from other atlases. All other names go to the
					// skin's own atlas.
					public TextureRegion getRegion(String name) {
						if (name.contains(">")) {
							return GraphicsApiImpl.this.getTextureRegion(name);
						}
						return super.getRegion(name);
					}
				};
				// The skin is cached before the font filters are changed, so a font-filter failure
				// still leaves it cached even though the call then throws.
				putCache(Skin.class, name, skin);
				// When fontsLinearFilter is set, the filter is changed on each BitmapFont found in
				// the skin.
				if (settings.fontsLinearFilter) {
					ObjectMap<String, BitmapFont> fonts = skin.getAll(BitmapFont.class);
					if (fonts != null) {
						for (BitmapFont f : fonts.c()) {
							f.getRegion().h().a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
						}
					}
				}
			} catch (Exception e) {
				LangHelper.throwRuntime("Failed to load skin " + name, e);
			} finally {
				if (TimeLog.enabled()) {
					TimeLog.end(timeEvent);
				}
			}
		}
		return skin;
	}

	public SpriteBatch getSpriteBatch() {
		// A new batch on every call. It is not kept here, so disposing it is up to the caller.
		return new SpriteBatch();
	}

	public <T> T getStyle(String specs, Class<T> type) {
		int mid = specs.indexOf(">");
		if (mid == -1) {
			throw new IllegalArgumentException(
					"Invalid style specification: " + specs + ", must be 'skinName>styleName");
		}
		// Split at the first '>': "default>title" fetches style "title" of type T from skin
		// "default".
		String skinName = specs.substring(0, mid);
		String styleName = specs.substring(mid + 1);
		return getSkin(skinName).get(styleName, type);
	}

	@Deprecated
	public Skin getSystemSkin() {
		return getSkin("system");
	}

	public Texture getTexture(FileHandle file) {
		TimeLog.Event timeEvent = null;
		// The key comes from the file handle, not from the name a caller passed to
		// getTexture(String, FileType).
		String cacheKey = file.i();
		Texture texture = getCache(Texture.class, cacheKey);
		if (texture == null) {
			if (isDebugEnabled()) {
				debug("Loading texture '" + cacheKey + "' from '" + file + "'");
			}
			if (TimeLog.enabled()) {
				timeEvent = TimeLog.begin("getTexture", cacheKey);
			}
			try {
				// Wraps the file without a preloaded pixmap or format and with mipmaps off. The GL
				// texture itself is created by the overload below.
				FileTextureData textureData = new FileTextureData(file, null, null, false);
				texture = getTexture(textureData, cacheKey);
				putCache(Texture.class, cacheKey, texture);
			} finally {
				if (timeEvent != null) {
					TimeLog.end(timeEvent);
				}
			}
		}
		return texture;
	}

	protected Texture getTexture(final TextureData data, final String name) {
		Texture texture;
		// Creating a Texture uploads to GL, so off-thread calls hand the work to the Gdx thread
		// the same way getSkin does. Here the result and the error travel in separate arrays.
		if (!GdxHelper.isGdxThread()) {
			final Texture[] textures = new Texture[1];
			final Throwable[] errors = new Throwable[1];
			Runnable r = new Runnable() {
				public void run() {
					try {
						textures[0] = getTexture(data, name);
					} catch (Throwable x) {
						errors[0] = x;
					} finally {
						synchronized (textures) {
							textures.notify();
						}
					}
				}
			};
			synchronized (textures) {
				Gdx.app.postRunnable(r);
				// Unlike getSkin, an interrupt restores the thread's interrupt flag and then fails
				// the call instead of going on.
				try {
					textures.wait();
				} catch (InterruptedException x) {
					Thread.currentThread().interrupt();
					LangHelper.throwRuntime("Interrupted while loading Texture", x);
				}
			}
			if (errors[0] != null) {
				LangHelper.throwRuntime("Cannot load Texture", errors[0]);
			}
			texture = textures[0];
		} else {
			if (isDebugEnabled()) {
				debug("Loading texture '" + name + "' from '" + data + "'");
			}
			texture = new Texture(data);
		}
		return texture;
	}

	public Texture getTexture(String fileName, Files.FileType type) {
		Texture texture = getCache(Texture.class, fileName);
		if (texture == null) {
			// A name without ".jpg" or ".png" gets ".png", so "hero" loads "hero.png". The cache
			// is checked with the name as given, before the suffix is added.
			if (!fileName.endsWith(JPEG_SUFFIX) && !fileName.endsWith(PNG_SUFFIX)) {
				fileName += PNG_SUFFIX;
			}
			FileHandle file = fileApi.getFile(fileName, settings.textureFilePrefix, null, type);
			texture = getTexture(file);
		}
		return texture;
	}

	protected TextureAtlas getTextureAtlas(final TextureAtlasData data, final String name) {
		TextureAtlas atlas;
		// Same hand-off to the Gdx thread as the texture loader, because building a TextureAtlas
		// builds GL-backed objects.
		if (!GdxHelper.isGdxThread()) {
			final TextureAtlas[] atlases = new TextureAtlas[1];
			final Throwable[] errors = new Throwable[1];
			Runnable r = new Runnable() {
				public void run() {
					try {
						atlases[0] = getTextureAtlas(data, name);
					} catch (Throwable x) {
						errors[0] = x;
					} finally {
						synchronized (atlases) {
							atlases.notify();
						}
					}
				}
			};
			synchronized (atlases) {
				Gdx.app.postRunnable(r);
				try {
					atlases.wait();
				} catch (InterruptedException x) {
					Thread.currentThread().interrupt();
					LangHelper.throwRuntime("Interrupted while loading TextureAtlas", x);
				}
			}
			if (errors[0] != null) {
				LangHelper.throwRuntime("Cannot load TextureAtlas", errors[0]);
			}
			atlas = atlases[0];
		} else {
			if (isDebugEnabled()) {
				debug("Loading texture atlas '" + name + "' from '" + data + "'");
			}
			// The anonymous subclass only changes toString, so logs show the atlas name.
			atlas = new TextureAtlas(data) {
				public String toString() {
					return "TextureAtlas(" + name + ")";
				}
			};
		}
		return atlas;
	}

	public TextureAtlas getTextureAtlas(String name) {
		return getTextureAtlas(name, Files.FileType.Internal);
	}

	protected TextureAtlas getTextureAtlas(String name, Files.FileType type) {
		Callable.CRP<String, String> ntt = textureAtlasNameTransformer.get();
		if (ntt != null) {
			name = ntt.call(name);
		}
		TextureAtlas textureAtlas = getCache(TextureAtlas.class, name);
		if (textureAtlas == null) {
			TimeLog.Event timeEvent = null;
			if (TimeLog.enabled()) {
				timeEvent = TimeLog.begin("getTextureAtlas", name);
			}
			try {
				String fileName = settings.atlasFilePrefix + name
						+ settings.atlasFileSuffix;
				FileHandle atlasFile = Gdx.files.getFileHandle(fileName, type);
				if (isDebugEnabled()) {
					debug("Loading atlas '" + name + "' from '" + atlasFile + "'");
				}
				TextureAtlasData data = new TextureAtlasData(atlasFile, atlasFile.a(),
						false);
				// Pages that come without a texture get one through getTexture(String, FileType).
				// Their textures are therefore shared with the texture cache and not loaded twice.
				for (Page r : data.a()) {
					if (r.b == null) {
						// Backslashes become forward slashes, so "ui\btn.png" resolves as
						// "ui/btn.png".
						String path = r.a.h().replaceAll("\\\\", "/");
						r.b = getTexture(path, type);
					}
				}
				textureAtlas = getTextureAtlas(data, name);
				// Cached under the name after the transformer ran, so every raw name that maps to
				// the same transformed name shares one atlas.
				putCache(TextureAtlas.class, name, textureAtlas);
			} finally {
				if (timeEvent != null) {
					TimeLog.end(timeEvent);
				}
			}
		}
		return textureAtlas;
	}

	public TextureRegion getTextureRegion(FileHandle file) {
		String cacheKey = file.k();
		TextureRegion textureRegion = getCache(TextureRegion.class, cacheKey);
		if (textureRegion == null) {
			// The region covers the whole texture. Texture and region are cached separately, each
			// under the file-derived key.
			Texture texture = getTexture(file);
			textureRegion = new TextureRegion(texture);
			putCache(TextureRegion.class, cacheKey, textureRegion);
		}
		return textureRegion;
	}

	@Deprecated
	protected TextureRegion getTextureRegion(TextureData data, String cacheKey) {
		Texture texture = getTexture(data, cacheKey);
		TextureRegion textureRegion = new TextureRegion(texture);
		return textureRegion;
	}

	/**
	 * Typical use cases are:
	 * <ul>
	 * <li>file(.png|.jpg)
	 * <li>atlas>entry
	 * </ul>
	 */
	public TextureRegion getTextureRegion(String spec) {
		int mid = spec.indexOf(">");
		TextureRegion textureRegion;
		if (mid != -1) {
			String atlasName = spec.substring(0, mid);
			String regionName = spec.substring(mid + 1);
			// "ui>button.png" logs a warning and looks up region "button" in atlas "ui".
			if (regionName.endsWith(PNG_SUFFIX)) {
				String message = "Avoid referencing texture region '" + regionName
						+ "' within atlas '" + atlasName
						+ "' using file extension, use name only instead";
				log.warn(message);
				regionName = regionName.substring(0, regionName.length() - PNG_SUFFIX.length());
			}
			textureRegion = getTextureRegion(atlasName, regionName);
		} else {
			// A plain spec is a standalone texture file with a null file type. Each call builds a
			// new region, while the texture underneath comes from the texture cache.
			Texture texture = getTexture(spec, null);
			textureRegion = new TextureRegion(texture);
		}
		return textureRegion;
	}

	public TextureRegion getTextureRegion(String atlas, String region) {
		TextureAtlas textureAtlas = getTextureAtlas(atlas);
		// A missing region throws instead of returning null, so callers never receive null from
		// this method.
		AtlasRegion textureRegion = textureAtlas.findRegion(region);
		if (textureRegion == null) {
			throw new NullPointerException("Region '" + region + "' not found in atlas '" + atlas + "'");
		}
		return textureRegion;
	}

	public TextureRegionDrawable getTextureRegionDrawable(String spec) {
		TextureRegion region = getTextureRegion(spec);
		return region != null ? new TextureRegionDrawable(region) : null;
	}

	public TextureRegionDrawable getTextureRegionDrawable(String atlas, String region) {
		TextureRegion r = getTextureRegion(atlas, region);
		return r != null ? new TextureRegionDrawable(r) : null;
	}

	public void init() {
		super.init();
	}

	protected boolean isCached(Class<?> type, String cacheKey) {
		return getCache(type, cacheKey) != null;
	}

	public TextureRegion loadTextureFromBytes(byte[] bytes, Callable.CRP<Pixmap, Pixmap> transformer) {
		// Width and height are taken from the decoded image before any transform or padding. The
		// returned region therefore shows the original size: a 100x60 image is padded to the size
		// getPow2 gives, and the region still covers 100x60 at the top-left.
		Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
		int w = pixmap.a();
		int h = pixmap.b();
		if (transformer != null) {
			pixmap = transformer.call(pixmap);
		}
		Pixmap out = GdxHelper.isPow2(pixmap) ? pixmap : getPow2Pixmap(pixmap);
		// The padded copy replaces the source, so the source is released here. The texture data
		// then gets disposePixmap set to true, so it takes over releasing the copy.
		if (out != pixmap) pixmap.dispose();
		PixmapTextureData textureData = new PixmapTextureData(out, null, false, true);
		Texture texture = getTexture(textureData, "byte[]");
		TextureRegion region = new TextureRegion(texture, w, h);
		return region;
	}

	public TextureRegion loadTextureFromURL(final String url, final Callable.CP<TextureRegion> callback) {
		// This method blocks until the response arrives, so it is meant for threads other than the
		// Gdx thread. The assert checks that only when assertions are on.
		assert !GdxHelper.isGdxThread();
		final Holder<Object> result = new Holder.Impl<Object>();
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.a(url);
		// Every callback stores its outcome in result and notifies the waiting caller. A failure
		// stores the Throwable, which the caller rethrows.
		Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
			public void cancelled() {
				result.set("cancelled");
				synchronized (result) {
					result.notify();
				}
			}

			public void failed(Throwable t) {
				result.set(t);
				synchronized (result) {
					result.notify();
				}
			}

			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				try {
					assert GdxHelper.isGdxThread();
					byte[] bytes = httpResponse.a();
					Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
					int w = pixmap.a();
					int h = pixmap.b();
					Pixmap out = GdxHelper.isPow2(pixmap) ? pixmap : getPow2Pixmap(pixmap);
					if (out != pixmap) pixmap.dispose();
					PixmapTextureData textureData = new PixmapTextureData(out, null, false, true);
					Texture texture = getTexture(textureData, url);
					TextureRegion region = new TextureRegion(texture, w, h);
					result.set(region);
					// The optional callback runs before the waiting caller is woken. An exception
					// from the callback is stored and rethrown even though the region was built.
					if (callback != null) {
						callback.call(region);
					}
				} catch (Exception e) {
					result.set(e);
				} finally {
					synchronized (result) {
						result.notify();
					}
				}
			}
		};
		synchronized (result) {
			// The request is sent while the monitor is held, so a listener's notify cannot come
			// before wait.
			Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
			try {
				result.wait();
			} catch (InterruptedException x) {
			}
		}
		Object r = result.get();
		if (r instanceof Throwable) {
			LangHelper.throwRuntime("Failed to load pixmap from url: " + url, (Throwable) r);
		}
		return (TextureRegion) r;
	}

	protected <T> void putCache(Class<T> type, String key, T value) {
		// Prefixes the key with the simple class name, e.g. "NinePatch.panel{...}". getCache must
		// use the same format.
		key = type.getSimpleName() + "." + key;
		cache.put(key, value);
	}

	public Holder<Callable.CRP<String, String>> textureAtlasNameTransformer() {
		return textureAtlasNameTransformer;
	}

	public Registry<TextureAtlasProcessor> textureAtlasProcessors() {
		return textureAtlasProcessors;
	}

	public static class Settings extends GenericSettings {

		public static final boolean CACHE_DRAWABLES = false;

		private static final long serialVersionUID = -6969482703350676750L;

		/**
		 * The path prefix and suffix are joined around a name, so atlas "ui" is read from
		 * "atlases/ui.atlas".
		 */
		public String atlasFilePrefix = "atlases/";

		public String atlasFileSuffix = ".atlas";

		/**
		 * Passed to fileApi when loading standalone textures. By default it is the same folder as
		 * the atlases.
		 */
		public String textureFilePrefix = "atlases/";

		public String skinFilePrefix = "skins/";

		public String skinFileSuffix = ".skin";

		/**
		 * When true, getSkin switches every font in a newly loaded skin to Linear filtering for
		 * both minification and magnification.
		 */
		public boolean fontsLinearFilter = true;

		/**
		 * Used by getDefaultSkin and createTextButton. Any name other than "system" is read from
		 * internal files.
		 */
		public String defaultSkin = "default";

	}

}
