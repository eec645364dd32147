/*
 * Wraps an AssetManagerEx so callers can fetch assets synchronously from any thread, or queue them
 * for loading that advances one step per frame. Blocking calls made off the gdx thread are posted
 * to it through runInUiThread while the caller waits for the result. Queued requests set the load
 * flag, and render pumps manager.update() until it reports completion, then fires the pending
 * LoadListeners. Unload notifications from the manager are passed on to registered
 * AssetApiListeners, and pause and resume switch dependency preloading on and off.
 */
package cm.common.gdx.api.assets;

import cm.common.gdx.GdxHelper;
import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.Renderable;
import cm.common.util.Callable;
import cm.common.util.lang.LangHelper;
import cm.common.util.reflect.ReflectHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.assets.AssetManagerEx.AssetApiListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public class AssetApiImpl extends AppAdapter implements AssetApi, Renderable, AssetManagerEx.AssetApiListener {

    Array<LoadListener> assetCallbacks;
    Array<AssetApiListener> listeners;

    boolean load;

    AssetManagerEx manager;
    /**
     * As a field initializer this runs before the constructor body, which reads settings.resolver
     * and settings.asyncRestore.
     */
    Settings settings = ReflectHelper.loadSystemProperties(new Settings());

    boolean disposed;

    public AssetApiImpl() {
        this.manager = new AssetManagerEx(LangHelper.newInstance(settings.resolver));
        this.manager.setAssetApiListener(this);
        // Both arrays are unordered (false) with an initial capacity of 4.
        this.assetCallbacks = new Array<>(false, 4, LoadListener.class);
        this.listeners = new Array<>(false, 4, AssetApiListener.class);

        if (settings.asyncRestore)
            Texture.setAssetManager(manager);
    }

    @Override
    public final <T> T get(final String fileName, final Class<T> type) {
        return getWithParams(fileName, type, null);
    }

    @Override
    public final <T> T getWithParams(final String fileName, final Class<T> type, final AssetLoaderParameters<T> parameter) {
        // An asset that is already loaded is returned directly, with no thread hop.
        if (!manager.isLoaded(fileName, type)) {
            if (!GdxHelper.isGdxThread()) {
                // loading must happen on the gdx thread
                return runInUiThread(new Callable.CR<T>() {
                    @Override
                    public final T call() {
                        // The re-entered call runs on the gdx thread, where the isLoaded check is
                        // made again before loading.
                        return getWithParams(fileName, type, parameter);
                    }
                });
            } else {
                // Blocks the gdx thread until this asset and its loading have finished.
                manager.finishLoading(fileName, type, parameter);
            }
        }
        return manager.get(fileName, type);
    }

    @Override
    public final AssetBundle loadBundle(final AssetBundle bundle) {
        assert !bundle.loaded;

        if (!GdxHelper.isGdxThread()) {
            return runInUiThread(new Callable.CR<AssetBundle>() {
                @Override
                public final AssetBundle call() {
                    return loadBundle(bundle);
                }
            });
        } else {
            // The flag is set before loading starts, so it stays set even if a finishLoading call
            // throws.
            bundle.loaded = true;

            for (AssetDescriptor ad : bundle.assets) {
                // Loader parameters are passed only for assets not yet loaded; assets that are
                // already loaded get null.
                manager.finishLoading(ad.get(), ad.type(), manager.isLoaded(ad.get()) ? null : ad.param());
            }

            return bundle;
        }
    }

    @Override
    public final void loadBundleAsync(final AssetBundle bundle, final LoadListener callback) {
        assert !bundle.loaded;

        // Makes the following render calls pump manager.update() until the queue is done.
        load = true;

        bundle.loaded = true;

        for (AssetDescriptor ad : bundle.assets) {
            manager.load(ad.get(), ad.type(), manager.isLoaded(ad.get()) ? null : ad.param());
        }

        // The callback fires from render once manager.update() returns true, which may be later
        // than this bundle alone.
        assetCallbacks.add(callback);
    }

    @Override
    public final <T> void loadAsync(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
        load = true;
        manager.load(fileName, type, parameter);
    }

    @Override
    public final boolean isLoaded(String fileName) {
        return manager.isLoaded(fileName);
    }

    @Override
    public final float getProgress() {
        return manager.getProgress();
    }

    @Override
    public final void unload(String fileName) {
        manager.unload(fileName, false);
    }

    @Override
    public final <T> void unloadByType(Class<T> type) {
        manager.unloadType(type);
    }

    @Override
    public void dispose() {
        disposed = true;
        manager.dispose();
        listeners.clear();
        assetCallbacks.clear();
    }

    @Override
    public void resume() {
        // Forces render to pump the manager; preloading of dependencies, switched on by pause, is
        // switched off only after the next completed load.
        load = true;
        addLoadListener(new LoadListener() {
            @Override
            public final void onLoaded() {
                manager.setPreloadDependency(false);
            }
        });
    }

    @Override
    public void pause() {
        manager.setPreloadDependency(true);
    }

    @Override
    public final void addListener(AssetApiListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void addLoadListener(LoadListener listener) {
        assert listener != null : "callback cant be null";
        assetCallbacks.add(listener);
    }

    @Override
    public final void beforeAssetUnload(String fileName, Class<?> assetType, boolean disposed) {
        for (int i = 0; i < listeners.size; i++) {
            AssetApiListener listener = listeners.items[i];
            listener.beforeAssetUnload(fileName, manager.getAssetType(fileName), disposed);
        }
    }

    /** Runs the callback on the gdx thread and blocks until it has finished. */
    private <T> T runInUiThread(final Callable.CR<T> callback) {
        assert !GdxHelper.isGdxThread();
        // Slot 0 holds the result or the thrown Exception, slot 1 becomes TRUE when done, and the
        // array doubles as the lock.
        final Object[] result = new Object[2];
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                synchronized (result) {
                    try {
                        result[0] = callback.call();
                    } catch (Exception ex) {
                        result[0] = ex;
                    } finally {
                        result[1] = Boolean.TRUE;
                        result.notify();
                    }
                }
            }
        };
        // Posting while holding the lock means the runnable cannot notify before wait() has
        // released it.
        synchronized (result) {
            Gdx.app.postRunnable(runnable);
            boolean interrupted = false;
            // The loop covers spurious wakeups by waiting until slot 1 is set.
            while (result[1] == null) {
                try {
                    result.wait();
                } catch (InterruptedException e) {
                    // The interrupt is recorded and waiting goes on, since the runnable will still
                    // run; the flag is restored afterwards.
                    interrupted = true;
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();
        }
        if (result[0] instanceof Exception) {
            // An exception captured on the gdx thread is handed to LangHelper.handleRuntime in the
            // calling thread.
            LangHelper.handleRuntime((Exception) result[0]);
        }
        return (T) result[0];
    }

    @Override
    public final void render(float delta) {
        int size = assetCallbacks.size;

        // load stays true while update returns false; for example, after loadAsync, two frames
        // returning false keep it set, and the third frame clears it and fires the listeners in
        // that same frame.
        load = load ? !manager.update() : load;

        // Listeners also fire when nothing was queued, on the first render after they are added.
        if (!load && size > 0) {
            // Removal always takes the last element, so the callbacks run in reverse order of
            // registration.
            for (int i = size - 1; i >= 0; --i)
                assetCallbacks.removeIndex(i).onLoaded();
        }
    }

    @Override
    public final AssetManagerEx getAssetManager() {
        return manager;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
