/*
 * Editable bean describing the sound for an event id: which sound to play, its volume and looping,
 * whether it is disabled, and an optional count of variants with a starting suffix index.
 */
package lorvario.common.gdx.api.audio.impl;

import lorvario.beanmodel.BeanModelInfo;
import lorvario.util.lang.AbstractEntity;

@BeanModelInfo(description = "sound data",
		displayName = "${property:id} - ${property:soundId}")
public class SoundInfo extends AbstractEntity {

	@BeanModelInfo(description = "shows whether sound is disabled")
	public boolean disabled;

	@BeanModelInfo(description = "event id")
	public String id;

	@BeanModelInfo(description = "play sound in a loop")
	public boolean loop;

	@BeanModelInfo(description = "sound identifier")
	public String soundId;

	@BeanModelInfo(
			description = "number of sound varieties, if value set then random sound with suffix _0 ... _N will be choosed for playback")
	public Integer varieties;

	@BeanModelInfo(description = "initial index for varieties sounds suffix")
	public Integer varietiesOffset;

	@BeanModelInfo(description = "sound volume (0-silent, 1-max)")
	public float volume = 1f;

}
