/*
 * Loads info beans through IOApi from a location built as the settings prefix plus either a
 * class's simple name or an explicit name. loadInfo reads anew on every call, while getInfo reads
 * once and then reuses the cached object. setInfo puts a value into the cache directly. Load
 * failures are passed to LangHelper.wrap, and the load otherwise yields null.
 */
package lorvario.common.api.info.impl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.info.InfoApi;
import lorvario.common.api.io.IOApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Preset;
import lorvario.util.lang.EntityList;
import lorvario.util.lang.LangHelper;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog;

public class InfoApiImpl extends AbstractApi implements InfoApi {
    /**
     * Keyed by exact class.
     */
    private final Map<Class<?>, Object> cache = new HashMap<Class<?>, Object>();

    @Preset
    InfoApiImpl$Settings settings;

    @Autowired
    public IOApi ioApi;

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getInfo(Class<T> clazz) {
        // A cached null looks the same as a missing entry, so a load that returned null is tried
        // again on the next call.
        T value = (T) cache.get(clazz);

        if (value == null) {
            value = loadInfo(clazz);
            cache.put(clazz, value);
        }
        return value;
    }

    @Override
    public <T> EntityList<T> loadEntityList(Class<T> clazz, String name) {
        return loadInfo(EntityList.class, name);
    }

    @Override
    public <T> T loadInfo(Class<T> clazz) {
        // With the default prefix, a class Foo loads from "classpath:info/Foo".
        return loadInfoInternal(clazz, settings.resourceLocationPrefix + clazz.getSimpleName());
    }

    @Override
    public <T> T loadInfo(Class<T> clazz, String name) {
        return loadInfoInternal(clazz, settings.resourceLocationPrefix + name);
    }

    <T> T loadInfoInternal(Class<T> clazz, String location) {
        // Timing is recorded only when TimeLog is enabled; the finally block ends it even when the
        // load fails.
        TimeLog.Event timeLogEvent = TimeLog.enabled() ? TimeLog.begin("InfoApi.loadInfo", location) : null;
        try {
            if (isDebugEnabled()) {
                debug("Loading data from " + location);
            }

            T t = ioApi.readBean(clazz, location);

            return t;
        } catch (Exception e) {
            LangHelper.wrap(e, this, clazz, location);
            // Reached only if wrap returns normally.
            return null;
        } finally {
            if (timeLogEvent != null) {
                TimeLog.end(timeLogEvent);
            }
        }
    }

    @Override
    public <T> void setInfo(T info) {
        // Keyed by the runtime class, so storing a subclass instance does not replace the entry
        // that getInfo(Base.class) reads.
        cache.put(info.getClass(), info);
    }

    public void setResourceLocationPrefix(String resourceLocationPrefix) {
        // Does nothing before settings have been injected.
        if (settings != null) {
            settings.resourceLocationPrefix = resourceLocationPrefix;
        }
    }

    @Override
    @Deprecated
    public <T> T xmlImport(Class<T> clazz, File file) {
        return null;
    }
}
