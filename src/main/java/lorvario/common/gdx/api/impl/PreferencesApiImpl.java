/*
 * Keeps JSON entities and typed key/value entries on a libGDX Preferences store, with an in-memory
 * cache for each. Entities go through get and set, which encode keys and values when encoding is
 * on, and init must run first because it makes that choice. Entries use raw keys and change only
 * memory and the store until flush. getPreferences builds the store lazily: on Android it is a
 * file-backed PreferencesImpl, optionally seeded from the platform store, and elsewhere it is the
 * application's own.
 */
package lorvario.common.gdx.api.impl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.api.PreferencesApi;
import lorvario.common.gdx.api.PreferencesApi$Entry;
import lorvario.common.gdx.api.PreferencesApi$Entry$Type;
import lorvario.common.gdx.api.SystemApi;
import lorvario.common.gdx.api.SystemPowerApi;
import lorvario.common.gdx.api.SystemPowerApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.time.TimeLog;

@Bean
public class PreferencesApiImpl
        extends AbstractApi
        implements PreferencesApi {

    /**
     * Optional: without an Application, getPreferences returns null, saveEntity does nothing and
     * removeEntity only drops the cached entity.
     */
    @Autowired(required = false)
    public Application application;
    @Autowired
    public SystemApi systemApi;
    @Autowired
    public SystemPowerApi systemPowerApi;

    PreferencesApiImpl$Settings settings = PreferencesApiImpl$Settings.loadSystemSettings(PreferencesApiImpl$Settings.class);

    /**
     * When true, entity keys and values are encoded on write and decoded on read; entries, export
     * and import use the stored text as is.
     */
    boolean obfuscate;

    boolean jsonPrettyPrint;

    Preferences preferences = null;

    /**
     * Keyed by the requested class or, after saveEntity, by the entity's runtime class; a cached
     * null counts as a miss, so getEntity loads again on every call.
     */
    Map<Class<? extends AbstractEntity>, AbstractEntity> entityCache;

    Holder<Boolean> autoFlush;

    /**
     * One entry object per preference key, kept for the life of this object.
     */
    Map<String, PreferencesApiImpl$EntryImpl<?>> entries;

    Json json;

    public PreferencesApiImpl() {
        entityCache = new HashMap<>();
        entries = new HashMap<>();
        json = new Json();
        jsonPrettyPrint = false;
        obfuscate = false;
        autoFlush = new Holder.Impl<>(true);
    }

    @Override
    public void init() {
        super.init();
        // Encoding is on for non-debug systems and pretty-printing only for debug ones, so JSON
        // that gets encoded is always compact.
        obfuscate = !systemApi.isDebug();
        jsonPrettyPrint = !obfuscate;
    }

    private String get(String key) {
        String val = null;
        String encVal = null;
        Preferences prefs = null;
        // Any exception fires EVENT_READ_ERROR with the key and the raw stored text, then goes to
        // LangHelper.handleRuntime; if that returns, val is null when the failure came before it
        // was assigned.
        try {
            prefs = getPreferences();
            if (prefs != null) {
                encVal = prefs.getString(encode(key));
                val = decode(encVal);
            }
        }
        catch (Exception e) {
            fireEvent(EVENT_READ_ERROR, "key=" + key + ", encVal=" + encVal + ", prefs=" + prefs, e);
            LangHelper.handleRuntime(e);
        }
        return val;
    }

    private void set(String key, String value) {
        Preferences prefs = getPreferences();
        String encKey = encode(key);
        // A null value removes the key, which is how removeEntity deletes entity data; both
        // callers check for an Application first.
        if (value == null) {
            prefs.remove(encKey);
        }
        else {
            String encVal = encode(value);
            prefs.putString(encKey, encVal);
        }
    }

    private String encode(String key) {
        return obfuscate ? systemApi.encode(key) : key;
    }

    private String decode(String key) {
        return obfuscate ? systemApi.decode(key) : key;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Preferences getPreferences() {
        // The store is built once; without an Application this keeps returning null.
        if (preferences == null && application != null) {
            if (TimeLog.enabled()) {
                TimeLog.begin("PreferencesApiImpl.getPreferences");
            }

            String name = game.getSettings().appName;
            if (application.getType() == Application.ApplicationType.Android) {

                // The copy runs only when the platform store has entries, and that store is then
                // cleared and flushed, so later launches find it empty and skip the copy.
                if (settings.copyAndroidPreferences) {

                    Preferences prefs = application.getPreferences(name);
                    if (prefs != null) {
                        Map<String, ?> copiedPrefs = prefs.get();
                        //copies prefs to another private location
                        if (!copiedPrefs.isEmpty()) {

                            preferences = new PreferencesImpl(name);
                            // This flush calls getPreferences again, but preferences is already
                            // assigned, so it returns the new store instead of rebuilding it.
                            preferences.put(copiedPrefs);
                            flush();

                            // Clearing only after the copy's flush means a failure while writing
                            // the copy leaves the original entries in place.
                            prefs.clear();
                            prefs.flush();
                        }
                    }
                }

                // Reached when copying is off or the platform store is null or empty.
                if (preferences == null) {
                    preferences = new PreferencesImpl(name);
                }
            }
            else {
                // Other platforms get the application's own store, for which restoreBackup returns
                // false.
                preferences = application.getPreferences(name);
            }
            if (TimeLog.enabled()) {
                TimeLog.end();
            }
        }

        return preferences;
    }

    @Override
    public void clearPreferences() {
        getPreferences().clear();
        // Flushes at once whatever autoFlush holds.
        flush();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends AbstractEntity> T getEntity(Class<T> clazz, boolean failSafe) {
        T entity = (T) entityCache.get(clazz);
        if (entity == null) {
            entity = loadEntity(clazz, failSafe);
        }
        return entity;
    }

    @Override
    public <T extends AbstractEntity> T getEntity(Class<T> clazz) {
        return getEntity(clazz, false);
    }

    @Override
    public <T extends AbstractEntity> T getEntitySafe(Class<T> clazz) {
        return getEntity(clazz, true);
    }

    @Override
    public <T extends AbstractEntity> T getOrCreateEntity(Class<T> clazz) {
        // A new instance is cached but not written; it reaches storage only through saveEntity.
        T entity = getEntitySafe(clazz);
        if (entity == null) {
            entity = ReflectHelper.newInstance(clazz);
            entityCache.put(clazz, entity);
        }

        return entity;
    }

    @Override
    public <T extends AbstractEntity> T loadEntity(Class<T> clazz, boolean failSafe) {
        if (log.isDebugEnabled()) {
            log.debug("Loading entity " + clazz);
        }
        if (TimeLog.enabled()) {
            TimeLog.begin("PreferencesApiImpl.loadEntity: " + clazz.getSimpleName());
        }
        T entity;
        try {
            // The storage key is the fully qualified class name, e.g. class app.Profile is stored
            // under "app.Profile", encoded when encoding is on.
            String value = get(clazz.getName());
            if (log.isDebugEnabled()) {
                log.debug("Loaded entity data:" + value);
            }
            // Missing or empty data gives null without error, whatever failSafe holds.
            if (!StringHelper.isEmpty(value)) {
                try {
                    entity = json.fromJson(clazz, value);
                }
                catch (Exception e) {
                    // With failSafe false the parse error goes to LangHelper.throwRuntime; with it
                    // true a warning is logged and null is returned.
                    if (!failSafe) {
                        LangHelper.throwRuntime("Failed to load entity of type " + clazz + " from string " + value, e);
                        entity = null;
                    }
                    else {
                        log.warn("Failed to load entity of type " + clazz + " from string " + value);
                        entity = null;
                    }
                }
            }
            else {
                entity = null;
            }
            if (log.isDebugEnabled()) {
                log.debug("Loaded entity :" + entity);
            }
        }
        finally {
            if (TimeLog.enabled()) {
                TimeLog.end();
            }
        }
        entityCache.put(clazz, entity);
        return entity;
    }

    @Override
    public <T extends AbstractEntity> T loadEntity(Class<T> clazz) {
        return loadEntity(clazz, false);
    }

    @Override
    public <T extends AbstractEntity> T loadEntitySafe(Class<T> clazz) {
        return loadEntity(clazz, true);
    }

    @Override
    public <T extends AbstractEntity> void saveEntity(T entity) {
        if (application != null) {
            assert entity != null;

            if (TimeLog.enabled()) {
                TimeLog.begin("PreferencesApiImpl.saveEntity: " + entity.getClass().getSimpleName());
            }

            if (log.isDebugEnabled()) {
                log.debug("Saving entity " + entity);
            }
            String jsonString = json.toJson(entity);

            if (jsonPrettyPrint) {
                jsonString = json.prettyPrint(jsonString);
            }

            if (log.isDebugEnabled()) {
                log.debug("Saved entity data:" + jsonString);
            }
            set(entity.getClass().getName(), jsonString);
            // With autoFlush false the JSON stays in the store's memory until the next flush.
            if (autoFlush.getValue()) {
                flush();
            }

            if (TimeLog.enabled()) {
                TimeLog.end();
            }

            // Keyed by runtime class like the storage key, so a subclass instance is stored and
            // cached under the subclass, not under a superclass later passed to getEntity.
            entityCache.put(entity.getClass(), entity);
        }
    }

    /**
     * Always flushes when an Application is present, whatever autoFlush holds.
     */
    @Override
    public <T extends AbstractEntity> void removeEntity(Class<T> clazz) {
        // The cached entity is dropped even without an Application; storage is touched only when
        // one exists.
        if (entityCache.get(clazz) != null) {
            entityCache.remove(clazz);
        }
        if (application != null) {
            set(clazz.getName(), null);
            flush();
        }
    }

    @Override
    public void exportPreferences(Writer out) {
        try {
            out.write(exportPreferences());
        }
        catch (IOException e) {
            LangHelper.handleRuntime(e);
        }
    }

    @Override
    public String exportPreferences() {
        Preferences prefs = getPreferences();

        // The raw stored map: entity keys and JSON stay encoded when encoding is on, and a
        // PreferencesImpl store returns every value as text.
        Map<String, ?> preferences = prefs.get();
        Json json = new Json();
        String data = json.toJson(preferences);
        data = json.prettyPrint(data);
        return data;
    }

    @Override
    public void importPreferences(String data) {
        // Replaces the whole store: it is cleared, refilled and flushed at once; with
        // PreferencesImpl, values that are not Boolean, Integer, Long, String or Float are
        // skipped, and the checksum is recomputed on flush.
        HashMap<String, ?> map = new Json().fromJson(HashMap.class, data);
        Preferences prefs = getPreferences();

        prefs.clear();
        prefs.put(map);
        flush();
    }

    /**
     * A null default uses the store's own default for the type (false, 0, 0L, 0f or the empty
     * string in PreferencesImpl); otherwise the default is cast to the boxed type, so one of the
     * wrong class throws ClassCastException.
     */
    private Object getValue(PreferencesApi$Entry$Type type, String key, Preferences prefs, Object defaultValue) {
        Object val;
        switch (type) {
            case BOOLEAN:
                val = defaultValue == null ? prefs.getBoolean(key) : prefs.getBoolean(key, (Boolean) defaultValue);
                break;
            case FLOAT:
                val = defaultValue == null ? prefs.getFloat(key) : prefs.getFloat(key, (Float) defaultValue);
                break;
            case INTEGER:
                val = defaultValue == null ? prefs.getInteger(key) : prefs.getInteger(key, (Integer) defaultValue);
                break;
            case LONG:
                val = defaultValue == null ? prefs.getLong(key) : prefs.getLong(key, (Long) defaultValue);
                break;
            case STRING:
                val = defaultValue == null ? prefs.getString(key) : prefs.getString(key, (String) defaultValue);
                break;
            default:
                assert (false);
                val = null;
                break;
        }
        return val;
    }

    /**
     * The value is cast to the boxed type for type and, for the four primitive types, unboxed, so
     * it must be non-null and of that class.
     */
    private void setValue(PreferencesApi$Entry$Type type, String key, Preferences prefs, Object value) {
        switch (type) {
            case BOOLEAN:
                prefs.putBoolean(key, (Boolean) value);
                break;
            case FLOAT:
                prefs.putFloat(key, (Float) value);
                break;
            case INTEGER:
                prefs.putInteger(key, (Integer) value);
                break;
            case LONG:
                prefs.putLong(key, (Long) value);
                break;
            case STRING:
                prefs.putString(key, (String) value);
                break;
            default:
                assert (false);
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> PreferencesApi$Entry<T> getEntry(PreferencesApi$Entry$Type type, String key) {
        return getEntry(type, key, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> PreferencesApi$Entry<T> getEntry(PreferencesApi$Entry$Type type, String key, T defaultValue) {
        // Only the first call for a key reads the store, using the raw key; later calls return the
        // cached entry and ignore type and defaultValue.
        PreferencesApiImpl$EntryImpl entry = entries.get(key);
        if (entry == null) {
            // Passing this as the entry's api routes entry.setValue back into updateEntry here.
            entry = new PreferencesApiImpl$EntryImpl<T>(this, this, type, key);
            entries.put(key, entry);
            entry.value = getValue(type, key, getPreferences(), defaultValue);
        }
        return (PreferencesApi$Entry<T>) entry;
    }

    @Override
    public <T> void updateEntry(PreferencesApi$Entry<T> entry, T newValue) {
        @SuppressWarnings("unchecked")
        PreferencesApiImpl$EntryImpl<T> entryImpl = (PreferencesApiImpl$EntryImpl<T>) entry;

        PreferencesApi$Entry$Type type = entry.type;
        String key = entry.key;

        Preferences prefs = getPreferences();
        entryImpl.value = newValue;
        // Writes memory and store but never flushes, even with autoFlush on; the value reaches
        // storage at the next flush.
        setValue(type, key, prefs, newValue);
        fireEntityUpdated(entry);
    }

    @Override
    public Holder<Boolean> autoFlush() {
        return autoFlush;
    }

    @Override
    public synchronized void flush() {
        if (TimeLog.enabled()) {
            TimeLog.begin("PreferencesApiImpl.flush");
        }
        // The wake lock covers only the store flush and is released in finally, even when that
        // flush throws.
        SystemPowerApi.WakeLock wl = systemPowerApi.acquireWakeLock();
        try {
            getPreferences().flush();
        }
        finally {
            systemPowerApi.releaseWakeLock(wl);
        }
        if (TimeLog.enabled()) {
            TimeLog.end();
        }
    }

    @Override
    public boolean restoreBackup() {
        // A store not yet built, or not a PreferencesImpl, gives false; cached entities and
        // entries are not refreshed after a restore.
        return (preferences instanceof PreferencesImpl) ? ((PreferencesImpl) preferences).restoreBackup() : false;
    }
}
