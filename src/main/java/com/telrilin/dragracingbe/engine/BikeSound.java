/*
 * Wraps a libGDX Sound and remembers the instance id returned by the latest play or loop, so stop,
 * pitch and volume act on that instance; a null sound turns every call into a no-op.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.audio.Sound;

public class BikeSound {

    private Sound sound;
    /**
     * -1 means no instance is tracked, and pitch and volume changes are skipped then.
     */
    private long lastSoundID = -1;

    public BikeSound(Sound sound) {
        this.sound = sound;
    }

    public void play() {
        if (sound != null) {
            lastSoundID = sound.play();
        }
    }

    public void loop() {
        if (sound != null) {
            lastSoundID = sound.loop();
        }
    }

    public void stop() {
        if (sound != null) {
            sound.stop(lastSoundID);
        }
        lastSoundID = -1;
    }

    public void setPitch(float pitch) {
        if (sound != null && lastSoundID != -1) {
            sound.setPitch(lastSoundID, pitch);
        }
    }

    public void setVolume(float volume) {
        if (sound != null && lastSoundID != -1) {
            sound.setVolume(lastSoundID, volume);
        }
    }

    public void dispose() {
        if (sound != null) {
            sound.dispose();
        }
    }
}
