/*
 * Cache entry for one loaded sound that records when its recent plays end, so one-shot plays can
 * be capped. The ring buffer holds up to maxSameSoundsPlay end times, and playbackStarted adds the
 * current time plus the duration.
 */
package lorvario.common.gdx.api.audio.impl;

import com.badlogic.gdx.audio.Sound;

import lorvario.common.gdx.api.file.FileApi$AssetFileInfo;
import lorvario.util.lang.CyclicFloatBuffer;

class AudioApiImpl$SoundInfo {

    FileApi$AssetFileInfo assetFileInfo;

    float duration;

    String id;

    CyclicFloatBuffer playEndTimes;

    Sound sound;

    final AudioApiImpl audioApi;

    AudioApiImpl$SoundInfo(AudioApiImpl impl) {
        audioApi = impl;
        this.playEndTimes = new CyclicFloatBuffer(audioApi.soundSettingsInfo.maxSameSoundsPlay);
    }

    /**
     * Counts end times later than now from the start, stopping at the first one already past;
     * times 5, 4, 1 at time 3 give 2.
     */
    public int getPlayingSoundCount() {
        float currentTime = audioApi.game.time().getTime();
        int result = 0;
        int size = playEndTimes.size();
        for (int i = 0; i < size; i++) {
            float item = playEndTimes.get(i);
            if (item > currentTime) {
                result++;
            } else {
                return result;
            }
        }
        return result;
    }

    public void playbackStarted() {
        playEndTimes.add(audioApi.game.time().getTime() + duration);
    }
}
