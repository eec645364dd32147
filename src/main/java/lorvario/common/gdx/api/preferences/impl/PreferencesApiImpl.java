/*
 * Stores settings and JSON-serialised entities in libGDX Preferences stores, one store per
 * resource name, each kept in preferencesCache once loaded. An entity is kept as one string under
 * its class name, in a store that is also named by that class name. loadEntity reads it back into
 * entityCache, so later getEntity calls skip parsing. When init turns encoding on, keys and values
 * pass through systemApi.encode and decode. On Android the stores are PreferencesImpl property
 * files, optionally seeded from the platform preferences; elsewhere the application's own
 * Preferences are used, and writes reach disk only on flush.
 */
package lorvario.common.gdx.api.preferences.impl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.api.system.SystemApi;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.preferences.PreferencesApi.Entry;
import lorvario.common.gdx.api.preferences.PreferencesApi.Entry.Type;
import lorvario.common.gdx.api.systempower.SystemPowerApi;
import lorvario.common.gdx.api.systempower.SystemPowerApi$WakeLock;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.GenericSettings;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog.Event;

@Bean
public class PreferencesApiImpl extends AbstractGdxApi implements PreferencesApi {

	public static class Settings extends GenericSettings {

		/**
		 * Copy Android preferences to a property file when preferences are loaded.
		 */
		public boolean copyAndroidPreferences;

	}

	private static final String ENTITY_DATA = "e";

	@Autowired
	public SystemApi systemApi;

	@Autowired(required = false)
	public SystemPowerApi systemPowerApi;

	/**
	 * Read once when the instance is built; only copyAndroidPreferences is consulted, in
	 * loadPreferences.
	 */
	Settings settings = Settings.loadSystemSettings(Settings.class);

	/**
	 * Captured when the instance is built; when it is null, loadPreferences returns null and
	 * saveEntity and removeEntity do nothing.
	 */
	public Application application = Gdx.app;

	/**
	 * key: resource
	 */
	Map<String, Preferences> preferencesCache = new HashMap<String, Preferences>();

	/**
	 * Holds the last loaded, saved or created entity per class, so getEntity can return it without
	 * reading storage again; removeEntity drops it.
	 */
	Map<Class<? extends AbstractEntity>, AbstractEntity> entityCache = new HashMap<Class<? extends AbstractEntity>, AbstractEntity>();

	/**
	 * Keyed by key alone, so the first getEntry call for a key fixes the entry's type and value.
	 */
	Map<String, EntryImpl<?>> entries = new HashMap<String, EntryImpl<?>>();

	/**
	 * Shared by loadEntity and saveEntity, which both lock on it while converting.
	 */
	Json json = new Json();
	/**
	 * Both flags are set in init: outside debug, encoding is on and pretty printing off; in debug
	 * it is the reverse.
	 */
	boolean jsonPrettyPrint = false;
	boolean obfuscate = false;

	Holder<Boolean> autoFlush = new Holder.Impl<Boolean>(true);

	private String decode(String key) {
		return obfuscate ? systemApi.decode(key) : key;
	}

	private String encode(String key) {
		return obfuscate ? systemApi.encode(key) : key;
	}

	/**
	 * Reads the string stored under the encoded key, from the store named after the key itself,
	 * and decodes it. On failure it fires EVENT_READ_ERROR with the raw stored value, then hands
	 * the exception to LangHelper.
	 */
	private String get(String key) {
		String result = null;

		Preferences prefs = null;

		String encVal = null;
		try {
			prefs = getPreferences(key);
			if (prefs != null) {
				encVal = prefs.getString(encode(key));
				result = decode(encVal);
			}
		} catch (Exception e) {
			fireEvent(EVENT_READ_ERROR, "key=" + key + ", encVal=" + encVal + ", prefs=" + prefs, e);
			LangHelper.handleRuntime(e);
		}
		return result;
	}

	private Preferences getPreferences(Class<?> clazz) {
		return getPreferences(clazz.getName());
	}

	/**
	 * A null default selects the one-argument getter, whose fallback belongs to the store; for
	 * PreferencesImpl a missing INTEGER key then yields 0 and a missing BOOLEAN yields false. A
	 * non-null default must be the type's boxed class, e.g. Integer for INTEGER, or the cast
	 * fails.
	 */
	private Object getValue(Entry.Type type, String key, Preferences preferences, Object defValue) {
		Object result;
		switch (type) {
			case BOOLEAN:
				result = defValue != null ? preferences.getBoolean(key, (Boolean) defValue) : preferences.getBoolean(key);
				break;
			case FLOAT:
				result = defValue != null ? preferences.getFloat(key, (Float) defValue) : preferences.getFloat(key);
				break;
			case INTEGER:
				result = defValue != null ? preferences.getInteger(key, (Integer) defValue) : preferences.getInteger(key);
				break;
			case LONG:
				result = defValue != null ? preferences.getLong(key, (Long) defValue) : preferences.getLong(key);
				break;
			case STRING:
				result = defValue != null ? preferences.getString(key, (String) defValue) : preferences.getString(key);
				break;
			default:
				result = null;
				assert false;
		}
		return result;

	}

	/**
	 * A null value removes the encoded key instead of storing it; either way the change stays in
	 * memory until flush.
	 */
	private void set(String key, String value) {

		Preferences prefs = getPreferences(key);

		String encKey = encode(key);
		if (value == null) {
			prefs.remove(encKey);
		} else {
			String encVal = encode(value);
			prefs.putString(encKey, encVal);
		}
	}

	/**
	 * The value's runtime class must match the type, e.g. a Long for LONG, or the cast fails;
	 * nothing is flushed here.
	 */
	private void setValue(Type type, String key, Preferences preferences, Object value) {
		switch (type) {
			case BOOLEAN:
				preferences.putBoolean(key, (Boolean) value);
				break;
			case FLOAT:
				preferences.putFloat(key, (Float) value);
				break;
			case INTEGER:
				preferences.putInteger(key, (Integer) value);
				break;
			case LONG:
				preferences.putLong(key, (Long) value);
				break;
			case STRING:
				preferences.putString(key, (String) value);
				break;

			default:
				assert false;
				break;
		}

	}

	/**
	 * Flag indicating that data will be automatically flushed after changes, default is true.
	 */
	@Override
	public Holder<Boolean> autoFlush() {
		return autoFlush;
	}

	@Override
	public void clearPreferences() {
		for (Preferences preferences : preferencesCache.values()) {
			preferences.clear();
		}
		// The emptied stores are flushed so their files are rewritten empty, then the cache is
		// dropped so the next access reloads them.
		flush();
		preferencesCache.clear();
	}

	@Override
	public String exportPreferences() {
		Map<String, ?> map = getPreferences().get();
		Json json = new Json();
		String result = json.toJson(map);
		result = json.prettyPrint(result);
		return result;
	}

	@Override
	public void exportPreferences(Writer writer) {
		try {
			writer.write(exportPreferences());
		} catch (IOException e) {
			LangHelper.handleRuntime(e);
		}
	}

	/**
	 * Writes every cached store, not just changed ones. The wake lock is taken before the loop so
	 * the device stays awake while files are written, and released after it.
	 */
	@Override
	public synchronized void flush() {
		Event event = TimeLog.enabled() ? TimeLog.begin("PreferencesApiImpl.flush") : null;

		SystemPowerApi$WakeLock wl = null;
		// The power API is optional (required = false), so the lock is taken only when one was
		// wired.
		if (systemPowerApi != null) {
			wl = systemPowerApi.acquireWakeLock();
		}

		try {
			for (Preferences prefs : preferencesCache.values()) {
				prefs.flush();
			}
		} finally {
			if (systemPowerApi != null) {
				systemPowerApi.releaseWakeLock(wl);
			}
		}
		if (TimeLog.enabled()) {
			TimeLog.end(event);
		}

	}

	@Override
	public <T extends AbstractEntity> T getEntity(Class<T> entityClass) {
		return getEntity(entityClass, false);
	}

	@Override
	public <T extends AbstractEntity> T getEntity(Class<T> entityClass, T defaultValue) {
		T value = getEntity(entityClass);
		// With nothing stored, the default is saved, so it is cached and written (flushed if
		// autoFlush holds) before being returned.
		if (value == null && defaultValue != null) {
			saveEntity(defaultValue);
			value = defaultValue;
		}
		return value;
	}

	@Override
	public <T extends AbstractEntity> T getEntity(Class<T> entityClass, boolean safe) {
		// A cache miss parses stored data; a class with no stored data is not cached, so every
		// later call reads storage again.
		AbstractEntity result = entityCache.get(entityClass);
		if (result == null) {
			result = loadEntity(entityClass, safe);
		}
		return (T) result;
	}

	@Override
	public <T extends AbstractEntity> T getEntitySafe(Class<T> entityClass) {
		return getEntity(entityClass, true);
	}

	/**
	 * Warning: the returned entry is cached, later calls with the same key return the same
	 * instance.
	 */
	@Override
	public <T> Entry<T> getEntry(Entry.Type type, String key) {
		return getEntry(type, key, null);
	}

	@Override
	public <T> Entry<T> getEntry(Entry.Type type, String key, T defValue) {
		// A cached entry wins regardless of the type and default passed now; only the first call
		// for a key reads the stored value.
		EntryImpl<T> entry = (EntryImpl<T>) entries.get(key);
		if (entry == null) {
			entry = new EntryImpl<T>(this, type, key);
			entries.put(key, entry);
			Preferences preferences = getPreferences();
			entry.value = (T) getValue(type, key, preferences, defValue);
		}
		return (Entry<T>) entry;
	}

	@Override
	public <T extends AbstractEntity> T getOrCreateEntity(Class<T> entityClass) {
		T entity = getEntitySafe(entityClass);
		if (entity == null) {
			// The new instance is cached but not saved; it reaches storage only through
			// saveEntity.
			entity = ReflectHelper.newInstance(entityClass);
			entityCache.put(entityClass, entity);
		}
		return entity;
	}

	@Deprecated
	@Override
	public Preferences getPreferences() {
		return null;
	}

	@Override
	public Preferences getPreferences(String resource) {
		// A miss loads and caches the store; with no application loadPreferences returns null
		// without caching, so each call tries again.
		Preferences result = preferencesCache.get(resource);
		if (result == null) {
			result = loadPreferences(resource);
		}
		return result;
	}

	@Override
	public void importPreferences(String data) {
		Map<String, ?> map = new Json().fromJson(HashMap.class, data);
		Preferences preferences = getPreferences();
		preferences.clear();
		preferences.put(map);
		flush();
	}

	@Override
	public void init() {
		super.init();
		obfuscate = !systemApi.isDebug();
		jsonPrettyPrint = !obfuscate;
	}

	@Override
	public <T extends AbstractEntity> T loadEntity(Class<T> entityClass) {
		return loadEntity(entityClass, false);
	}

	/**
	 * Load an entity from preferences, return null if no entity of given type exists. When the
	 * stored data can't be parsed, an exception is thrown, or null is returned if safe is set.
	 */
	@Override
	public <T extends AbstractEntity> T loadEntity(Class<T> entityClass, boolean safe) {
		if (log.isDebugEnabled()) {
			log.debug("Loading entity " + entityClass);
		}
		Event event = TimeLog.enabled() ? TimeLog.begin("PreferencesApiImpl.loadEntity", entityClass.getSimpleName()) : null;
		try {
			String name = entityClass.getName();

			AbstractEntity entity = null;

			// Both the store and the key are named by the full class name, e.g. com.example.Player
			// is read from store com.example.Player under key com.example.Player.
			String data = get(name);
			if (log.isDebugEnabled()) {
				log.debug("Loaded entity data:" + data);
			}
			// Empty or absent data yields null and leaves the cache untouched; only a successful
			// parse is cached.
			if (!StringHelper.isEmpty(data)) {
				try {
					synchronized (json) {
						entity = json.fromJson(entityClass, data);
					}
					entityCache.put(entityClass, entity);
				} catch (Exception e) {
					// invalid entity data
					if (!safe) {
						LangHelper.throwRuntime("Failed to load entity of type " + entityClass + " from string " + data, e);
					} else {
						log.warn("Failed to load entity of type " + entityClass + " from string " + data);
					}
				}
			}
			if (log.isDebugEnabled()) {
				log.debug("Loaded entity :" + entity);
			}
			return (T) entity;
		} finally {
			if (TimeLog.enabled()) {
				TimeLog.end(event);
			}
		}
	}

	@Override
	public <T extends AbstractEntity> T loadEntitySafe(Class<T> entityClass) {
		return loadEntity(entityClass, true);
	}

	@Override
	public Preferences loadPreferences(String resource) {
		Preferences preferences = null;
		if (application != null) {
			Event event = TimeLog.enabled() ? TimeLog.begin("loadPreferences", resource) : null;

			// Store names carry the app name as a prefix, e.g. appName demo and resource Foo give
			// demo_Foo.
			String prefsName = game.getSettings().appName + "_" + resource;

			if (application.getType() == ApplicationType.Android) {
				if (settings.copyAndroidPreferences) {
					Preferences prefs = application.getPreferences(prefsName);
					if (prefs != null) {
						Map<String, ?> map = prefs.get();
						// A non-empty platform store is moved into the property file and then
						// emptied, so the move happens once; later loads find it empty and use
						// only the file.
						if (!map.isEmpty()) {
							preferences = new PreferencesImpl(prefsName);
							preferences.put(map);
							// persist the copy before the source is cleared
							preferences.flush();
							prefs.clear();
							prefs.flush();
						}
					}
				}
				// When copying is off, or there was nothing to move, the property file is opened
				// as it is.
				if (preferences == null) {
					preferences = new PreferencesImpl(prefsName);
				}

			} else {
				preferences = application.getPreferences(prefsName);
			}
			preferencesCache.put(resource, preferences);
			if (TimeLog.enabled()) {
				TimeLog.end(event);
			}
		}
		return preferences;
	}

	@Override
	public <T extends AbstractEntity> void removeEntity(Class<T> entityClass) {
		AbstractEntity entity2 = entityCache.get(entityClass);
		if (entity2 != null) {
			entityCache.remove(entityClass);
		}
		// The stored string is removed and flushed at once, whatever autoFlush holds.
		if (application != null) {
			set(entityClass.getName(), null);
			flush();
		}
	}

	@Override
	public boolean restoreBackup() {
		return false;
	}


	@Override
	public <T extends AbstractEntity> void saveEntity(T entity) {
		if (application != null) {
			validate(entity != null, "Can't save null entity!");
			// The concrete runtime class is the storage key, so saving a subclass instance writes
			// under the subclass name, not under the declared type.
			Class<? extends AbstractEntity> entityClass = (Class<? extends AbstractEntity>) LangHelper.cast(entity.getClass());

			Event event = null;
			if (TimeLog.enabled()) {
				event = TimeLog.begin("save", entity.getClass().getSimpleName());
			}
			if (log.isDebugEnabled()) {
				log.debug("Saving entity " + entity);
			}
			String data = null;
			try {

				// Locked together with loadEntity because both use the shared converter.
				synchronized (json) {
					data = json.toJson(entity);
					if (jsonPrettyPrint) {
						data = json.prettyPrint(data);
					}
				}
				if (log.isDebugEnabled()) {
					log.debug("Saved entity data:" + data);
				}
				set(entityClass.getName(), data);
				// With autoFlush off, the data stays in memory until flush is called.
				if (autoFlush.getValue()) {
					flush();
				}
			} finally {
				if (TimeLog.enabled()) {
					TimeLog.end(event);
				}
			}
			// Reached only after serialising and writing succeed; if either throws, the previously
			// cached entity stays.
			entityCache.put(entityClass, entity);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public <T> void updateEntry(Entry<T> entry, T value) {
		EntryImpl<T> entryImpl = (EntryImpl<T>) entry;
		Entry.Type type = entry.type;
		String key = entry.key;
		Preferences preferences = getPreferences();
		// Updates the cached value, writes it to the store and notifies listeners; it never
		// flushes, whatever autoFlush holds.
		entryImpl.value = value;
		setValue(type, key, preferences, value);
		fireEntityUpdated(entry);
	}

	/**
	 * Holds the value read when the entry was first requested; setValue goes through updateEntry,
	 * so storage and listeners see every change.
	 */
	public class EntryImpl<T> extends Entry<T> {

		T value;
		private final PreferencesApi api;

		protected EntryImpl(PreferencesApi api, Type type, String key) {
			super(type, key);
			this.api = api;
		}

		@Override
		public T getValue() {
			return value;
		}

		@Override
		public void setValue(T value) {
			api.updateEntry(this, value);
		}

	}

}
