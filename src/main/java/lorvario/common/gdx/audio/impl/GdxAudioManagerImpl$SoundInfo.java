/*
 * Per-sound record kept by the manager. It holds the loaded Sound, its estimated duration and a
 * ring of play end times, sized by maxSameSoundsPlay, which caps how many copies of one sound play
 * at once.
 */
package lorvario.common.gdx.audio.impl;

import com.badlogic.gdx.audio.Sound;

import lorvario.common.gdx.AssetHelper;
import lorvario.util.lang.CyclicFloatBuffer;

class GdxAudioManagerImpl$SoundInfo {
    final GdxAudioManagerImpl manager;
    
    String id;
    AssetHelper.AssetFileInfo assetFileInfo;
    Sound sound;
    float   duration;
    CyclicFloatBuffer playEndTimes;

    GdxAudioManagerImpl$SoundInfo(GdxAudioManagerImpl manager) {
        this.manager = manager;
        playEndTimes = new CyclicFloatBuffer(manager.soundSettingsInfo.maxSameSoundsPlay);
    }

    public int getPlayingSoundCount() {
        int count = 0;
        float sysTime = manager.game.time().getTime();
        float endTime;
        int n = playEndTimes.size();
        // Counts leading entries whose end time is still ahead and stops at the first past one, so
        // the result depends on the order the buffer keeps.
        for (int i = 0; i < n; i++) {
            endTime = playEndTimes.get(i);
            if (endTime > sysTime) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    public void playbackStarted() {
        // The end time is game time now plus duration. For example, time 10.0 and duration 1.5
        // record 11.5, which counts as playing until the clock passes it.
        playEndTimes.add(manager.game.time().getTime() + duration);
    }
}
