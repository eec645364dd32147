/*
 * Owns the app's storages. create installs a file serializer factory, loads a prefs storage and
 * builds the registries. register loads each storage as it is added, and update saves every named,
 * unnamed and prefs storage on each call unless paused. Named storages get a listener that records
 * each saved version in prefs under the storage tag. On load, that listener compares the loaded
 * version with the record and calls the change listeners when they are more than five apart.
 * create must run before register, or the maps are null.
 */
package cm.common.gdx.api.common;

import com.badlogic.gdx.utils.Array;

import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.gdx.filecache.SafeFile;
import cm.common.serial.AbstractStorage;
import cm.common.serial.SerializeHelper;
import cm.common.serial.StringKeyStorable;
import cm.common.util.BiCallback;
import cm.common.util.MathUtils;
import cm.common.util.Supplier;
import cm.common.util.impl.ArrayMap;

import java.util.ArrayList;

public class StorageManager extends AppLifecycle implements FloatUpdatable {

    StringKeyStorable prefs;
    ArrayList<BiCallback<SerializeHelper, Integer>> changeListeners;
    boolean disposed;
    private Array<AbstractStorage> unnamedStorages;
    private boolean ready;
    private BiCallback<SerializeHelper, Boolean> saveListener;
    private Runnable pendingTask;
    private boolean paused;
    private ArrayMap<String, AbstractStorage> storagesByName;

    public final <T extends AbstractStorage> T register(T storage) {
        return register(storage, true);
    }

    public final <T extends AbstractStorage> T register(T storage, boolean named) {

        // Named storages are keyed by serializer tag and get the version listener, while unnamed
        // ones are only saved on each update.
        if (named) {
            assert storagesByName.get(storage.getSerializer().getTag()) == null : "storage with specified name already exists";
            storagesByName.put(storage.getSerializer().getTag(), storage);
            storage.setListener(saveListener);
        } else {
            assert !unnamedStorages.contains(storage, true) : "already contains specified storage";
            unnamedStorages.add(storage);
        }
        storage.load();
        return storage;
    }

    public final ArrayMap<String, AbstractStorage> getStorages() {
        return storagesByName;
    }

    public final void update(float delta) {
        if (!paused) {
            if (storagesByName != null)
                for (int i = 0, n = storagesByName.size; i < n; i++)
                    storagesByName.values[i].save();
            if (unnamedStorages != null)
                for (int i = 0, n = unnamedStorages.size; i < n; i++)
                    unnamedStorages.items[i].save();
            if (prefs != null)
                prefs.save();
        }
    }

    public final void setPendingTask(Runnable task) {
        pendingTask = task;
    }

    public final void setPaused(boolean pPaused) {
        this.paused = pPaused;
    }

    /**
     * Runs the task once and then drops it. It does nothing until ready, which only create sets,
     * and ready is true only when prefs were empty after loading.
     */
    public final void runPendingTask() {
        if (ready && pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    public final boolean isReady() {
        return ready;
    }

    public final StringKeyStorable getPrefs() {
        return prefs;
    }

    public void create() {
        super.create();

        disposed = false;
        AbstractStorage.setSerializerFactory(new Supplier() {
            public final Object call() {
                return new SafeFile();
            }
        });
        saveListener = new BiCallback() {
            public final void call(Object param1, Object save) {
                SerializeHelper helper = (SerializeHelper) param1;
                Boolean saving = (Boolean) save;
                int version = helper.getVersion();
                // A true Boolean means a save, and the version is written to prefs. With
                // assertions on, saving after dispose throws.
                if (saving) {
                    if (StorageManager.class.desiredAssertionStatus() && disposed)
                        throw new AssertionError("Saving data on app dispose is DENIED!");
                    prefs.put(helper.getTag(), Integer.valueOf(version));
                } else {
                    int domain = prefs.getInt(helper.getTag(), 0);
                    // A zero on either side means there is no record or no version. Example: with
                    // 10 stored and 17 loaded, 17 lies outside 5..15, so each change listener
                    // receives the helper and 10; a loaded 14 lies inside and triggers nothing.
                    if (version != 0 && domain != 0 && !MathUtils.inRange(version, domain - 5, domain + 5)) {
                        for (int i = 0, n = changeListeners.size(); i < n; i++) {
                            changeListeners.get(i).call(helper, domain);
                        }
                    }
                }
            }
        };
        storagesByName = new ArrayMap<String, AbstractStorage>(String.class, AbstractStorage.class);
        unnamedStorages = new Array<AbstractStorage>(AbstractStorage.class);
        changeListeners = new ArrayList<BiCallback<SerializeHelper, Integer>>(5);
        prefs = new StringKeyStorable("prs.upr", "jAf#2@");
        prefs.load();
        ready = prefs.getMap().isEmpty();
    }

    public void dispose() {
        super.dispose();
        disposed = true;
        // Dispose clears the factory and resets AbstractStorage's shared state. The disposed flag
        // lets the save listener assert against late saves.
        AbstractStorage.setSerializerFactory((Supplier) null);
        AbstractStorage.reset();
    }
}
