/*
 * Keeps on/off game settings in an EnumStorage registered with the StorageManager and applies them
 * to audio. update creates and registers the store, then sets music to half volume and sounds to
 * full volume when they are enabled, and zero otherwise. GameSettings reads and writes its flags
 * through the store of the SettingsApi service, so update must have run before any isEnabled or
 * setEnabled call, or settingsStore is null. setEnabled stores a flag and then applies its side
 * effect.
 */
package com.telrilin.bikes.api;

import com.telrilin.bikes.gen.Audio;
import cm.common.serial.EnumStorage;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;

public class SettingsApi extends DebugApp implements Updatable {
    /**
     * The prefix is taken from PlayerApi, not SettingsApi, so listeners must match the exact
     * string built here.
     */
    public static final String METRIC_UNITS_CHANGED_NOTICE = getNoticePrefix(PlayerApi.class) + "METRIC_UNITS_CHANGED";
    EnumStorage<SettingsApi.GameSettings> settingsStore;

    @Override
    public final void update() {
        StorageManager storageManager = AppCore.getService(StorageManager.class);
        this.settingsStore = new EnumStorage<>("f14.save");
        storageManager.register(this.settingsStore);
        AudioApi audio = AppCore.getService(AudioApi.class);
        float volume;
        // Music tops out at 0.5 and sounds at 1.0. setEnabled uses the same values, so both paths
        // set the same volumes.
        if(SettingsApi.GameSettings.MUSIC.isEnabled()) {
            volume = 0.5F;
        } else {
            volume = 0.0F;
        }

        audio.getSettings().setMusicVolume(volume);
        if(SettingsApi.GameSettings.SOUNDS.isEnabled()) {
            volume = 1.0F;
        } else {
            volume = 0.0F;
        }

        audio.getSettings().setSoundVolume(volume);
    }

    public static enum GameSettings {
        SOUNDS(true, (short)27),
        MUSIC(true, (short)28),
        VIBRATION(true, (short)29),
        TIRE_SMOKE(true, (short)30),
        METRIC_UNITS(false, (short)31);

        public final boolean defValue;
        public final String text;

        private GameSettings(boolean defValue, short textId) {
            this.defValue = defValue;
            // The text is looked up once, when the enum class first initializes. LocaleManager
            // must resolve these ids by then, and a later locale change does not alter the final
            // field.
            this.text = LocaleManager.getString(textId);
        }

        public final boolean isEnabled() {
            // A missing key falls back to defValue, so every setting starts enabled except
            // METRIC_UNITS.
            return AppCore.getService(SettingsApi.class).settingsStore.getOrDefault(this, this.defValue);
        }

        public final void setEnabled(boolean enabled) {
            SettingsApi settingsApi = AppCore.getService(SettingsApi.class);
            // The value is stored before any side effect runs, so code that reacts to the notice
            // or to the music change reads the new state.
            settingsApi.settingsStore.put(this, Boolean.valueOf(enabled));
            float volume;
            switch(this) {
                case MUSIC:
                    AudioApi audio = AppCore.getService(AudioApi.class);
                    if(enabled) {
                        volume = 0.5F;
                    } else {
                        volume = 0.0F;
                    }

                    audio.getSettings().setMusicVolume(volume);
                    if(enabled) {
                        // Only enabling starts the menu music loop. Disabling sets the volume to
                        // zero and breaks out of the switch.
                        audio.loopMusic(Audio.Music.menu_music.get());
                        return;
                    }
                    break;
                case SOUNDS:
                    AppCore.getService(AudioApi.class).getSettings().setSoundVolume(enabled?1.0F:0.0F);
                    return;
                case METRIC_UNITS:
                    // Only METRIC_UNITS fires a notice. VIBRATION and TIRE_SMOKE are stored with
                    // no further effect.
                    settingsApi.fireNotice(SettingsApi.METRIC_UNITS_CHANGED_NOTICE);
                    return;
                default:
                    return;
            }

        }
    }
}
