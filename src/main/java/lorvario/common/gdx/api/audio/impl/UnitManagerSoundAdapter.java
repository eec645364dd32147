/*
 * Plays and stops sounds through the AudioApi using SoundInfo entries looked up by id. Plays that
 * must be stopped later are kept in soundPlayMap under a key built from the SoundInfo and an
 * optional unit. init builds the id map and rebinds a manager that is already set. bind attaches
 * the adapter to the manager's unit registry, and unbind stops every tracked play and detaches.
 * Removing a unit from the registry stops that unit's tracked plays.
 */
package lorvario.common.gdx.api.audio.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.api.audio.AudioApi;
import lorvario.common.gdx.api.audio.SoundPlay;
import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitEvent;
import lorvario.common.unit.UnitEventListener;
import lorvario.common.unit.UnitManager;
import lorvario.common.unit.UnitManagerEvent;
import lorvario.common.unit.UnitManagerEventListener;
import lorvario.common.unit.UnitMessage;
import lorvario.common.unit.UnitMessageListener;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog.Event;

/**
 * Sound binder which handles {@link UnitManager} events to play sound
 *
 */
public class UnitManagerSoundAdapter extends GenericBean implements UnitEventListener, UnitManagerEventListener,
		UnitMessageListener,
		RegistryListener<Unit> {

	@Autowired
	public AudioApi audioManager;

	@Info
	public SoundSettingsInfo soundSettings;

	public UnitManager unitManager;

	/**
	 * Defines whether SOUND should be played or not
	 */
	boolean enabled = true;

	/**
	 * id -> SoundInfo
	 */
	Map<String, SoundInfo> soundInfoMap = new HashMap<String, SoundInfo>();

	/**
	 * soundInfo.hashCode + unit ref -> SoundPlay
	 */
	Map<String, SoundPlay> soundPlayMap = new HashMap<String, SoundPlay>();

	/**
	 * One buffer shared by every getKey call; each call clears it before building a new key.
	 */
	StringBuilder soundKeyStringBuilder = new StringBuilder();

	/**
	 * Output of parseKey: slot 0 holds the SoundInfo hash part, slot 1 the unit ref part or null.
	 */
	String[] removeIds = new String[2];

	List<String> removeList = new ArrayList<String>(4);

	/**
	 * Resolves id through its toString against soundInfoMap; an unknown or disabled entry yields
	 * null and nothing is played.
	 */
	private SoundPlay play(Object id, Unit unit, boolean registerPlay) {
		if (!isEnabled()) {
			return null;
		}
		if (log.isDebugEnabled()) {
			log.debug("play, id=" + id + ", unit=" + unit);
		}
		SoundInfo soundInfo = soundInfoMap.get(id.toString());
		if (soundInfo == null || soundInfo.disabled) {
			return null;
		}
		return play(soundInfo, unit, registerPlay);
	}

	/**
	 * The assertion requires the soundInfo/unit pair to have no tracked play yet, so playing a
	 * looping sound twice for the same unit without stopping it in between fails when assertions
	 * are on.
	 */
	private SoundPlay registerSoundPlay(SoundPlay _play, SoundInfo soundInfo, Unit unit) {
		assert _play != null;
		String key = getKey(soundInfo, unit);
		assert !soundPlayMap.containsKey(key);
		soundPlayMap.put(key, _play);
		return _play;
	}

	@Override
	public void afterAdd(RegistryView<Unit> r, Unit unit, int index) {
		// Both hooks return false here, so nothing is attached unless a subclass overrides them.
		if (listenToEvents(unit)) {
			assert !unit.containsEventListener(this);
			unit.addEventListener(this);
		}
		if (listenToMessages(unit)) {
			assert !unit.containsMessageListener(this);
			unit.addMessageListener(this);
		}
	}

	@Override
	public void afterRemove(RegistryView<Unit> r, Unit unit, int index) {
	}

	@Override
	public void beforeAdd(RegistryView<Unit> r, Unit unit, int index) {
	}

	@Override
	public void beforeRemove(RegistryView<Unit> r, Unit unit, int index) {
		// Calls stopPlays directly rather than stop, so the enabled check is bypassed and the
		// unit's tracked plays stop even while sounds are muted.
		stopPlays(null, unit);
	}

	public void bind(UnitManager unitManager) {
		assert !isBound();
		this.unitManager = unitManager;
		unitManager.units().addListener(this);
		unitManager.eventListeners().add(this);
		Registry<Unit> units = unitManager.units();
		// Units already in the registry never fired afterAdd, so it is replayed for each of them.
		for (int i = 0, len = units.size(); i < len; i++) {
			afterAdd(unitManager.units(), units.get(i), i);
		}
	}

	@Override
	public void destroy() {
		if (isBound()) {
			unbind();
		}
		super.destroy();
	}

	protected String filterSoundId(SoundInfo soundInfo, Unit unit,
			String soundId) {
		return soundId;
	}

	protected SoundPlay findSoundPlay(SoundInfo soundInfo, Unit unit) {
		return soundPlayMap.get(getKey(soundInfo, unit));
	}

	/**
	 * Builds the key from the SoundInfo hash code, followed by '_' and the unit ref when a unit is
	 * given: hash 12345 with ref 7 gives "12345_7", and without a unit it gives "12345".
	 */
	protected String getKey(SoundInfo soundInfo, Unit unit) {
		assert soundInfo != null;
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

	protected SoundInfo getSoundInfo(Object id) {
		return soundInfoMap.get(id.toString());
	}

	protected String getVarietySoundId(String soundId, int index) {
		return soundId + "_" + index;
	}

	protected String getVarietySoundId(SoundInfo soundInfo, int index) {
		return getVarietySoundId(soundInfo.soundId, index);
	}

	@Override
	public void init() {

		// Clearing first lets init run again; an entry with no soundId falls back to its id, and a
		// repeated id trips the assertion.
		soundInfoMap.clear();
		if (!LangHelper.isEmpty(soundSettings.soundInfos)) {
			for (SoundInfo soundInfo : soundSettings.soundInfos) {
				if (soundInfo.soundId == null) {
					soundInfo.soundId = soundInfo.id;
				}
				assert !soundInfoMap.containsKey(soundInfo.id) : "Duplicate soundInfo.id: " + soundInfo.id;
				soundInfoMap.put(soundInfo.id, soundInfo);
			}
		}

		// The field is cleared before the call so that the not-bound assertion in bind holds.
		if (unitManager != null) {
			UnitManager tmpUm = unitManager;
			unitManager = null;
			bind(tmpUm);
		}
	}

	public boolean isBound() {
		return unitManager != null;
	}

	public boolean isEnabled() {
		return enabled && !audioManager.isMuteSounds();
	}

	protected boolean listenToEvents(Unit unit) {
		return false;
	}

	protected boolean listenToMessages(Unit unit) {
		return false;
	}

	/**
	 * Splits at the first '_': "12345_7" gives {"12345", "7"}; a key with no '_', or starting with
	 * one, gives the whole key and null.
	 */
	protected void parseKey(String key, String[] res) {
		int n = key.indexOf('_');
		if (n > 0) {
			res[0] = key.substring(0, n);
			n++;
			res[1] = key.substring(n);
		} else {
			res[0] = key;
			res[1] = null;
		}
	}

	public void pauseSounds() {
		// Only tracked plays are touched: each play's id is passed to its sound's b with 0, while
		// resumeSounds passes the stored volume instead.
		for (SoundPlay soundPlay : soundPlayMap.values()) {
			soundPlay.sound.b(soundPlay.id, 0);
		}
	}

	protected SoundPlay play(SoundInfo soundInfo, Unit unit, boolean registerPlay) {
		if (!isEnabled() || soundInfo == null || soundInfo.disabled || audioManager.isMuteSounds()) {
			return null;
		}
		if (log.isDebugEnabled()) {
			log.debug("sound play: "
					+ soundInfo
					+ (unit == null ? "" : ", unitId=" + unit.getId()));
		}

		String _soundId = soundInfo.soundId;
		// Math.random() * varieties, truncated, gives a value from 0 to varieties-1, and then the
		// offset is added: with varieties 3 and offset 1 the suffix is 1, 2 or 3, such as
		// "step_2".
		if (soundInfo.varieties != null) {
			int n = (int) (Math.random() * soundInfo.varieties);
			if (soundInfo.varietiesOffset != null) {
				n += soundInfo.varietiesOffset;
			}
			_soundId = getVarietySoundId(_soundId, n);
		}
		_soundId = filterSoundId(soundInfo, unit, _soundId);

		// Looping sounds are always tracked, whatever registerPlay says; one-shot sounds are
		// tracked only when registerPlay is set, and only tracked plays are returned.
		if (soundInfo.loop) {
			return registerSoundPlay(audioManager.loopSound(_soundId,
					soundInfo.volume), soundInfo, unit);
		} else {
			if (registerPlay) {
				return registerSoundPlay(audioManager.playSoundResult(_soundId),
						soundInfo,
						unit);
			} else {
				audioManager.playSound(_soundId, soundInfo.volume);
			}
		}

		return null;

	}

	public void play(Object id) {
		play(id, null);
	}

	public void play(Object id, Unit unit) {
		play(id, unit, false);
	}

	protected void play(SoundInfo soundInfo) {
		play(soundInfo, null);
	}

	protected void play(SoundInfo soundInfo, Unit unit) {
		play(soundInfo, unit, false);
	}

	/**
	 * Tracks even a one-shot sound and returns its SoundPlay, or null when nothing was played.
	 */
	public SoundPlay playResult(Object id, Unit unit) {
		return play(id, unit, true);
	}

	/**
	 * Checks only the enabled flag, not mute, so preloading still runs while sounds are muted. It
	 * loads the same variant ids that play picks from, offset included.
	 */
	public void preloadSounds() {
		if (!enabled) {
			return;
		}
		Event timeEvent = TimeLog.enabled() ? TimeLog.begin(getClass().getSimpleName() + ".preloadSounds") : null;
		for (SoundInfo soundInfo : soundInfoMap.values()) {
			if (soundInfo.varieties != null) {
				for (int i = 0; i < soundInfo.varieties; i++) {
					String soundId = getVarietySoundId(soundInfo.soundId,
							soundInfo.varietiesOffset == null ? i : i + soundInfo.varietiesOffset);
					audioManager.loadSound(soundId);
				}
			} else {
				audioManager.loadSound(soundInfo.soundId);
			}
		}
		if (TimeLog.enabled()) {
			TimeLog.end(timeEvent);
		}
	}

	public void resumeSounds() {
		for (SoundPlay soundPlay : soundPlayMap.values()) {
			soundPlay.sound.b(soundPlay.id, soundPlay.volume);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void stop(Object id) {
		stop(id, null);
	}

	/**
	 * While sounds are disabled or muted this returns early, and tracked plays keep running.
	 */
	public void stop(Object id, Unit unit) {
		if (!isEnabled()) {
			return;
		}
		stopPlays(id, unit);
	}

	private void stopPlays(Object id, Unit unit) {
		if (log.isDebugEnabled()) {
			log.debug("stop, id=" + id + ", unit=" + unit);
		}
		// Scans the map: a null id matches every sound and a null unit matches every unit, but a
		// given unit skips keys without a unit part; an id with no SoundInfo stops nothing.
		if (id == null || unit == null) {
			SoundInfo soundInfo = id == null ? null : getSoundInfo(id);
			if (id != null && soundInfo == null) {
				return;
			}
			for (String s : soundPlayMap.keySet()) {
				parseKey(s, removeIds);
				if (soundInfo != null && soundInfo.hashCode() != Integer.parseInt(removeIds[0]) || unit != null
						&& (removeIds[1] == null || unit.getRef() != Integer.parseInt(removeIds[1]))) {
					continue;
				}
				removeList.add(s);
			}
			// Removal waits until the scan ends, because removing from soundPlayMap while
			// iterating its keySet would throw ConcurrentModificationException.
			if (!removeList.isEmpty()) {
				for (String s : removeList) {
					SoundPlay soundPlay = soundPlayMap.remove(s);
					if (soundPlay != null) {
						audioManager.stopSound(soundPlay);
					}
				}
				removeList.clear();
			}
		} else {
			// With both id and unit given, the key is built directly and at most one play is
			// removed.
			SoundInfo soundInfo = getSoundInfo(id);
			if (soundInfo == null) {
				return;
			}
			String soundInfoId = getKey(soundInfo, unit);
			SoundPlay soundPlay = soundPlayMap.remove(soundInfoId);
			if (soundPlay != null) {
				audioManager.stopSound(soundPlay);
			}
		}
	}

	public void stop(SoundInfo soundInfo, Unit unit) {
		if (!isEnabled()) {
			return;
		}
		if (log.isDebugEnabled()) {
			log.debug("stop, soundInfo=" + soundInfo + ", unit=" + unit);
		}
		// Acts only when both are non-null, so keys without a unit part cannot be stopped through
		// this method.
		if (soundInfo != null && unit != null) {
			String soundInfoId = getKey(soundInfo, unit);
			SoundPlay soundPlay = soundPlayMap.remove(soundInfoId);
			if (soundPlay != null) {
				audioManager.stopSound(soundPlay);
			}
		}
	}

	public void stop(Unit unit) {
		// The cast selects stop(Object, Unit), which stops every tracked play of that unit.
		stop((Object) null, unit);
	}

	public void unbind() {
		assert isBound();
		// Removes the first key on each round, which drains the map without iterating it while it
		// changes.
		while (!soundPlayMap.isEmpty()) {
			String s = soundPlayMap.keySet().iterator().next();
			SoundPlay soundPlay = soundPlayMap.remove(s);
			if (soundPlay != null) {
				audioManager.stopSound(soundPlay);
			}
		}
		// Removes listeners only where they are present, since the hooks may have skipped some
		// units.
		for (Unit unit : unitManager.units()) {
			if (unit.containsEventListener(this)) {
				unit.removeEventListener(this);
			}
			if (unit.containsMessageListener(this)) {
				unit.removeMessageListener(this);
			}
		}
		unitManager.units().removeListener(this);
		unitManager.eventListeners().remove(this);
		unitManager = null;
	}

	@Override
	public void unitEvent(Unit unit, UnitEvent event) {

	}

	@Override
	public void unitManagerEvent(UnitManager unitManager, UnitManagerEvent event) {

	}

	@Override
	public void unitMessageArrived(Unit unit, UnitMessage message) {

	}

}
