/*
 * Loads and caches libGDX graphics resources (atlases, textures, regions, nine-patches and skins),
 * turning names into file handles through AssetHelper with prefixes and suffixes from Settings.
 * Each getter first looks in one shared map keyed by class simple name plus resource name, and
 * builds and stores the object only on a miss, so a repeated name returns the same instance. Atlas
 * pages get their textures through the texture cache, and skins fall back to this factory for
 * regions and nine-patches they lack. setContext must run before init, because init may queue work
 * on the game's task manager.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.NinePatchEx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.PatchedSkin;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import lorvario.common.gdx.AssetHelper;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxFactory.Listener;
import lorvario.common.gdx.GdxFactory.Settings;
import lorvario.common.gdx.GdxHelper;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.Filter.RegexStringFilter;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.system.SystemHelper;
import lorvario.util.time.TimeLog;

public class GdxFactoryImpl extends GenericBean implements GdxFactory, IContextAware, Initializing {
	/**
	 * Used when the "skin" system property is unset.
	 */
	private static final String DEFAULT_SKIN = "default";

	public static final String JPEG_SUFFIX = ".jpg";
	public static final String JSON_SUFFIX = ".json";
	public static final String PNG_SUFFIX = ".png";

	/**
	 * Built on the first getAssets call, then replaced by an unmodifiable view.
	 */
	private List<FileHandle> assets;

	IContext context;
	BitmapFont defaultFont;
	public GdxContextGame game;

	public Settings settings = Settings.loadSystemSettings(Settings.class);

	Registry<Listener> listeners = new RegistryImpl<Listener>();
	/**
	 * Keys look like "Texture.bg" or "Skin.default", so one name can hold one entry per resource
	 * type.
	 */
	protected Map<String/* name */, Object> cache = new HashMap<String, Object>();
	protected final boolean loadAnyThread = false;

	@Override
	public void init() {
		super.init();

		// Off the GDX thread, init0 is only queued, so defaultFont stays null until the task
		// manager runs it.
		if (!GdxHelper.isGdxThread()) {
			game.taskManager().add(new Runnable() {
				@Override
				public void run() {
					init0();
				}
			});
		} else {
			init0();
		}

	}

	/**
	 * Creating a BitmapFont creates a GL texture, which libGDX allows only on the rendering
	 * thread.
	 */
	final void init0() {
		assert GdxHelper.isGdxThread();
		/*
		 * default font that ignores dispose requests
		 */
		defaultFont = new BitmapFont() {
			@Override
			public void dispose() {
			}
		};
	}

	protected <T> void putCache(Class<T> c, String name, T o) {
		// For example, putCache(Texture.class, "bg", t) stores t under "Texture.bg".
		String key = c.getSimpleName() + '.' + name;

		cache.put(key, o);
	}

	protected <T> T getCache(Class<T> c, String name) {
		String key = c.getSimpleName() + '.' + name;

		// The cast relies on putCache having stored a value of the class named in the key prefix.
		return (T) cache.get(key);
	}

	protected boolean isCached(Class<?> c, String name) {
		// A key mapped to null counts as not cached.
		return getCache(c, name) != null;
	}

	public static FileHandle getFileHandle(String path, String prefix, String suffix, FileHandleResolver resolver) {
		return AssetHelper.getInstance().getFileHandle(path, prefix, suffix, resolver);
	}

	/**
	 * The shorter overloads pass null for each omitted prefix, suffix or resolver.
	 */
	public static FileHandle getFileHandle(String path, String prefix, String suffix) {
		return AssetHelper.getInstance().getFileHandle(path, prefix, suffix, null);
	}

	public static FileHandle getFileHandle(String path) {
		return getFileHandle(path, null, null);
	}

	public static FileHandle getFileHandle(String path, String prefix) {
		return getFileHandle(path, prefix, null);
	}

	/* GdxFactory */

	@Override
	public TextureAtlas getTextureAtlas(final String name) {
		TextureAtlas atlas = getCache(TextureAtlas.class, name);

		if (atlas == null) {

			if (TimeLog.enabled()) {
				TimeLog.begin("getTextureAtlas:" + name);
			}
			try {

				// The atlas file is found from the name plus the configured atlas prefix and
				// suffix.
				FileHandle handle = getFileHandle(name, settings.atlasFilePrefix, settings.atlasFileSuffix);

				if (isDebugEnabled()) {
					debug("Loading atlas '" + name + "' from '" + handle + "'");
				}

				// Page image paths resolve against the atlas file's directory, and images are not
				// flipped.
				TextureAtlasData data = new TextureAtlasData(handle, handle.parent(), false);
				// page.textureFile is a FileHandle, so this calls the FileHandle overload, which
				// creates and caches textures itself instead of letting TextureAtlas load them.
				for (Page page : data.getPages()) {
					page.texture = getTexture(page.textureFile);
				}

				// The subclass only adds a toString that shows the requested name.
				atlas = new TextureAtlas(data) {
					@Override
					public String toString() {
						return "TextureAtlas(" + name + ")";
					}
				};
				// Listeners run before caching, so if one throws, the atlas is not cached and the
				// timer still ends in finally.
				for (Listener listener : listeners) {
					listener.textureAtlasLoaded(atlas);
				}
				putCache(TextureAtlas.class, name, atlas);
			} finally {
				if (TimeLog.enabled()) {
					TimeLog.end();
				}
			}

		}
		return atlas;
	}

	@Override
	public TextureRegion getTextureRegion(String atlasName, String regionName) {
		AtlasRegion region = getTextureAtlas(atlasName).findRegion(regionName);
		// Throws instead of returning null, so the failure names the region and the atlas.
		if (region == null) {
			throw new NullPointerException("Region '" + regionName + "' not found in atlas '" + atlasName + "'");
		}
		return region;
	}

	@Override
	public Texture getTexture(String name) {
		return getTextureInternal(name);
	}


	private Texture getTextureInternal(String name) {
		Texture texture = getCache(Texture.class, name);

		if (texture == null) {
			// Adds ".png" only when neither image suffix is present: "bg" loads "bg.png",
			// "photo.jpg" stays as it is. The cache key stays the raw name, so "bg" and "bg.png"
			// are cached apart.
			FileHandle handle = getFileHandle(name.endsWith(JPEG_SUFFIX) || name.endsWith(PNG_SUFFIX) ? name : name + PNG_SUFFIX,
					settings.textureFilePrefix);
			if (isDebugEnabled()) {
				debug("Loading texture '" + name + "' from '" + handle + "'");
			}
			texture = new Texture(handle);
			putCache(Texture.class, name, texture);

		}
		return texture;
	}

	/**
	 * No texture prefix is applied here, and the key is handle.h(), in the same Texture namespace
	 * as the string names.
	 */
	public Texture getTexture(FileHandle handle) {
		String name = handle.h();
		if (TimeLog.enabled()) {
			TimeLog.begin("getTexture:" + name);
		}
		try {
			Texture texture = getCache(Texture.class, name);

			if (texture == null) {
				if (isDebugEnabled()) {
					debug("Loading texture '" + name + "' from '" + handle + "'");
				}
				texture = new Texture(handle);
				putCache(Texture.class, name, texture);
			}
			return texture;
		} finally {
			if (TimeLog.enabled()) {
				TimeLog.end();
			}
		}
	}

	public TextureRegion getTextureRegion(FileHandle handle) {
		Texture texture = getTexture(handle);
		// Each call returns a new region over the cached texture.
		return new TextureRegion(texture);
	}

	@Override
	public Texture getTexture(TextureData data, String name) {
		// Only the name forms the key, so a later call with the same name returns the first
		// texture and ignores its data.
		Texture texture = getCache(Texture.class, name);

		if (texture == null) {
			if (isDebugEnabled()) {
				debug("Loading texture '" + name + "' from '" + data + "'");
			}
			texture = new Texture(data);
			putCache(Texture.class, name, texture);

		}
		return texture;
	}

	@Override
	public TextureRegion getTextureRegion(TextureData data, String name) {
		Texture texture = getTexture(data, name);
		return new TextureRegion(texture);
	}

	@Override
	public TextureRegion getTextureRegion(String name) {
		// "ui>button" loads region "button" from atlas "ui". A name with no '>' is loaded as a
		// whole texture file.
		int i = name.indexOf('>');
		TextureRegion region;
		if (i != -1) {
			// "atlas>region" notation
			String atlas = name.substring(0, i);
			String regionName = name.substring(i + 1);
			if (regionName.endsWith(PNG_SUFFIX)) {
				log.warn("Avoid refencing texture region '" + regionName + "' within atlas '" + atlas
						+ "' using file extension, use name only instead");
				// "ui>button.png" is trimmed to region "button" after the warning.
				regionName = regionName.substring(0, regionName.length() - PNG_SUFFIX.length());
			}
			region = getTextureRegion(atlas, regionName);
		} else {
			Texture texture = getTextureInternal(name);
			region = new TextureRegion(texture);
		}
		return region;
	}

	@Override
	public NinePatchEx getNinePatch(String name) {
		NinePatchEx patch = getCache(NinePatchEx.class, name);

		if (patch == null) {
			// The whole name, braces included, looks up the region, so for "ui>panel{4,4,6,6}" the
			// atlas region must be named "panel{4,4,6,6}".
			TextureRegion region = getTextureRegion(name);
			int a = name.indexOf('{');
			int b = name.indexOf('}');
			// The four parsed ints inside the braces become the patch splits. Empty braces or no
			// braces fall through to the one-argument constructor.
			if (a != -1 && b > a) {
				String[] tokens = StringHelper.tokens(name.substring(a + 1, b));
				if (tokens.length > 0) {
					int[] n = StringHelper.parseInts(tokens, 4);
					patch = new NinePatchEx(region, n[0], n[1], n[2], n[3]);
				}
			}
			if (patch == null) {
				patch = new NinePatchEx(region);
			}
			putCache(NinePatchEx.class, name, patch);
		}
		return patch;
	}

	@Override
	public Skin getSkin(String name) {
		Skin skin = getCache(Skin.class, name);
		if (skin == null) {

			if (TimeLog.enabled()) {
				TimeLog.begin("GdxFactoryImpl.getSkin(" + name + ")");
			}
			try {

				assert GdxHelper.isGdxThread();

				// The skin's JSON and PNG share one base name under the skin prefix.
				FileHandle skinFile = getFileHandle(name + ".json", settings.skinFilePrefix);
				FileHandle textureFile = getFileHandle(name + ".png", settings.skinFilePrefix);

				if (isDebugEnabled()) {
					debug("Loading skin '" + name + "' from file '" + skinFile + "', texture from '" + textureFile + "'");
				}
				// The texture is created before the skin, so the inner catch disposes it if skin
				// parsing fails.
				Texture t = new Texture(textureFile);

				try {
				// When a lookup fails, a TextureRegion is loaded through this factory and added to
				// the skin, so the next lookup finds it. A NinePatch is taken from the factory's
				// own cache instead. Any other type rethrows.
				skin = new PatchedSkin(skinFile, t) {
					@Override
					public <T> T getResource(String name, Class<T> type) {
						T res;
						try {
							res = super.getResource(name, type);
						} catch (GdxRuntimeException e) {
							if (TextureRegion.class == type) {
								// try to load using factory
								res = (T) GdxFactoryImpl.this.getTextureRegion(name);
								addResource(name, res);
							} else if (name != null && NinePatch.class == type) {
								res = (T) GdxFactoryImpl.this.getNinePatch(name);
							} else {
								throw e;
							}
						}
						return res;
					}

					<T> T findResource(String name, Class<T> type) {
						ObjectMap<String, T> resources = getResources(type);
						return resources == null ? null : resources.a(name);
					}

					@Override
					public BitmapFont getFont(String name) {
						BitmapFont font;
						// With lazy fonts, a BitmapFontProxy stored under the name is turned into
						// a real font on first request and kept, so later calls reuse it. Names
						// without a proxy use the normal lookup.
						if (settings.lazyFonts) {
							BitmapFontProxy fontDef = findResource(name, BitmapFontProxy.class);
							if (fontDef != null) {
								font = findResource(name, BitmapFont.class);
								if (font == null) {
									font = fontDef.createBitmapFont();
									addResource(name, font);
								}
								return font;
							}
						}
						font = super.getFont(name);
						return font;
					}
				};
				} catch (Exception ex) {
					t.dispose();
					throw ex;
				}
				// The skin is cached before the font filters are set.
				putCache(Skin.class, name, skin);

				// Linear filtering is set on the texture behind each font in the skin.
				if (game.getSettings().fontsLinearFilter) {
					ObjectMap<String, BitmapFont> objectMap = skin.getResources(BitmapFont.class);
					if (objectMap != null) {
						for (BitmapFont font : objectMap.values()) {
							font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

						}
					}
				}

			} catch (Exception e) {
				// Any failure, including a rethrown parse error, is wrapped with the skin name.
				LangHelper.throwRuntime("Failed to load skin: " + name, e);
			} finally {
				if (TimeLog.enabled()) {
					TimeLog.end();
				}
			}

		}
		return skin;
	}

	@Override
	public TextButton createTextButton(String name) {
		TextButton button = context.getBean(TextButton.class);
		button.setText(name);
		return button;
	}

	@Override
	public SpriteBatch getSpriteBatch() {
		// A new batch on every call; the factory keeps no reference, so the caller must dispose
		// it.
		SpriteBatch spriteBatch = new SpriteBatch();
		return spriteBatch;
	}

	@Override
	public <T> T getStyle(String name, Class<T> type) {
		// "default>big" resolves style "big" from skin "default". A name without '>' is rejected.
		int indexOf = name.indexOf('>');
		if (indexOf == -1) {
			throw new IllegalArgumentException("Invalid style specification: " + name + ", must be 'skinName>styleName");
		}
		String skinName = name.substring(0, indexOf);
		String styleName = name.substring(indexOf + 1);

		return getSkin(skinName).getStyle(styleName, type);
	}

	@Override
	public String getDefaultSkinName() {
		return LangHelper.nvl(System.getProperty("skin"), DEFAULT_SKIN);
	}

	@Override
	public Skin getDefaultSkin() {
		return getSkin(getDefaultSkinName());
	}

	@Override
	public Registry<Listener> listeners() {
		return listeners;
	}

	@Override
	public FileHandle getAssetsRoot() {
		// An empty path and prefix give the assets root itself.
		return getFileHandle("", "");
	}
	@Override
	public List<FileHandle> getAssets() {
		if (assets == null) {
			assets = new ArrayList<FileHandle>();
			FileHandle root = getAssetsRoot();
			// On Android the root directory is walked. Elsewhere, classpath resources under
			// root.g() plus "/" are matched, and each becomes a child handle by stripping that
			// prefix: if root.g() is "assets", "assets/ui/a.png" becomes child "ui/a.png".
			if (GdxHelper.isAndroid()) {
				listFiles(assets, root);
			} else {
				List<String> names = SystemHelper.listClasspathResources(new RegexStringFilter(Pattern.quote(root.g()) + "/.*"));
				String rootPath = root.g();
				for (String s : names) {
					FileHandle h = root.child(s.substring(rootPath.length() + 1));
					assets.add(h);
				}
			}
			assets = Collections.unmodifiableList(assets);
		}
		return assets;
	}

	/**
	 * Depth-first walk that adds only files, not directories.
	 */
	private void listFiles(List<FileHandle> result, FileHandle start) {
		for (FileHandle f : start.list()) {
			if (f.isDirectory()) {
				listFiles(result, f);
			} else {
				result.add(f);
			}
		}
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
		// game is needed by init and by getSkin's font filter setting.
		game = context.getBean(GdxContextGame.class);
	}

	@Override
	public FileHandle getAssets(String path) {
		// Resolves the path with no prefix or suffix.
		return getFileHandle(path);
	}

}
