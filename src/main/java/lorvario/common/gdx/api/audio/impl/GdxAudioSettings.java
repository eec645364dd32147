/*
 * Persisted audio preferences: mute flags for music and sounds, and both volumes, which start at
 * full and are bounded to 0 to 1.
 */
package lorvario.common.gdx.api.audio.impl;

import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.util.lang.AbstractEntity;

public class GdxAudioSettings extends AbstractEntity {

	public static final float INITIAL_VOLUME_LEVEL = 1f;

	public boolean muteMusic;
	public boolean muteSounds;

	@BeanPropertyInfo(max = 1, min = 0f)
	public float soundsVolume = INITIAL_VOLUME_LEVEL;

	@BeanPropertyInfo(max = 1, min = 0f)
	public float musicVolume = INITIAL_VOLUME_LEVEL;


}
