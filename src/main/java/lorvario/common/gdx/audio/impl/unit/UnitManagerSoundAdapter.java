/*
 * Maps configured sound entries by id, plays them for a unit manager and its units, and keeps
 * looping or result-returning plays so they can be stopped later. init builds the id map from
 * soundSettings and rebinds a manager that was already set. bind registers as a manager listener
 * and runs the unit-added setup for units already present, while unbind stops every tracked play
 * and removes its listeners. Tracked plays are keyed by the sound entry's hash code plus the
 * unit's ref, and the stop methods parse those keys back to find matches. Subclasses choose which
 * units to listen to and fill the empty event hooks.
 */
package lorvario.common.gdx.audio.impl.unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.audio.GdxAudioManager;
import lorvario.common.gdx.api.audio.SoundPlay;
import lorvario.common.gdx.api.audio.impl.SoundInfo;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitEvent;
import lorvario.common.gdx.unit.UnitEventListener;
import lorvario.common.gdx.unit.UnitManager;
import lorvario.common.gdx.unit.UnitManagerEvent;
import lorvario.common.gdx.unit.UnitManagerEventListener;
import lorvario.common.gdx.unit.UnitManagerListener;
import lorvario.common.gdx.unit.UnitMessage;
import lorvario.common.gdx.unit.UnitMessageListener;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.time.TimeLog;

public class UnitManagerSoundAdapter extends GenericBean implements UnitEventListener, UnitManagerEventListener,
		UnitManagerListener, UnitMessageListener {

	@Autowired
	public GdxAudioManager audioManager;
	@Info
	public SoundSettingsInfo soundSettings;
	public UnitManager unitManager;

	/**
	 * Local switch; isEnabled also folds in the audio manager's mute state.
	 */
	boolean enabled = true;

	/**
	 * Keyed by SoundInfo.id and rebuilt by init; every id lookup goes through id.toString(), so
	 * callers may pass enums or other objects.
	 */
	Map<String, SoundInfo> soundInfoMap = new HashMap<String, SoundInfo>();
	/**
	 * Holds only plays started as loops or through playResult, one per entry and unit; plain
	 * one-shot plays are never tracked and cannot be stopped here.
	 */
	Map<String, SoundPlay> soundPlayMap = new HashMap<String, SoundPlay>();

	/**
	 * Shared by every getKey call, which empties it before building a key.
	 */
	StringBuilder soundKeyStringBuilder = new StringBuilder();

	/**
	 * Scratch output for parseKey: index 0 receives the hash-code text, index 1 the unit ref text
	 * or null.
	 */
	String[] removeIds = new String[2];
	/**
	 * Matching keys are collected here first and removed after the key set loop ends, so the map
	 * is not changed while it is being iterated.
	 */
	List<String> removeList = new ArrayList<String>(4);

	public UnitManagerSoundAdapter() {
	}

	@Override
	public void init() {
		soundInfoMap.clear();
		if (!LangHelper.isEmpty(soundSettings.soundInfos)) {
			for (SoundInfo soundInfo : soundSettings.soundInfos) {
				// An entry without its own soundId plays the file named by its id.
				if (soundInfo.soundId == null) {
					soundInfo.soundId = soundInfo.id;
				}
				// Duplicate ids are caught only when assertions run; otherwise the later entry
				// replaces the earlier one.
				assert !soundInfoMap.containsKey(soundInfo.id) : "Duplicate soundInfo.id: " + soundInfo.id;
				soundInfoMap.put(soundInfo.id, soundInfo);
			}
		}

		// rebind
		if (unitManager != null) {
			UnitManager _unitManager = unitManager;
			// Cleared before bind because bind asserts that nothing is bound.
			unitManager = null;
			bind(_unitManager);
		}
	}

	public boolean isBound() {
		return unitManager != null;
	}

	public void bind(UnitManager unitManager) {
		assert !isBound();
		this.unitManager = unitManager;

		unitManager.listeners().add(this);
		unitManager.eventListeners().add(this);

		// Units already in the manager get the same listener setup that later additions receive.
		for (Unit unit : unitManager.units()) {
			unitManagerUnitAdded(unitManager, unit);
		}
	}

	public void unbind() {
		assert isBound();

		// stop all
		while (!soundPlayMap.isEmpty()) {
			// A fresh iterator is taken on each pass, so removing the key never disturbs an
			// iteration in progress.
			String soundKey = soundPlayMap.keySet().iterator().next();
			SoundPlay soundPlay = soundPlayMap.remove(soundKey);
			if (soundPlay != null) {
				audioManager.stopSound(soundPlay);
			}
		}

		// remove listeners
		for (Unit unit : unitManager.units()) {
			// Only units accepted by listenToEvents or listenToMessages were given listeners, so
			// each removal is guarded.
			if (unit.containsEventListener(this)) {
				unit.removeEventListener(this);
			}
			if (unit.containsMessageListener(this)) {
				unit.removeMessageListener(this);
			}
		}

		unitManager.listeners().remove(this);
		unitManager.eventListeners().remove(this);
		unitManager = null;
	}

	@Override
	public void destroy() {
		if (isBound()) {
			unbind();
		}
		super.destroy();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected SoundPlay play(SoundInfo soundInfo, Unit unit, boolean getResult) {
		// Disabled entries, a disabled adapter and muted sounds all yield null without playing
		// anything.
		if (isEnabled() && (soundInfo != null) && !soundInfo.disabled && !audioManager.isMuteSounds()) {
			if (log.isDebugEnabled()) {
				log.debug("sound play: " + soundInfo + (unit == null ? "" : ", unitId=" + unit.getId()));
			}

			String soundIdPlay = soundInfo.soundId;
			if (soundInfo.varieties != null) {
				// Picks an index from 0 to varieties-1 and shifts it by the offset; with varieties
				// 3, offset 1 and a random value of 0.7, 2.1 truncates to 2, which becomes 3,
				// giving "soundId_3".
				int varietyIdx = (int) (Math.random() * soundInfo.varieties);
				if (soundInfo.varietiesOffset != null) {
					varietyIdx += soundInfo.varietiesOffset;
				}

				soundIdPlay = getVarietySoundId(soundIdPlay, varietyIdx);
			}

			soundIdPlay = filterSoundId(soundInfo, unit, soundIdPlay);
			// Loops are always tracked. A one-shot is tracked only when the caller wants the
			// result, and that call passes no volume.
			if (soundInfo.loop) {
				return registerSoundPlay(audioManager.loopSound(soundIdPlay, soundInfo.volume), soundInfo, unit);
			} else {
				if (getResult) {
					return registerSoundPlay(audioManager.playSoundResult(soundIdPlay), soundInfo, unit);
				} else {
					audioManager.playSound(soundIdPlay, soundInfo.volume);
				}
			}
		}
		return null;
	}

	protected void play(SoundInfo soundInfo, Unit unit) {
		play(soundInfo, unit, false);
	}

	private SoundPlay registerSoundPlay(SoundPlay soundPlay, SoundInfo soundInfo, Unit unit) {
		assert soundPlay != null;
		// The assertion expects that no play is tracked yet for this entry and unit.
		String key = getKey(soundInfo, unit);
		assert !soundPlayMap.containsKey(key);
		soundPlayMap.put(key, soundPlay);
		return soundPlay;
	}

	protected String filterSoundId(SoundInfo soundInfo, Unit unit, String soundId) {
		return soundId;
	}

	protected String getKey(SoundInfo soundInfo, Unit unit) {
		assert soundInfo != null;
		// Example: hash 12345 and ref 7 give "12345_7", and no unit gives "12345"; a negative hash
		// keeps its leading '-', which parseKey tolerates.
		if (soundKeyStringBuilder.length() > 0) {
			soundKeyStringBuilder.delete(0, soundKeyStringBuilder.length());
		}
		soundKeyStringBuilder.append(soundInfo.hashCode());
		if (unit != null) {
			soundKeyStringBuilder.append('_');
			soundKeyStringBuilder.append(unit.getRef());
		}
		return soundKeyStringBuilder.toString();
	}

	protected void parseKey(String key, String[] out) {
		// Splits at the first '_'. A key with no '_' yields the whole key and a null unit part.
		int delim = key.indexOf('_');
		if (delim > 0) {
			out[0] = key.substring(0, delim);
			out[1] = key.substring(delim + 1);
		} else {
			out[0] = key;
			out[1] = null;
		}
	}

	protected void play(SoundInfo soundInfo) {
		play(soundInfo, null);
	}

	protected SoundPlay findSoundPlay(SoundInfo soundInfo, Unit unit) {
		final String key = getKey(soundInfo, unit);
		return soundPlayMap.get(key);
	}

	protected String getVarietySoundId(String soundId, int varietyId) {
		// Example: "step" with variety 2 gives "step_2".
		return soundId + "_" + varietyId;
	}

	protected String getVarietySoundId(SoundInfo soundInfo, int varietyId) {
		return getVarietySoundId(soundInfo.soundId, varietyId);
	}

	public void preloadSounds() {
		// Checks only the local flag, not mute. Each variety loads ids offset to
		// offset+varieties-1, the same range that play can pick.
		if (enabled) {
			if (TimeLog.enabled()) {
				TimeLog.begin(getClass().getSimpleName() + ".preloadSounds");
			}
			for (SoundInfo soundInfo : soundInfoMap.values()) {
				if (soundInfo.varieties != null) {
					int offset = soundInfo.varietiesOffset != null ? soundInfo.varietiesOffset : 0;
					for (int i = 0; i < soundInfo.varieties; i++) {
						String soundId = getVarietySoundId(soundInfo.soundId, i + offset);
						audioManager.loadSound(soundId);
					}
				} else {
					audioManager.loadSound(soundInfo.soundId);
				}
			}
			if (TimeLog.enabled()) {
				TimeLog.end();
			}
		}
	}

	protected boolean listenToMessages(Unit unit) {
		// The default is false, so no unit listeners are added unless a subclass overrides it.
		return false;
	}

	protected boolean listenToEvents(Unit unit) {
		return false;
	}

	@Override
	public void unitManagerUnitAdded(UnitManager unitManager, Unit unit) {
		if (listenToEvents(unit)) {
			assert !unit.containsEventListener(this);
			// With assertions off, the guard still keeps a unit from being registered twice.
			if (!unit.containsEventListener(this)) {
				unit.addEventListener(this);
			}
		}

		if (listenToMessages(unit)) {
			assert !unit.containsMessageListener(this);
			if (!unit.containsMessageListener(this)) {
				unit.addMessageListener(this);
			}
		}

	}

	@Override
	public final void unitManagerUnitRemoved(UnitManager unitManager, Unit unit) {
		stop(unit);
	}

	@Override
	public void unitManagerEvent(UnitManager unitManager, UnitManagerEvent event) {
	}

	@Override
	public void unitEvent(Unit unit, UnitEvent event) {
	}

	@Override
	public void unitMessageArrived(Unit unit, UnitMessage message) {
	}

	public boolean isEnabled() {
		return enabled && !audioManager.isMuteSounds();
	}

	private SoundPlay play(final Object id, final Unit unit, boolean getResult) {
		if (!isEnabled())
			return null;

		if (log.isDebugEnabled()) {
			log.debug("play, id=" + id + ", unit=" + unit);
		}

		// An unknown id silently plays nothing.
		SoundInfo soundInfo = soundInfoMap.get(id.toString());
		if ((soundInfo != null) && !soundInfo.disabled) {
			return play(soundInfo, unit, getResult);
		}
		return null;
	}

	public void play(Object id) {
		play(id, null);
	}

	public void stop(Object id) {
		stop(id, null);
	}

	public void stop(Unit unit) {
		stop((Object) null, unit);
	}

	public void play(Object id, Unit unit) {
		play(id, unit, false);
	}

	/**
	 * Unlike play, this tracks a non-looping sound so it can be stopped later; it returns null
	 * when nothing was started.
	 */
	public SoundPlay playResult(Object id, Unit unit) {
		return play(id, unit, true);
	}

	public void stop(Object id, Unit unit) {
		// Registered plays are stopped even while disabled or muted.

		if (log.isDebugEnabled()) {
			log.debug("stop, id=" + id + ", unit=" + unit);
		}

		// Both null stops every tracked play; an id alone stops that entry's plays for all units
		// and none; a unit alone stops all of that unit's plays; both given removes one exact key.
		if (id == null || unit == null) {
			SoundInfo soundInfo = null;
			if (id != null) {
				soundInfo = getSoundInfo(id);
				if (soundInfo == null)
					return;
			}

			for (String key : soundPlayMap.keySet()) {
				parseKey(key, removeIds);

				// Entries are matched by comparing the parsed hash text with the entry's hash
				// code.
				if (soundInfo != null && soundInfo.hashCode() != Integer.parseInt(removeIds[0])) {
					continue;
				}

				// Keys without a unit part never match when a unit is given.
				if (unit != null && (removeIds[1] == null || unit.getRef() != Integer.parseInt(removeIds[1]))) {
					continue;
				}

				removeList.add(key);
			}
			if (!removeList.isEmpty()) {
				for (String key : removeList) {
					SoundPlay play = soundPlayMap.remove(key);
					if (play != null) {
						audioManager.stopSound(play);
					}
				}
				removeList.clear();
			}

		} else {
			SoundInfo soundInfo = getSoundInfo(id);
			if (soundInfo == null)
				return;
			String key = getKey(soundInfo, unit);
			SoundPlay play = soundPlayMap.remove(key);
			if (play != null) {
				audioManager.stopSound(play);
			}
		}
	}

	public void stop(SoundInfo soundInfo, Unit unit) {
		// Unlike stop(Object, Unit), this does nothing while disabled or muted, and it needs both
		// arguments.
		if (!isEnabled())
			return;

		if (log.isDebugEnabled()) {
			log.debug("stop, soundInfo=" + soundInfo + ", unit=" + unit);
		}

		if (soundInfo == null || unit == null)
			return;

		String key = getKey(soundInfo, unit);
		SoundPlay play = soundPlayMap.remove(key);
		if (play != null) {
			audioManager.stopSound(play);
		}
	}

	protected SoundInfo getSoundInfo(Object id) {
		return soundInfoMap.get(id.toString());
	}

	public void pauseSounds() {
		// Mutes tracked plays by setting their volume to zero, so they keep running; untracked
		// one-shots are not affected.
		for (SoundPlay soundPlay : soundPlayMap.values()) {
			soundPlay.sound.setVolume(soundPlay.id, 0f);
		}
	}

	public void resumeSounds() {
		// Restores the volume stored in each play when it was created.
		for (SoundPlay soundPlay : soundPlayMap.values()) {
			soundPlay.sound.setVolume(soundPlay.id, soundPlay.volume);
		}
	}

}
