/*
 * Holds the sound settings as public fields with default values. The adapter in this package reads
 * soundInfos during init to build its lookup by id, and the remaining fields hold sound ids and
 * timing values.
 */
package lorvario.common.gdx.api.audio.impl;

import java.util.ArrayList;

import lorvario.beanmodel.BeanModelInfo;
import lorvario.util.lang.AbstractEntity;

@BeanModelInfo(description = "sound root settings")
public class SoundSettingsInfo extends AbstractEntity {
	@BeanModelInfo(description = "sound to play on button click")
	public String buttonClickSoundId;

	@BeanModelInfo(description = "default music identifier to play on every screen")
	public String defaultMusicId;

	@BeanModelInfo(description = "music fade in duration (sec)")
	public float musicFadeInDuration = 1;

	@BeanModelInfo(description = "music fade out duration (sec)")
	public float musicFadeOutDuration = 1;

	@BeanModelInfo(description = "sound to play on locked component click")
	public String lockedComponentClickSoundId;

	/**
	 * Defaults to 2.
	 */
	@BeanModelInfo(description = "max number of same sounds to play simultaneously")
	public int maxSameSoundsPlay = 2;

	/**
	 * Defaults to half a second.
	 */
	@BeanModelInfo(description = "Default duration to use for loaded sound if unable to calculate (i.e. due to missing assets index file")
	public float soundDefaultDuration = .5F;

	/**
	 * With the default divider of 10240, a file of 20480 bytes gives 20480 / 10240 = 2 seconds.
	 */
	@BeanModelInfo(description = "divider used to calculate sound duration (sec) out from file length (bytes) using formula: "
			+ "duration = length / soundLengthDurationDivider. "
			+ "For example, 1 second ogg mono/96kpbs file length is about 10k, thus divider for that is 10240")
	public float soundLengthDurationDivider = 10240;

	@BeanModelInfo(description = "sound to play on popup hide")
	public String popupHideSoundId;

	@BeanModelInfo(description = "sound to play on popup show")
	public String popupShowSoundId;

	/**
	 * May be null or empty, in which case init leaves the adapter's id lookup empty.
	 */
	@BeanModelInfo(description = "sounds to play when UnitManagerSoundEvent triggered")
	public ArrayList<SoundInfo> soundInfos;

}
