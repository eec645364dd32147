/*
 * Implements AssetApi over an AssetManagerEx. Blocking loads run on the main thread, directly when
 * called there and otherwise posted with Gdx.app.postRunnable while the caller waits. Queued loads
 * set the loading flag, and update(dt) then advances the manager. Once the manager reports
 * completion, update(dt) calls and drops the pending one-shot load listeners. Manager unload
 * callbacks arrive in beforeAssetUnload and are passed on to registered listeners.
 */
package cm.common.gdx.api.assets;

import cm.common.gdx.GdxBridge;
import cm.common.gdx.MainThread;
import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.util.Supplier;
import cm.common.util.lang.Exceptions;
import cm.common.util.reflect.ReflectHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public class DefaultAssetApi extends AppLifecycle
    implements FloatUpdatable, AssetApi, AssetManagerEx.AssetApiListener {
  
  Settings settings = ReflectHelper.loadSystemProperties(new Settings());
  /**
   * Field initializers run in textual order, so settings is filled before its resolver class is
   * instantiated here.
   */
  AssetManagerEx manager = new AssetManagerEx(Exceptions.newInstance(settings.resolver));

  /**
   * True while queued loads may be pending; update(dt) clears it once manager.update() returns
   * true.
   */
  boolean loading;
  Array<LoadListener> loadListeners;
  Array<AssetManagerEx.AssetApiListener> errorListeners;

  boolean disposed;

  // getters

  @Override
  public final AssetManagerEx getAssetManager() {
    return manager;
  }
  
  // init
  
  public DefaultAssetApi() {
    super();
    manager.setAssetApiListener(this);
    loadListeners = new Array<>(false, 4, LoadListener.class);
    errorListeners = new Array<>(false, 4, AssetManagerEx.AssetApiListener.class);
    
    // libGDX then reloads managed textures through this manager after a context loss.
    if (settings.asyncRestore) Texture.setAssetManager(manager);
  }


  // loading

  private <T> T runOnMainThread(final Supplier<T> supplier) {
    // On the main thread the posted task could not run while this thread waits for it.
    assert !MainThread.isMainThread();
    final Object[] result = new Object[1];
    final boolean[] done = new boolean[1];
    Runnable task = new Runnable() {
      @Override
      public final void run() {
        synchronized (result) {
          try {
            result[0] = supplier.call();
          } catch (Exception e) {
            result[0] = e;
          } finally {
            done[0] = true;
            result.notify();
          }
        }
      }
    };

    synchronized (result) {
      // The lock is held while posting, so the task cannot enter its synchronized block until
      // wait() releases it, and its notify cannot be lost.
      Gdx.app.postRunnable(task);
      // block until the main thread has run the task

      boolean interrupted = false;
      while (!done[0]) {
        try {
          result.wait();
        } catch (InterruptedException e) {
          // The interrupt is remembered and waiting goes on; the flag is restored once the task is
          // done.
          interrupted = true;
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }

    if (result[0] instanceof Exception) {
      Exceptions.rethrow(((Exception) result[0]));
    }

    return (T) result[0];
  }
  
  @Override
  public final float getProgress() {
    return manager.getProgress();
  }
  
  @Override
  public final AssetBundle loadBundle(final AssetBundle bundle) {
    assert !bundle.loaded;

    if (MainThread.isMainThread()) {
      bundle.loaded = true;
      for (AssetDescriptor desc : bundle.assets) {
        // Loader parameters go to finishLoading only for files not yet loaded; already loaded
        // files get null.
        manager.finishLoading(desc.get(), desc.type(), manager.isLoaded(desc.get())? null : desc.param());
      }

      // debug trace hook, only active in dev mode
      if (GdxBridge.hasHighLevel()) {
        (new Object[1])[0] = bundle;
      }

      return bundle;
    } else {
      if (GdxBridge.hasHighLevel()) {
        (new Object[1])[0] = bundle;
      }
      // Off the main thread the same method is re-entered there, and this thread blocks until it
      // returns.
      return runOnMainThread(new Supplier<AssetBundle>() {
        @Override
        public final AssetBundle call() {
          return loadBundle(bundle);
        }
      });
    }
  }

  @Override
  public final <T> T get(String name, Class<T> type) {
    return getWithParams(name, type, null);
  }
  
  @Override
  public final <T> T getWithParams(final String name, final Class<T> type, final AssetLoaderParameters<T> params) {
    if (manager.isLoaded(name, type)) {
      return manager.get(name, type);
      
    } else if (MainThread.isMainThread()) {
      manager.finishLoading(name, type, params);
      return manager.get(name, type);
      
    } else {
      if (GdxBridge.hasHighLevel()) {
        (new Object[1])[0] = name;
      }
      return runOnMainThread(new Supplier<T>() {
        @Override
        public final T call() {
          return getWithParams(name, type, params);
        }
      });
    }
  }

  
  @Override
  public final void update(float dt) {
    int listeners = loadListeners.size;

    // by saving listeners count, all listeners queued before this update run now
    loading = loading? !manager.update() : loading;

    // manager.update() runs only while loading is set, so these listeners wait until it returns
    // true; loads queued on getAssetManager() directly are advanced here only after another call
    // sets loading.
    if (!loading && listeners > 0) {
      // reverse order: a listener registered by another one runs on a later update
      for (int i = listeners - 1; i >= 0; i--) {
        // The array is unordered, so removeIndex(i) moves the last item into slot i; slots 0..i
        // still hold listeners queued before this update, so a listener added by onLoaded is kept
        // for a later update.
        loadListeners.removeIndex(i).onLoaded();
      }
    }
  }
  
  @Override
  public final void addLoadListener(LoadListener listener) {
    assert listener != null: "callback cant be null";
    loadListeners.add(listener);
  }

  @Override
  public final void loadBundleAsync(final AssetBundle bundle, LoadListener callback) {
    assert !bundle.loaded;
    loading = true;
    bundle.loaded = true;

    for (AssetDescriptor desc : bundle.assets) {
      manager.load(desc.get(), desc.type(), manager.isLoaded(desc.get())? null : desc.param());
    }

    if (GdxBridge.hasHighLevel()) {
      (new Object[1])[0] = bundle;
    }

    // The callback fires on the first update(dt) after the manager finishes, which may include
    // loads queued by other calls.
    loadListeners.add(callback);
  }

  @Override
  public final void addListener(AssetManagerEx.AssetApiListener listener) {
    errorListeners.add(listener);
  }

  @Override
  public final void beforeAssetUnload(String fileName, Class<?> type, boolean failed) {
    for (int i = 0; i < errorListeners.size; i++) {
      // Listeners get the type the manager reports for fileName rather than the type argument.
      errorListeners.items[i].beforeAssetUnload(fileName, manager.getAssetType(fileName), failed);
    }
  }

  // unloading

  @Override
  public final <T> void unloadByType(Class<T> type) {
    manager.unloadType(type);
  }

  @Override
  public final void unload(String id) {
    manager.unload(id, false);
  }

  @Override
  public final <T> void loadAsync(String fileName, Class<T> type, AssetLoaderParameters<T> params) {
    loading = true;
    manager.load(fileName, type, params);
  }

  @Override
  public final boolean isDisposed() {
    return disposed;
  }

  @Override
  public final boolean isLoaded(String fileName) {
    return manager.isLoaded(fileName);
  }

  @Override
  public void dispose() {
    disposed = true;
    manager.dispose();
    errorListeners.clear();
    loadListeners.clear();
  }

  @Override
  public void pause() {
    // Stays on until the first update(dt) after resume() where the manager reports completion.
    manager.setPreloadDependency(true);
  }

  @Override
  public void resume() {
    // Setting loading makes update(dt) call manager.update(), which is what eventually fires the
    // listener below.
    loading = true;
    
    addLoadListener(new LoadListener() {
      @Override
      public final void onLoaded() {
        manager.setPreloadDependency(false);
      }
    });
  }
}
