/*
 * Callback told when a sound is first loaded and cached.
 */
package lorvario.common.gdx.api.audio;

import com.badlogic.gdx.audio.Sound;

public interface AudioApi$Listener {

    void soundLoaded(Sound sound, String soundId);
    
}
