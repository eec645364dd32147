/*
 * Platform services for the game: application type, an external storage directory, named value
 * holders, opening files and low-memory checks. Android-only calls go through reflection by class
 * name, and desktop or other types fall back to IOHelper and SystemHelper. Holders live in one
 * name-keyed map, so a holder made by createHolder is later found by name through getHolder. The
 * memory checks compare the estimated free heap with a fixed threshold and can clear the pool
 * manager and request a GC.
 */
package lorvario.common.gdx.api.impl;

import com.badlogic.gdx.Application;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.api.SystemApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.SystemHelper;

@Bean
public class SystemApiImpl extends AbstractApi implements SystemApi {

    @Autowired(required = false)
    public Application application;

    public SystemApiImpl() {
    }


    /**
     * Name to holder; a name should be registered only once, which the asserts in createHolder and
     * getHolder check.
     */
    Map<String, Holder<?>> holders = new HashMap<String, Holder<?>>();

    /**
     * 0x300000 bytes is 3 MiB, compared with the heap byte counts from Runtime in isLowMemory.
     */
    long lowMemoryThreshold = 0x300000;

    @Override
    public Application.ApplicationType getApplicationType() {
        // Requires the optional application bean to have been injected, since it is dereferenced
        // directly; the storage and openFile methods depend on this too.
        return application.getType();
    }

    @Override
    public File getExternalStorageDirectory() {
        File file;
        switch (getApplicationType()) {
            case Android:
                // Android classes are looked up by name, so this class has no compile-time tie to
                // the Android SDK.
                Class<?> env = ReflectHelper.getClass("android.os.Environment");
                file = (File) ReflectHelper.invokeMethod(env, "getExternalStorageDirectory");
                break;
            default:
                file = IOHelper.getUserDir();
        }
        return file;
    }

    @Override
    public String getApplicationName() {
        return game.getSettings().appName;
    }

    @Override
    public File getExternalStorageFile(String path) {
        return new File(getExternalStorageDirectory(), path);
    }

    @Override
    public <T> Holder<T> createHolder(Class<T> type, String name) {
        return createHolder(type, name, null);
    }

    @Override
    public <T> Holder<T> createHolder(Class<T> type, String name, T defVal) {
        return createHolder(type, name, defVal, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> Holder<T> createHolder(Class<T> type, String name, T defVal, boolean codec) {
        // With assertions off, a duplicate name is not rejected and put replaces the earlier
        // holder.
        assert !holders.containsKey(name);
        Holder.Impl h = new Holder.Impl<T>();
        // Only Integer has a codec; codec true with any other type goes to
        // LangHelper.throwRuntime.
        if (codec) {
            if (Integer.class.equals(type)) {
                h.setDecoder(Holder.Impl.CODEC_INT);
                h.setEncoder(Holder.Impl.CODEC_INT);
            } else {
                LangHelper.throwRuntime("No codec for " + type);
            }
        }
        h.setValue(defVal);
        holders.put(name, h);
        return h;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Holder<T> getHolder(Class<T> type, String name) {
        // With assertions off, an unknown name returns null here, unlike the untyped getHolder
        // below.
        assert holders.containsKey(name);
        return (Holder<T>) holders.get(name);
    }

    @Override
    public Holder<?> getHolder(String name) {
        assert holders.containsKey(name);
        Holder<?> holder = holders.get(name);
        // Backs up the assert, which is skipped when assertions are disabled.
        if (holder == null) {
            throw new NullPointerException("Holder not found: " + name);
        }
        return holder;
    }

    @Override
    public void freeMemory() {
        getPoolManager().clear();
        System.gc();
    }

    @Override
    public String encode(String message) {
        return StringHelper.obfuscate(message);
    }

    @Override
    public String decode(String message) {
        return StringHelper.deobfuscate(message);
    }

    @Override
    public boolean isDebug() {
        // Reports false when no game is set.
        return game != null ? game.getSettings().debug : false;
    }

    @Override
    public boolean openFile(String path) {
        boolean result = true;
        // The event fires before the open is attempted, so listeners hear of it even if the open
        // fails.
        fireEvent(EVENT_SYSTEM_OPEN_FILE, path);
        switch (getApplicationType()) {
            case Android:
                try {
                    Class<?> helper = ReflectHelper.getClass("lorvario.common.android.AndroidHelper");
                    Class<?> activity = ReflectHelper.getClass("android.app.Activity");
                    Method method = ReflectHelper.findMethod(helper, "openFile", activity, String.class);
                    // A null target invokes the helper statically, with the application object
                    // passed as the Activity argument.
                    ReflectHelper.invokeQuiet(method, null, application, path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Only the Android branch can report failure; the default branch always
                    // returns true.
                    result = false;
                }
                break;
            default:
                SystemHelper.getInstance().openFile(path);
                break;
        }
        return result;
    }

    @Override
    public boolean isLowMemory() {
        Runtime runtime = Runtime.getRuntime();
        // The estimate is free heap plus room left to grow: with max 64 MiB, total 60 MiB and free
        // 1 MiB it is 1 + 4 = 5 MiB, which is not below 3 MiB, so the result is false.
        return (runtime.freeMemory() + runtime.maxMemory() - runtime.totalMemory()) < lowMemoryThreshold;
    }

    @Override
    public boolean isLowMemoryGc() {
        // The second check runs only after a cleanup, so true means memory is still low even after
        // pools were cleared and a GC was requested.
        boolean result = isLowMemory();
        if (result) {
            cleanupMemory();
            result = isLowMemory();
        }
        return result;
    }

    @Override
	public void cleanupMemory() {
		getPoolManager().clear();
		System.gc();
	}

}
