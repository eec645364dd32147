/*
 * Loads and caches textures, texture atlases, nine-patches and skins for a libGDX game, and keeps
 * the texture work that needs the Gdx thread on that thread. Each getter first looks in one
 * synchronized map whose key is a class's simple name, a dot, then the requested name, and builds
 * the resource only on a miss. On the Gdx thread a texture is built and prepared in place. On any
 * other thread a blank ASyncTexture is taken from a pool, given its file, then queued as a task on
 * the Gdx thread while the caller blocks until it finishes or fails. init fills that pool, and
 * each queued task tops it up again.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.ASyncTexture;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatchEx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ASyncFileTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.PatchedSkin;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxFactory.Listener;
import lorvario.common.gdx.GdxFactory.Settings;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.TextureResolver;
import lorvario.util.lang.Filter.RegexStringFilter;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.pool.Poolable;
import lorvario.util.lang.registry.Registry;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.SystemHelper;
import lorvario.util.time.TimeLog;

public class AsyncGdxTextureFactoryImpl implements GdxFactory, Initializing {

	/**
	 * Used by getDefaultSkinName when the "skin" system property is not set.
	 */
	private static final String DEFAULT_SKIN = "default";

	public static final String JSON_SUFFIX = ".json";
	public static final String PNG_SUFFIX = ".png";

	/**
	 * Target size of the pool; a refill starts only when 5 or fewer remain (10 / 2) and tops it
	 * back up to 10.
	 */
	private static final int PRECREATED_TEXTURES_SIZE = 10;
	
	/**
	 * Built once by getAssets, then replaced by an unmodifiable view.
	 */
	private List<FileHandle> assets;

	/**
	 * Created in init0 with dispose overridden to do nothing, so a dispose call leaves it usable.
	 */
	BitmapFont defaultFont;
	/**
	 * Must be set before init is called off the Gdx thread, since init then queues work on its
	 * task manager; getSkin also reads its settings.
	 */
	public GdxContextGame game;

	/**
	 * Optional; built by reflection in init from settings.resolverClass, and when null atlas page
	 * formats are used as read.
	 */
	private TextureResolver resolver;

	public Settings settings = Settings.loadSystemSettings(Settings.class);

	/**
	 * Blank textures handed out to non-Gdx threads; adds and removes are done while holding this
	 * factory's monitor.
	 */
	private final ArrayList<ASyncTexture> precreated = new ArrayList<ASyncTexture>();

	/**
	 * Keys look like "ASyncTexture.icons" or "TextureAtlas.ui", so the same name asked for as
	 * different kinds never collides.
	 */
	protected Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Each calling thread reuses one invocation object; scheduleGdxRunnable resets it after every
	 * use.
	 */
	final ThreadLocal<RunnableInvocation> invocationThreadLocal = new ThreadLocal<RunnableInvocation>() {
		@Override
		protected RunnableInvocation initialValue() {
			return new RunnableInvocation();
		}
	};
	
	/**
	 * Queued on the Gdx thread in place of the real task; it records success or the exception and
	 * then wakes the thread waiting on it.
	 */
	class RunnableInvocation implements Runnable, Poolable {
		public Runnable task;
		Exception error;
		boolean finished;

		@Override
		public void reset() {
			error = null;
			task = null;
			finished = false;
		}

		@Override
		public void run() {
			try {
				if (TimeLog.enabled()) {
					TimeLog.begin("invokation bind: ");
				}
				task.run();

				// Refilling here keeps the pool stocked for later off-thread loads without an
				// extra round trip to the Gdx thread.
				fillPrecreatedTextures();

				finished = true;
			}
			catch (Exception e) {
				// Stored for the waiting thread to rethrow; finished stays false in this case.
				error = e;
			}
			finally {
				if (TimeLog.enabled()) {
					TimeLog.end();
				}
				// Notifies under the invocation's own monitor, which the waiter holds until it
				// starts waiting, so the wake-up is not lost.
				synchronized (this) {
					notify();
				}
			}
		}
	}

	@Override
	public void init() {

		// The resolver is created before any loading so atlas page formats can go through it.
		if (settings.resolverClass != null) {
			resolver = ReflectHelper
					.newInstance(settings.resolverClass);
		}

		// init0 asserts that it runs on the Gdx thread, so off that thread it is queued instead,
		// and init returns before the font and the pool exist.
		if (!GdxHelper.isGdxThread()) {
			game.taskManager().add(new Runnable() {
				@Override
				public void run() {
					init0();
				}
			});
		}
		else {
			init0();
		}
	}

	final void init0() {
		assert GdxHelper.isGdxThread();

		defaultFont = new BitmapFont() {
			@Override
			public void dispose() {
			}
		};

		fillPrecreatedTextures();
	}

	final void fillPrecreatedTextures() {
		// Example: with 5 left, 5 are added to reach 10; with 6 left nothing is added.
		if (precreated.size() <= PRECREATED_TEXTURES_SIZE / 2) {
			synchronized (this) {
				for (int i = precreated.size(); i < PRECREATED_TEXTURES_SIZE; i++) {
					precreated.add(new ASyncTexture());
				}
			}
		}
	}

	@Override
	public void destroy() {

	}

	@Override
	public Registry<Listener> listeners() {
		LangHelper.throwNotImplemented();
		return null;
	}

	@Override
	public TextureAtlas getTextureAtlas(final String name) {

		// Cached under "TextureAtlas." plus the name.
		TextureAtlas atlas = getCache(TextureAtlas.class, name);
		if (atlas == null) {

			if (TimeLog.enabled()) {
				TimeLog.begin("getTextureAtlas: " + name);
			}
			try {
				final FileHandle fileHandle = GdxFactoryImpl.getFileHandle(
						name,
						settings.atlasFilePrefix,
						settings.atlasFileSuffix, resolver);

				TextureAtlasData data = new TextureAtlasData(fileHandle,
						fileHandle.parent(), false);
				// Each page texture goes through getTexture, so a PNG shared by several atlases is
				// cached once and reused; the page format passes through the resolver when one
				// exists.
				for (Page page : data.getPages()) {

					page.texture = getTexture(
							page.textureFile, resolver == null ? page.format : resolver
									.resolveFormat(page.format));
				}

				// toString is overridden so logs show the atlas name.
				atlas = new TextureAtlas(data) {
					@Override
					public String toString() {
						return "TextureAtlas(" + name + ")";
					}
				};

				// The atlas is cached only after every page loaded; if a page throws, nothing is
				// cached and the finally block still closes the timing entry.
				putCache(TextureAtlas.class, name, atlas);
			}
			finally {
				if (TimeLog.enabled()) {
					TimeLog.end();
				}
			}
		}

		return atlas;
	}

	/**
	 * Expects an atlas loaded through getTextureAtlas. Removes it and each of its page textures
	 * from the cache, so a later request reloads them, then disposes it.
	 */
	public void disposeTextureAtlas(String name) {
		TextureAtlas atlas = removeCache(TextureAtlas.class, name);

		Set<Texture> textures = atlas.getTextures();
		Collection<Object> values = cache.values();
		for (Texture texture : textures) {
			// Removing through the values view deletes the matching entry from the backing map.
			boolean removed = values.remove(texture);
			assert removed;
			assert !values.contains(texture);
			assert !cache.containsValue(texture);
			// checkCrossRef confirms no other cached atlas shares this texture before it is
			// disposed.
			assert checkCrossRef(atlas, texture);
		}

		atlas.dispose();
		// Clearing the regions leaves no region in this atlas pointing at the disposed textures.
		atlas.getRegions().clear();
	}

	/**
	 * Returns true only when no other cached atlas holds the same texture; it is called only
	 * inside asserts.
	 */
	private boolean checkCrossRef(TextureAtlas atlas, Texture texture) {
		for (Object object : cache.values()) {
			if (object != atlas && object instanceof TextureAtlas) {
				for (Texture texture2 : ((TextureAtlas) object).getTextures()) {
					if (texture2 == texture) {
						return false;
					}
				}
			}
		}
		return true;
	}

	protected void scheduleGdxRunnable(Runnable task, String name)
			throws Exception {

		if (TimeLog.enabled()) {
			TimeLog.begin("GdxThreadProxy: task " + name);
		}

		RunnableInvocation invocation = invocationThreadLocal.get();
		try {
			// The task is queued while the lock is held, so the Gdx thread's notify cannot run
			// before wait releases the lock.
			synchronized (invocation) {
				invocation.task = task;
				GdxHelper.game.taskManager().add(invocation);
				GdxHelper.game.forceUpdate();
				// Waits with no time limit until the task has finished or failed; spurious
				// wake-ups and interrupts do not end the wait.
				boolean interrupted = false;
				// Loops until the task reports success or failure, because a wake-up alone does
				// not mean the task is done.
				while (!invocation.finished && invocation.error == null) {
					try {
						invocation.wait(0);
					}
					catch (InterruptedException e) {
						interrupted = true;
					}
				}
				if (interrupted) {
					// The interrupt status is restored once the wait is over, since interrupts
					// were swallowed while waiting.
					Thread.currentThread().interrupt();
				}
				if (TimeLog.enabled()) {
					TimeLog.end();
				}
				if (invocation.error != null) {
					throw invocation.error;
				}
				if (!invocation.finished) {
					throw new RuntimeException("Timeout invoking task " + name);
				}
			}
		}
		finally {
			// Reset in finally so this thread's next call starts with cleared fields, even after a
			// failure.
			invocation.reset();
		}
	}

	public Texture getTexture(final FileHandle textureFileHandle, Format format) {
		// The cache key is the handle's h() value, not the name the caller used.
		final String name = textureFileHandle.h();

		if (TimeLog.enabled()) {
			TimeLog.begin("getTexture" + name);
		}
		try {

			ASyncTexture texture = getCache(ASyncTexture.class, name);
			if (texture == null) {

				texture = preloadTexture(name, textureFileHandle, format);

				putCache(ASyncTexture.class, name, texture);
			}
			return texture;
		}
		finally {
			if (TimeLog.enabled()) {
				TimeLog.end();
			}
		}
	}

	/**
	 * Passes a null format.
	 */
	public Texture getTexture(final FileHandle textureFileHandle) {
		return getTexture(textureFileHandle, null);
	}

	private ASyncTexture preloadTexture(final String name, FileHandle fileHandle, Format format) {
		ASyncTexture preloaded;

		// On the Gdx thread the texture is built, prepared and sized in place with no pool or
		// task.
		if (GdxHelper.isGdxThread()) {
			preloaded = new ASyncTexture(fileHandle, format);
			preloaded.prepareAsync();
			preloaded.readDimensions();
		}
		else {
			preloaded = schedulePreload(name, fileHandle, format);
		}
		return preloaded;
	}

	/**
	 * Overload for texture data; off the Gdx thread only the data's file is used.
	 */
	private ASyncTexture preloadTexture(final String name, ASyncFileTextureData fileTextureData, Format format) {
		ASyncTexture preloaded;

		if (GdxHelper.isGdxThread()) {
			preloaded = new ASyncTexture(fileTextureData);
			preloaded.prepareAsync();
			preloaded.readDimensions();
		}
		else {
			preloaded = schedulePreload(name, fileTextureData.getFile(), format);
		}
		return preloaded;
	}

	private ASyncTexture schedulePreload(final String name, FileHandle fileHandle, Format format) {
		ASyncTexture preloaded = null;
		// Takes a blank texture from the pool; if the pool is empty, runs a refill on the Gdx
		// thread and tries again.
		while (preloaded == null) {
			synchronized (this) {
				// When the pool is empty, a refill is run on the Gdx thread before retrying.
				if (!precreated.isEmpty()) {
					preloaded = precreated.remove(0);
				}
			}
			if (preloaded == null) {
				try {
					scheduleGdxRunnable(new Runnable() {
						@Override
						public void run() {
							fillPrecreatedTextures();
						}
					}, "fillPrecreatedTextures");
				}
				catch (Exception e) {
					throw new RuntimeException("Failed to fill precreated textures", e);
				}
			}
		}
		// File, format and async preparation are done on the calling thread; only the texture's
		// run step is queued on the Gdx thread.
		preloaded.loadFile(fileHandle);
		preloaded.setFormat(format);
		preloaded.prepareAsync();
		try {
			scheduleGdxRunnable(preloaded, "preloadTexture" + name);
		}
		catch (Exception e) {
			throw new RuntimeException("Failed to load texture " + name, e);
		}
		return preloaded;
	}

	protected <T> void putCache(final Class<T> clazz, String name, T value) {
		// Texture and Skin are refused as key classes, so textures are cached under ASyncTexture
		// and skins under PatchedSkin, one key per resource.
		assert clazz != Texture.class;
		assert clazz != Skin.class;
		String id = clazz.getSimpleName() + "." + name;
		cache.put(id, value);
	}

	protected <T> T getCache(final Class<T> clazz, String name) {

		assert clazz != Texture.class;
		assert clazz != Skin.class;
		String id = clazz.getSimpleName() + "." + name;
		return (T) cache.get(id);
	}

	/**
	 * Has no class asserts; disposeTextureAtlas uses it.
	 */
	protected <T> T removeCache(final Class<T> clazz, String name) {
		String id = clazz.getSimpleName() + "." + name;
		return (T) cache.remove(id);
	}

	@Override
	public TextureRegion getTextureRegion(String atlasName, String regionName) {
		TextureAtlas atlas = getTextureAtlas(atlasName);
		// The region comes straight from the atlas lookup, so an unknown region name is not
		// reported here.
		return atlas.findRegion(regionName);
	}

	@Override
	public Texture getTexture(String name) {
		return getTextureInternal(name);
	}

	protected Texture getTextureInternal(String name) {

		ASyncTexture texture = getCache(ASyncTexture.class, name);
		if (texture == null) {
			// Example: "icons" loads file "icons.png" under the texture prefix, but the cache key
			// stays "icons", so "icons" and "icons.png" are cached apart.
			String fileName = name.endsWith(PNG_SUFFIX) ? name
					: name + PNG_SUFFIX;

			texture = preloadTexture(name, GdxFactoryImpl.getFileHandle(fileName,
							settings.textureFilePrefix, null, resolver), null);

			putCache(ASyncTexture.class, name, texture);
		}
		return texture;
	}

	@Override
	public TextureRegion getTextureRegion(String name) {

		// Example: "ui>button" is region "button" of atlas "ui"; "ui>button.png" logs a warning
		// and is stripped to "button".
		int i1 = name.indexOf(">");
		TextureRegion r;
		if (i1 != -1) {
			String atlasName = name.substring(0, i1);
			String regionName = name.substring(i1 + 1);

			if (regionName.endsWith(PNG_SUFFIX)) {
				System.out
						.println("Avoid refencing texture region '"
								+ regionName
								+ "' within atlas '"
								+ atlasName
								+ "' using file extension, use name only instead");

				regionName = regionName.substring(0,
						regionName.length() - PNG_SUFFIX.length());
			}

			r = getTextureRegion(atlasName, regionName);
		}
		else {
			// Without '>' the name is a plain texture, and a new region wrapping it is made on
			// every call.
			Texture texture = getTextureInternal(name);
			r = new TextureRegion(texture);
		}
		return r;
	}

	@Override
	public NinePatchEx getNinePatch(String name) {

		NinePatchEx ninePatch = getCache(NinePatchEx.class, name);
		if (ninePatch == null) {

			TextureRegion textureRegion = getTextureRegion(name);

			// Split sizes are read between the first '{' and the next '}'; getTextureRegion still
			// received the whole name, braces included.
			int i1 = name.indexOf('{');
			int i2 = name.indexOf('}');
			if (i1 != -1 && i2 > i1) {
				String str = name.substring(i1 + 1, i2);
				String[] split = StringHelper.tokens(str);
				if (split.length > 0) {
					int[] ints = StringHelper.parseInts(split, 4);
					ninePatch = new NinePatchEx(textureRegion, ints[0], ints[1],
							ints[2], ints[3]);
				}
			}
			// No braces, or an empty pair, gives a nine-patch built from the region alone.
			if (ninePatch == null) {
				ninePatch = new NinePatchEx(textureRegion);
			}

			putCache(NinePatchEx.class, name, ninePatch);
		}
		return ninePatch;
	}

	@Override
	public Skin getSkin(String name) {

		PatchedSkin skin = getCache(PatchedSkin.class, name);
		if (skin == null) {

			if (TimeLog.enabled()) {
				TimeLog.begin("getSkin(" + name + ")");
			}
			try {
				// Example: "default" loads "default.json" and "default.png" under the skin prefix.
				FileHandle skinFileHandle = GdxFactoryImpl.getFileHandle(name + JSON_SUFFIX, settings.skinFilePrefix);
				ASyncTexture atlasTexture = preloadTexture(name, GdxFactoryImpl.getFileHandle(name + PNG_SUFFIX,
						settings.skinFilePrefix), null);

				skin = new PatchedSkin(skinFileHandle, atlasTexture, this);

				// On desktop a skin not read as binary content is saved as binary to the absolute
				// path given by the JSON handle's j().
				if (Gdx.app.getType() == ApplicationType.Desktop && !skin.isBinaryContent()) {
					skin.saveBinary(Gdx.files.absolute(skinFileHandle.j()));
				}

				putCache(PatchedSkin.class, name, skin);

				// Linear filtering is set only when the skin is first built, not on cache hits.
				if (game.getSettings().fontsLinearFilter) {

					ObjectMap<String, BitmapFont> fonts = skin.getResources(BitmapFont.class);
					if (fonts != null) {
						for (BitmapFont font : fonts.values()) {
							font.getRegion().getTexture().setFilter(
									TextureFilter.Linear,
									TextureFilter.Linear);
						}
					}
				}
			}
			catch (Exception e) {
				// Any load failure is rethrown with the skin name attached.
				LangHelper.throwRuntime("Failed to load skin: " + name, e);
			}
			finally {
				if (TimeLog.enabled()) {
					TimeLog.end();
				}
			}
		}
		return skin;
	}

	@Override
	public TextButton createTextButton(String name) {
		LangHelper.throwNotImplemented();
		return null;
	}

	@Override
	public SpriteBatch getSpriteBatch() {
		// A new batch on every call; nothing is cached here.
		return new SpriteBatch();
	}

	@Override
	public <T> T getStyle(String name, Class<T> type) {
		// Example: "ui>label" reads style "label" from skin "ui".
		int i = name.indexOf(">");
		if (i == -1) {
			throw new IllegalArgumentException("Invalid style specification: "
					+ name + ", must be 'skinName>styleName");
		}

		String skinName = name.substring(0, i);
		String styleName = name.substring(i + 1);

		return getSkin(skinName).getStyle(styleName, type);
	}

	@Override
	public Texture getTexture(TextureData data, String name) {
		// Cached under the given name, not under the data's file.
		ASyncTexture texture = getCache(ASyncTexture.class, name);
		if (texture == null) {

			texture = preloadTexture(name, (ASyncFileTextureData) data, null);

			putCache(ASyncTexture.class, name, texture);
		}
		return texture;
	}

	@Override
	public TextureRegion getTextureRegion(TextureData data, String name) {
		Texture texture = getTexture(data, name);
		return new TextureRegion(texture);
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
	public FileHandle getAssetsRoot() {
		return GdxFactoryImpl.getFileHandle("", "");
	}

	@Override
	public List<FileHandle> getAssets() {
		// Built on the first call; later calls return the same list.
		if (assets == null) {

			assets = new ArrayList<FileHandle>();

			FileHandle assetsRoot = getAssetsRoot();
			if (GdxHelper.isAndroid()) {
				listFiles(assets, assetsRoot);
			}
			else {
				// Off Android, classpath resources under the root's g() path plus "/" are listed,
				// and each is rebuilt relative to the root through a() after that prefix is cut
				// off.
				List<String> paths = SystemHelper
						.listClasspathResources(new RegexStringFilter(Pattern
								.quote(assetsRoot.g()) + "/.*"));

				String root = assetsRoot.g();
				for (String path : paths) {
					FileHandle fileHandle = assetsRoot.a(path
							.substring(root.length() + 1));
					assets.add(fileHandle);
				}
			}
			assets = Collections.unmodifiableList(assets);
		}
		return assets;
	}

	private void listFiles(List<FileHandle> paths, FileHandle assetsRoot) {
		for (FileHandle handle : assetsRoot.list()) {
			// Folders, where d() is true, are walked recursively, so only files end up in the
			// list.
			if (handle.d()) {
				listFiles(paths, handle);
			}
			else {
				paths.add(handle);
			}
		}
	}

	@Override
	public FileHandle getAssets(String path) {
		return GdxFactoryImpl.getFileHandle(path);
	}
}
