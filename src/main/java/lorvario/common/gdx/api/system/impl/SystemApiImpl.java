/*
 * Implements SystemApi for a libGDX application: memory checks and cleanup, a registry of named
 * value holders, platform-specific storage and file opening, and a shared scheduler. The Android
 * branches reach Android classes by name through reflection, so this class needs no Android types
 * to compile. The holders map is shared state filled by createHolder and read by getHolder. The
 * scheduler lives as long as this object, and destroy shuts it down before the superclass cleanup.
 */
package lorvario.common.gdx.api.system.impl;

import com.badlogic.gdx.Application;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import lorvario.common.api.system.SystemApi;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.concurrent.PrefixedThreadFactory;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.pool.PoolManager;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.SystemHelper;

public class SystemApiImpl extends AbstractGdxApi implements SystemApi {

    @Autowired(required = false)
    public Application application;

    @Autowired
    public PoolManager poolManager;

    /**
     * Three core threads, each named with the "systemApi-scheduler-" prefix; shutdownNow in
     * destroy interrupts running tasks.
     */
    ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(3, new PrefixedThreadFactory("systemApi-scheduler-"));

    Map<String, Holder<?>> holders = new HashMap<String, Holder<?>>();

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes, the headroom below which isLowMemory reports true.
     */
    long lowMemoryThreshold = 3 * 1024 * 1024;

    @Override
    public void cleanupMemory() {
        // Pools are cleared before the GC request so the pooled objects are already unreachable
        // when a collection runs.
        getPoolManager().clear();
        System.gc();
    }

    @Override
    public <T> Holder<T> createHolder(Class<T> type, String name) {
        return createHolder(type, name, null);
    }

    @Override
    public <T> Holder<T> createHolder(Class<T> type, String name, T value) {
        return createHolder(type, name, value, false);
    }

    @Override
    public <T> Holder<T> createHolder(Class<T> type, String name, T value, boolean encrypted) {
        // The duplicate-name check only runs with assertions enabled; without them, a repeated
        // name replaces the earlier holder in the map.
        assert !holders.containsKey(name);
        Holder.Impl<T> holder = new Holder.Impl();
        // Integer is the only type with a codec; an encrypted holder of any other type goes to
        // LangHelper.throwRuntime instead.
        if (encrypted) {
            if (Integer.class.equals(type)) {
                holder.setDecoder(Holder.Impl.CODEC_INT);
                holder.setEncoder(Holder.Impl.CODEC_INT);
            } else
                LangHelper.throwRuntime("No codec for " + type);
        }
        // Codecs are installed before the initial value is set.
        holder.setValue(value);
        holders.put(name, holder);
        return holder;
    }

    @Override
    public String decode(String s) {
        return StringHelper.deobfuscate(s);
    }

    @Override
    public void destroy() {
        scheduler.shutdownNow();
        super.destroy();
    }

    @Override
    public String encode(String s) {
        return StringHelper.obfuscate(s);
    }

    @Override
    public void freeMemory() {
        getPoolManager().clear();
        System.gc();
    }

    @Override
    public String getApplicationName() {
        return game.getSettings().appName;
    }

    /**
     * application is injected as optional, so callers of this method need it to be present.
     */
    protected Application.ApplicationType getApplicationType() {
        return application.getType();
    }

    @Override
    public File getExternalStorageDirectory() {
        File dir = null;
        switch (getApplicationType()) {
            case Android: {
                // On Android the static Environment.getExternalStorageDirectory is called by name;
                // every other application type uses IOHelper.getUserDir().
                Class<?> environmentClass = ReflectHelper.getClass("android.os.Environment");
                dir = (File) ReflectHelper.invokeMethod(environmentClass, "getExternalStorageDirectory");
                break;
            }
            default:
                dir = IOHelper.getUserDir();
        }
        return dir;
    }

    @Override
    public File getExternalStorageFile(String path) {
        return new File(getExternalStorageDirectory(), path);
    }

    @Override
    public <T> Holder<T> getHolder(Class<T> type, String name) {
        assert holders.containsKey(name);
        // The cast is unchecked, so a type that does not match the stored holder only fails later
        // where values are used; a missing name returns null here when assertions are off.
        return (Holder<T>) holders.get(name);
    }

    @Override
    public Holder<?> getHolder(String name) {
        assert holders.containsKey(name);
        Holder<?> value = holders.get(name);
        // Unlike the typed overload, a missing name fails right away with the name in the message,
        // even when assertions are disabled.
        if (value == null)
            throw new NullPointerException("Holder not found: " + name);
        return value;
    }

    @Override
    public PoolManager getPoolManager() {
        return poolManager;
    }

    @Override
    public boolean isDebug() {
        // Reports false before a game is set.
        return game == null ? false : game.getSettings().debug;
    }

    @Override
    public boolean isLowMemory() {
        Runtime runtime = Runtime.getRuntime();
        long freeMemory = runtime.freeMemory();
        // Headroom is free heap plus the part the heap may still grow by. With max 64 MiB, total
        // 48 MiB and free 2 MiB it is 18 MiB, so not low; with total 64 MiB and free 2 MiB it is 2
        // MiB, which is below 3 MiB and so low.
        long memory = freeMemory + runtime.maxMemory() - runtime.totalMemory();
        return memory < lowMemoryThreshold;
    }

    @Override
    public boolean isLowMemoryGc() {
        // Only when memory is low does it clean up and measure again, so the result shows whether
        // the cleanup freed enough.
        boolean isLowMemory = isLowMemory();
        if (isLowMemory) {
            cleanupMemory();
            isLowMemory = isLowMemory();
        }
        return isLowMemory;
    }

    @Override
    public boolean openFile(String path) {
        boolean result = true;

        // The event fires before the open is tried, whatever its outcome. result turns false only
        // when the Android reflection path throws; the default branch always returns true.
        fireEvent(EVENT_SYSTEM_OPEN_FILE, path);
        switch (getApplicationType()) {
            case Android: {
                try {
                    Class<?> targetClass = ReflectHelper.getClass("lorvario.common.android.AndroidHelper");
                    Class<?> clsAct = ReflectHelper.getClass("android.app.Activity");
                    Method method = ReflectHelper.findMethod(targetClass, "openFile", clsAct, String.class);
                    // The helper method is static, hence the null target; application is passed as
                    // its Activity argument.
                    ReflectHelper.invokeQuiet(method, null, application, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                break;
            }
            default:
                SystemHelper.getInstance().openFile(path);
        }

        return result;
    }

    @Override
    public ScheduledThreadPoolExecutor scheduler() {
        return scheduler;
    }
}
