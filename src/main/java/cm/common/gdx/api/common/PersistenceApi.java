/*
 * Registers storages, loads each one at once and flushes all of them on every render unless
 * paused. Storages registered with version control are keyed by their serializer's file name and
 * share one listener. That listener writes each saved revision into a separate revision storage
 * and, on load, compares the loaded revision with the recorded one, calling conflict listeners
 * when they are too far apart. create must run before register, since it builds the collections,
 * installs the serializer factory and loads the revision storage. An empty revision storage marks
 * a first launch, which enables the one-time data migrator.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.Renderable;
import cm.common.gdx.serialize.GdxFileSerializeHelper;
import cm.common.serialize.AbstractSerializeStorable;
import cm.common.serialize.SerializeHelper;
import cm.common.serialize.StringKeyArrayMapStorable;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.impl.ArrayMap;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Manages storages and their revision data.
 */
public class PersistenceApi extends AppAdapter implements Renderable {
  private StringKeyArrayMapStorable revisionStorage;
  private boolean firstLaunch;
  private ArrayMap<String, AbstractSerializeStorable> managedStorages;
  private Array<AbstractSerializeStorable> unmanagedStorages;
  /**
   * Called with the helper and the recorded revision when a loaded revision falls outside the
   * allowed window.
   */
  private ArrayList<Callable.CP2<SerializeHelper, Integer>> conflictListeners;
  private Callable.CP2<SerializeHelper, Boolean> storageListener;
  private boolean paused;
  private Runnable dataMigrator;
  /**
   * Set by dispose; saving a revision after that trips an assertion.
   */
  private boolean disposing;

  public final <T extends AbstractSerializeStorable> T register(T storage) {
    return register(storage, true);
  }

  public final <T extends AbstractSerializeStorable> T register(
      T storage, boolean versionControl) {
    if (versionControl) {
      // Duplicate file names are only caught when assertions are enabled.
      assert managedStorages.get(storage.getSerializer().getFileName()) == null :
          "storage with specified name already exists";
      managedStorages.put(storage.getSerializer().getFileName(), storage);
      storage.setStorageListener(storageListener);
    } else {
      assert !unmanagedStorages.contains(storage, true) : "already contains specified storage";
      // Unmanaged storages get no listener, so their revisions are neither recorded nor checked,
      // but render still flushes them.
      unmanagedStorages.add(storage);
    }
    // Loading runs after the listener is attached, so any revision callback from the load reaches
    // storageListener.
    storage.load();
    return storage;
  }

  public final ArrayMap<String, AbstractSerializeStorable> getStorages() {
    return managedStorages;
  }

  @Override
  public void create() {
    super.create();
    disposing = false;
    // Setup storage factory
    AbstractSerializeStorable.setFactory(new Callable.CR() {
      @Override
      public final Object call() {
        return new GdxFileSerializeHelper();
      }
    });
    // Configure and validate version listener
    storageListener = new Callable.CP2<SerializeHelper, Boolean>() {
      @Override
      public final void call(SerializeHelper serializeHelper, Boolean put) {
        int rev = serializeHelper.getRevision();
        if (put) {
          assert !disposing : "Saving data on app dispose is DENIED!";
          // Put revision data
          revisionStorage.putValue(serializeHelper.getFileName(), rev);
        } else {
          // Validate revision after get
          int targetRev = revisionStorage.getInteger(serializeHelper.getFileName(), 0);
          // A revision of 0 on either side counts as unknown and skips the check.
          if (rev != 0 && targetRev != 0) {
            // Example: a recorded 20 and a loaded 30 fall outside 15 to 25, so every conflict
            // listener is called; a loaded 23 passes.
            if (!CalcUtils.isInRange(rev, targetRev - 5, targetRev + 5)) {
              int size = conflictListeners.size();
              for (int idx = 0; idx < size; idx++) {
                conflictListeners.get(idx).call(serializeHelper, targetRev);
              }
            }
          }
        }
      }
    };
    // Initialize other
    managedStorages = new ArrayMap<String, AbstractSerializeStorable>(String.class,
        AbstractSerializeStorable.class);
    unmanagedStorages = new Array<AbstractSerializeStorable>(AbstractSerializeStorable.class);
    conflictListeners = new ArrayList<Callable.CP2<SerializeHelper, Integer>>(5);
    // Revision numbers live in their own storage, keyed by each storage's file name.
    revisionStorage = new StringKeyArrayMapStorable("prs.upr", "jAf#2@");
    revisionStorage.load();
    // Check first launch
    firstLaunch = revisionStorage.getMap().isEmpty();
  }

  /** Runs the data migrator once, on first launch only. */
  public final void performDataMigration() {
    // Clearing the migrator afterwards keeps a second call from running it again.
    if (firstLaunch && dataMigrator != null) {
      dataMigrator.run();
      dataMigrator = null;
    }
  }

  public final boolean isFirstLaunch() {
    return firstLaunch;
  }

  @Override
  public void dispose() {
    super.dispose();
    disposing = true;
    // Clearing the factory means no further serializer helpers come from it after dispose.
    AbstractSerializeStorable.setFactory(null);
    AbstractSerializeStorable.setAssertCallable();
  }

  @Override
  public final void render(float delta) {
    // While paused nothing is flushed, including the revision data.
    if (!paused) {
      // flush managed slots
      if (managedStorages != null) {
        // The null checks let render run before create has built the collections.
        for (int i = 0, n = managedStorages.size; i < n; i++) {
          managedStorages.values[i].flush();
        }
      }
      if (unmanagedStorages != null) {
        for (int i = 0, n = unmanagedStorages.size; i < n; i++) {
          unmanagedStorages.items[i].flush();
        }
      }
      // flush revision data
      if (revisionStorage != null) {
        revisionStorage.flush();
      }
    }
  }

  /**
   * Sets data migration callback
   */
  public final void setDataMigrator(Runnable runnable) {
    this.dataMigrator = runnable;
  }

  public final StringKeyArrayMapStorable getRevisionStorage() {
    return revisionStorage;
  }

  public final void pause(boolean paused) {
    this.paused = paused;
  }
}
