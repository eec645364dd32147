/*
 * Preloads the screens likely to follow the one just shown, and swaps the loaded sounds between
 * menus and races. It is driven by notices from the screen, racing and menu-button sources. Each
 * screen-shown notice cancels pending preload tasks and queues a pooled PreloadTask for the
 * successors listed in preloadTree. Tasks run one at a time from the head of the tasks array, and
 * each shows its screens in order through a completion callback. A race-prepared notice replaces
 * all loaded sounds with the race set, and leaving RaceScreen restores the menu sounds.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenCallback;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.lang.StringBuildHelper;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.assets.loaders.SoundParameter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.telrilin.bikes.gen.Audio;
import com.telrilin.bikes.screen.GameModesScreen;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.PaintScreen;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;
import com.telrilin.bikes.screen.race.RaceResultScreen;
import com.telrilin.bikes.screen.race.RaceScreen;

public final class LoadingApi extends AppAdapter implements SetupListener, NoticeConsumer {
    /**
     * When true, consumeNotice ignores every notice.
     */
    private boolean disabled;
    private ScreenApi screenApi = App.get(ScreenApi.class);
    private AssetApi assetApi = App.get(AssetApi.class);
    /** screen tree for preloading */
    private ObjectMap<Class<? extends Screen>, Class<? extends Screen>[]> preloadTree;
    /**
     * Queue of preload tasks where only the first element advances, so a new task waits until
     * every earlier one has freed itself.
     */
    private Array<PreloadTask> tasks = new Array<PreloadTask>(3);
    /**
     * Freeing a task here calls its reset, which dequeues it and starts the next queued task.
     */
    Pool<PreloadTask> taskPool = new Pool<PreloadTask>(3) {
        @Override
        protected PreloadTask newObject() {
            return new PreloadTask();
        }
    };
    private AssetData[] menuSounds;

    @Override
    public void create() {
        NoticeHandler.consumeEventsFor(this, ScreenApi.class, RacingApi.class, MenuButtonHandler.class);
        menuSounds = new AssetData[] {
                Audio.Sound.btn_click
        };

        // Example: showing GarageScreen queues GameModesScreen, UpgradeScreen and PaintScreen in
        // that order, while a screen with no entry triggers no preloading.
        preloadTree = new ObjectMap<Class<? extends Screen>, Class<? extends Screen>[]>();
        preloadTree.put(GarageScreen.class, new Class[] { GameModesScreen.class, UpgradeScreen.class, PaintScreen.class });
        preloadTree.put(GameModesScreen.class, new Class[] { RaceLoadingScreen.class });
        preloadTree.put(RaceLoadingScreen.class, new Class[] { RaceScreen.class, RaceResultScreen.class });
    }

    /**
     * Returns the first sound whose name has the built id right before its extension, or null if
     * none does. A name shorter than the id plus four gives a negative offset, for which
     * startsWith returns false.
     */
    private static Audio.Sound getEngineSound(final String pref) {
        Audio.Sound[] values = Audio.Sound.values();
        // Builds the id from Dumper.toText(1) and the given suffix.
        String id = StringBuildHelper.get().asString(Dumper.toText(1), pref);
        for (Audio.Sound sound : values) {
            String name = sound.get();
            // match the id just before the 4-character file extension
            int pos = name.length() - id.length() - 4;
            if (name.startsWith(id, pos)) return sound;
        }
        return null;
    }

    private void loadMenuSounds() {
        // Nothing is queued when sounds are disabled in settings, so the menu sounds then stay
        // unloaded.
        if (SettingsApi.GameSettings.SOUNDS.isEnabled()) {
            for (AssetData asset : menuSounds) {
                assetApi.loadAsync(asset.get(), Sound.class, asset.param());
            }
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        if (disabled) return;
        if (notice.matchesId(ScreenApi.screenShownEvent)) {
            // Cancelled tasks are not removed here; each drops out when its pending callback runs
            // it and it frees itself.
            for (PreloadTask task : tasks) task.canceled = true;

            Class<? extends Screen> currentScreen = (Class) notice.getArg(0);
            Class<? extends Screen> previousScreen = (Class) notice.getArg(1);

            Class<? extends Screen>[] preloadScreens = preloadTree.get(currentScreen);
            if (preloadScreens != null) {
                PreloadTask task = taskPool.obtain();
                task.preload = preloadScreens;
                tasks.add(task);
                // Does nothing unless the queue held no other task, in which case the first
                // successor is shown at once.
                task.run();
            }
            // Race sounds are dropped only when leaving RaceScreen, which swaps the whole Sound
            // set back to the menu set.
            if (previousScreen == RaceScreen.class) {
                assetApi.unloadByType(Sound.class);
                loadMenuSounds();
            }
        } else if (notice.matchesId(RacingApi.racePreparedEvent)) {
            // Every loaded Sound, menu ones included, is unloaded before the race set is queued.
            assetApi.unloadByType(Sound.class);
            if (SettingsApi.GameSettings.SOUNDS.isEnabled()) {
                RacingApi racingApi = App.get(RacingApi.class);

                assetApi.loadAsync(Audio.Sound.tires_1.get(), Sound.class, Audio.Sound.tires_1.param());
                assetApi.loadAsync(Audio.Sound.gearchange.get(), Sound.class, Audio.Sound.gearchange.param());

                // Three engine variants are picked by suffix through getEngineSound.
                Audio.Sound engineSound = getEngineSound("_idle");
                assetApi.loadAsync(engineSound.get(), Sound.class, engineSound.param());
                engineSound = getEngineSound("_high");
                assetApi.loadAsync(engineSound.get(), Sound.class, engineSound.param());
                engineSound = getEngineSound("_mid");
                SoundParameter param = engineSound.param();
                assetApi.loadAsync(engineSound.get(), Sound.class, param);

                // Nitro sounds are loaded only when the player's race variables allow nitro.
                if (racingApi.getPlayerPhysics().raceVariables.isNitroAvailable()) {
                    assetApi.loadAsync(Audio.Sound.nitro_start.get(), Sound.class, Audio.Sound.nitro_start.param());
                    assetApi.loadAsync(Audio.Sound.nitro_loop.get(), Sound.class, Audio.Sound.nitro_loop.param());
                    assetApi.loadAsync(Audio.Sound.nitro_stop.get(), Sound.class, Audio.Sound.nitro_stop.param());
                }
            }
        }
    }

    @Override
    public void dispose() {
        for (PreloadTask task : tasks) task.canceled = true;
        // With the tree cleared, later screen-shown notices queue no tasks.
        preloadTree.clear();
    }

    @Override
    public void setup() {
        loadMenuSounds();
    }

    final class PreloadTask implements Pool.Poolable, Runnable {
        boolean canceled;
        int index;
        Class<? extends Screen>[] preload;

        ScreenCallback callback = new ScreenCallback() {
            @Override
            public void onComplete() {
                // Advances to the next screen after each one completes, unless the asset API has
                // been disposed, in which case the task is left queued.
                if (!(assetApi.isDisposed())) run();
            }
        };

        @Override
        public void reset() {
            preload = null;
            index = 0;
            canceled = false;
            // Removes this task by identity and then starts the new head, so queued tasks drain in
            // order.
            tasks.removeValue(this, true);
            if (tasks.size > 0) tasks.first().run();
        }

        @Override
        public void run() {
            if (tasks.first() == this) {
                // Example: with three screens, index goes 0, 1, 2 over three calls, and the fourth
                // call sees index 3 and frees the task. A cancelled task frees itself on its next
                // call.
                if (!canceled && index < preload.length) {
                    screenApi.showScreen(preload[index++], callback);
                } else {
                    taskPool.free(this);
                }
            }
        }

        @Override
        public String toString() {
            return "PreloadTask [index=" + index + ", canceled=" + canceled + "]";
        }
    }
}
