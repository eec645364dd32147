/*
 * Timed command that fades the current music from the saved volume down to silence, then stops,
 * disposes and clears it. With no music loaded it finishes at once.
 */
package lorvario.common.gdx.api.audio.impl;

import lorvario.util.time.Command$Temporal;
import lorvario.util.time.Time;

class AudioApiImpl$StopMusicCommand extends Command$Temporal {
    final AudioApiImpl audioApi;

    public AudioApiImpl$StopMusicCommand(AudioApiImpl impl) {
        super(impl.soundSettingsInfo == null ? 0 : impl.soundSettingsInfo.musicFadeOutDuration);
        audioApi = impl;
    }

    @Override
    public void start(Time time) {
        super.start(time);
    }

    @Override
    protected void update(float alpha) {
        if (audioApi.music == null) {
            finish();
        } else {
            // At alpha 0.25 with volume 0.8 this sets 0.6.
            float volume = audioApi.settings.musicVolume * (1 - alpha);
            audioApi.music.setVolume(volume);
            if (isFinished()) {
                audioApi.music.stop();
                audioApi.music.dispose();
                audioApi.music = null;
            }
        }
    }
}
