/*
 * Holds the settings of one race and works out the bike and distance it uses from the race mode.
 * Callers set the mode, track, counts and flags through setters. getBike and getDistance then
 * derive values lazily and cache them in fields, so later calls return the same bike and, in some
 * modes, the same distance. Saved race data read by loadFromBytes supplies the bike for quick mode
 * and most online modes. resolveBike falls back to a copy of the player's current bike from
 * GameModel, and clearBikes drops the cached bikes so the next getBike call picks again.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.telrilin.dragracingbe.game.BikeCatalog;
import com.telrilin.dragracingbe.game.SavedRaceData;
import com.telrilin.dragracingbe.game.ZBike;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.Point2DInt;

public final class RaceParams {
	/**
	 * Each mode carries a numeric id from 1 to 11 and a flag saying whether it is online. The
	 * online ones are FACE_TO_FACE, RIDERS_BATTLE, TOURNAMENT, WORLD_RECORD, BET_AND_RACE,
	 * MASS_START and RACE_WITH_FRIEND.
	 */
	public enum RaceMode {
		CAREER(false, 1),QUICK(false, 2), FACE_TO_FACE(true, 3), TEST_DRIVE(false, 4),
		RIDERS_BATTLE(true, 5),TOURNAMENT(true, 6), TRAINING(false, 7), WORLD_RECORD(true, 8),
		BET_AND_RACE(true, 9),MASS_START(true, 10),RACE_WITH_FRIEND(true, 11);
		private RaceMode(boolean isOnline, int id) {
			this.isOnline = isOnline;
			this.id = id;
		}
		private final boolean isOnline;
		private final int id;

		public final int getID() {
			return id;
		}
		
		public final boolean isCareer() {
			return this == CAREER;
		}
		public final boolean isOnline() {
			return isOnline;
		}
		public final boolean isRidersBattle() {
			return this == RIDERS_BATTLE;
		}
		public final boolean isTestDrive() {
			return this == TEST_DRIVE;
		}
	}
	public enum TrainingDifficulty {
		BEGINNER,
		AMATEUR,
		PRO
	}
	/**
	 * Decides, in getBike, getDistance and resolveBike, which source supplies the bike and the
	 * distance.
	 */
	private RaceMode mode;
	/**
	 * 0 means not chosen yet. QUICK and WORLD_RECORD fill it on the first getDistance call, some
	 * modes overwrite it on every call, and the rest return it as set.
	 */
	private int distance = 0;
	TrainingDifficulty difficulty;
	private int startPosition;
	private int trackIndex = 0;
	/** mark that current battle is finished */
	private boolean finished = false;
	/** race lap count */
	private int lapCount = 0;
	/**
	 * Cache filled by getBike; it stays null until then, and again after clearBikes.
	 */
	private ZBike bike;
	/**
	 * When set, resolveBike returns copies of this bike instead of the player's current one;
	 * RIDERS_BATTLE mode overwrites it on each resolveBike call.
	 */
	private ZBike battleBike;
	private Event raceEvent = Event.NO_EVENT;
	public boolean unlocked = false;

	private String trackAtlasPath = "bikes/trackAtlas";
	private String interfaceAtlasPath = "bikes/raceInterfaseAtlas";
	/**
	 * setMixedValue replaces this wrapper and getMixedValue unwraps it.
	 */
	private MixedInt mixedValue = new MixedInt(0);
	private int opponentCount;
	private boolean prepared = false;
	private boolean boostEnabled;
	/**
	 * Set only by loadFromBytes, which leaves it null when the bytes are missing or incomplete.
	 */
	private SavedRaceData savedRaceData;
	
	public RaceParams(RaceMode mode) {
		this.mode = mode;
	}

	/** Zero-based index of the player's current bike, 0 when there is none. */
	public static int getCurrentBikeIndex() {
		ZBike currentBike = GameModel.getInstance().getCurrentBike();
		return currentBike == null ? 0 : currentBike.getId() - 1;
	}
	
	public final TrainingDifficulty getDifficulty() {
		return difficulty;
	}

	public final void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}
	/**
	 * Sets bike.
	 * @param bike  bike to set
	 */
	public final void setBike(ZBike bike) {
		this.bike = bike;
	}
	public final void setRaceEvent(Event raceEvent) {
		this.raceEvent = raceEvent;
	}
	/**
	 * Sets mode.
	 * @param mode  mode to set
	 */
	public final void setMode(RaceMode mode) {
		this.mode = mode;
	}
	/**
	 * Sets difficulty.
	 * @param difficulty  difficulty to set
	 */
	public final void setDifficulty(TrainingDifficulty difficulty) {
		this.difficulty = difficulty;
	}
	public final void setTrackAtlasPath(String trackAtlasPath) {
		this.trackAtlasPath = trackAtlasPath;
	}
	
	/** marks the race as prepared; the argument is ignored */
	public final void markPrepared(boolean prepared) {
		this.prepared = true;
	}
	
	/** reads saved race data; returns false and clears it when the data is incomplete */
	public final boolean loadFromBytes(byte[] raceDataBytes) {
		if (raceDataBytes != null) {
			savedRaceData = new SavedRaceData();
			DataInputStream inputStream = null;
			ByteArrayInputStream baIn = null;
			try {
				baIn = new ByteArrayInputStream(raceDataBytes);
				inputStream = new DataInputStream(baIn);
				// Fields are read in a fixed order: bike id; three bike colour floats; three rider
				// colour floats, with alpha staying 1; rating and level. Then a one-byte count of
				// upgrade-level ints, a one-byte count of gear-ratio floats, nitro level,
				// distance, an int count of x/y int point pairs, reaction time, race time, a
				// modified-UTF-8 player name and a costume id.
				savedRaceData.bikeId = inputStream.readInt();
				savedRaceData.bikeColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
				savedRaceData.bikeColor.r = inputStream.readFloat();
				savedRaceData.bikeColor.g = inputStream.readFloat();
				savedRaceData.bikeColor.b = inputStream.readFloat();
				savedRaceData.riderColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
				savedRaceData.riderColor.r = inputStream.readFloat();
				savedRaceData.riderColor.g = inputStream.readFloat();
				savedRaceData.riderColor.b = inputStream.readFloat();
				savedRaceData.rating = inputStream.readInt();
				savedRaceData.level = inputStream.readInt();
				// readByte is signed, so a count byte above 127 comes out negative; the array
				// allocation then throws and reading stops.
				int eArLength = inputStream.readByte();
				savedRaceData.upgradeLevels = new int[eArLength];
				for (int i = 0; i < eArLength; i++) {
					savedRaceData.upgradeLevels[i] = inputStream.readInt();
				}
				int hArLength = inputStream.readByte();
				savedRaceData.gearRatios = new float[hArLength];
				for (int i = 0; i < hArLength; i++) {
					savedRaceData.gearRatios[i] = inputStream.readFloat();
				}
				savedRaceData.nitroLevel = inputStream.readInt();
				savedRaceData.distance = inputStream.readInt();
				int pointsLength = inputStream.readInt();
				savedRaceData.points = new ArrayList<Point2DInt>();
				for (int i = 0; i < pointsLength; i++) {
					int x = inputStream.readInt();
					int y = inputStream.readInt();
					savedRaceData.points.add(new Point2DInt(x, y));
				}
				savedRaceData.reactionTime = inputStream.readFloat();
				savedRaceData.raceTime = inputStream.readFloat();
				savedRaceData.playerName = inputStream.readUTF();
				// An unknown costume id maps to RIDER_DEFAULT.
				savedRaceData.costume = RiderCostumeType.getTypeByID(inputStream.readInt());
			} catch (Exception e) {}
			try {
				inputStream.close();
				baIn.close();
			} catch (Exception e) {}
			// Data cut short before the player name leaves one of the checked fields null, so it
			// is discarded. createBike must also return a bike from what was read.
			if (savedRaceData.points == null || savedRaceData.upgradeLevels == null || savedRaceData.playerName == null 
					|| savedRaceData.gearRatios == null || savedRaceData.createBike() == null) {
				savedRaceData = null;	
				return false;	
			} else {
				return true;
			}
		}
		return false;
	}

	public final Event getRaceEvent() {
		return raceEvent;
	}

	public final void setLapCount(int lapCount) {
		this.lapCount = lapCount;
	}
	public final void setBattleBike(ZBike bike) {
		this.battleBike = bike;
	}
	
	public final void setInterfaceAtlasPath(String interfaceAtlasPath) {
		this.interfaceAtlasPath = interfaceAtlasPath;
	}

	/** mark that current battle is finished*/
	public final void markFinished(boolean finished) {
		this.finished = true;
	}

	public final String getTrackAtlasPath() {
		return trackAtlasPath;
	}
	/**
	 * Sets trackIndex.
	 * @param trackIndex  trackIndex to set
	 */
	public final void setTrackIndex(int trackIndex) {
		this.trackIndex = trackIndex;
	}
	/**
	 * Sets boostEnabled.
	 * @param boostEnabled  boostEnabled to set
	 */
	public final void setBoostEnabled(boolean boostEnabled) {
		this.boostEnabled = boostEnabled;
	}
	
	public final String getInterfaceAtlasPath() {
		return interfaceAtlasPath;
	}
	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final int getStartPosition() {
		return startPosition;
	}

	public final void setOpponentCount(int opponentCount) {
		this.opponentCount = opponentCount;
	}

	public final int getLapCount() {
		return lapCount;
	}

	public final void setMixedValue(int mixedValue) {
		this.mixedValue = new MixedInt(mixedValue);
	}

	public final void clearBikes() {
		battleBike = null;
		bike = null;
	}

	public final boolean isPrepared() {
		return prepared;
	}
	
	/**
	 * Gets trackIndex.
	 * @return trackIndex
	 */
	public final int getTrackIndex() {
		return trackIndex;
	}
	/**
	 * Gets finished.
	 * @return finished
	 */
	public final boolean isFinished() {
		return finished;
	}

	public final SavedRaceData getSavedRaceData() {
		return savedRaceData;
	}
	/**
	 * Gets bike.
	 * @return bike
	 */
	public final ZBike getBike() {
		// The bike is picked only once; later calls return the cached value until clearBikes
		// resets it.
		if (bike == null) {
			switch (mode) {
				case TRAINING:
				// Career and training leave the bike null here, so it has to come from setBike.
				case CAREER:
					break;
				case QUICK:{
					// A replay from saved data takes precedence over a random pick.
					if (savedRaceData != null) {
						bike = savedRaceData.createBike();
						break;	
					}
					// The target AP is the tuning AP of the player's current bike.
					int opponentRank = GameModel.getInstance().getCurrentBike().getTuning().getAp();
					{
						System.out.println("getQuickBike: withap: "+opponentRank);
												
						List<ZBike> allBikesList = BikeCatalog.getInstance().getBikes();						
						int minIndex = 0;
						int maxIndex = BikeCatalog.getInstance().getBikeCount()-1;						
						int supremeLimitGrandRally= BikeCatalog.getInstance().getMaxAp();						
						// Cap the requested AP at the catalog's maximum.
						if (opponentRank > supremeLimitGrandRally)
							opponentRank = supremeLimitGrandRally;
						
						ZBike lowOffset = allBikesList.get(minIndex);
						
						// Tries random catalog indices until one bike's base AP is at or below the
						// target and its max upgrade AP reaches it. With target 500, a bike with
						// base 450 and max 600 qualifies, while one with base 520 does not.
						while (true) {	
							// Keep picking until a bike can be tuned to the requested AP.
							int curIndex = MathUtils.random(minIndex, maxIndex);
	
							// We grab a bike at random.
							ZBike customOpponentBike = allBikesList.get(curIndex);
							if (customOpponentBike != null) {		
								System.out.println("getQuickBike:  bikeAp: " + customOpponentBike.getBaseAp() + " maxUpAp: " + customOpponentBike.getTuning().getMaxUpgradeAp());

								if (customOpponentBike.getBaseAp() <= opponentRank && customOpponentBike.getTuning().getMaxUpgradeAp() >= opponentRank) {
									// Tunes the chosen list entry itself to the target AP and
									// gives it random bike and rider colours with full alpha.
									customOpponentBike.getTuning().setAp(opponentRank);
									customOpponentBike.setBikeColor(new Color(
										MathUtils.random(0f, 1f), MathUtils.random(0f, 1f), MathUtils.random(0f, 1f), 1f));
									customOpponentBike.setRiderColor(new Color(
										MathUtils.random(0f, 1f), MathUtils.random(0f, 1f), MathUtils.random(0f, 1f), 1f));
									
									bike = customOpponentBike;
									break;
								}							
							}
						}
					}
					} break;
				case TEST_DRIVE:
					bike = resolveBike().copy();
					break;
				case MASS_START:
					// Mass start races the resolved bike: a copy of the battle bike, or of the
					// player's current bike.
					bike = resolveBike();
					break;
				case WORLD_RECORD:
				case BET_AND_RACE:
				case TOURNAMENT:
				case FACE_TO_FACE:
				case RIDERS_BATTLE:
				case RACE_WITH_FRIEND:
					// These modes take the bike from saved race data; without that data the bike
					// stays null.
					if (savedRaceData != null) {
						bike = savedRaceData.createBike();	
					}
					break;
				default:
					break;
			}
		}
		return bike;
	}
	/**
	 * Maps track indices 1 to 13 to names. Index 0, the default, and any other value give NewYork.
	 */
	public final String getTrackName() {
		String pathName = "NewYork";
		switch (trackIndex) {
		case 1:
			pathName = "NewYork";
			break;
		case 2:
			pathName = "Tokyo";
			break;
		case 3:
			pathName = "Rio";
			break;
		case 4:
			pathName = "Sydney";
			break;
		case 5:
			pathName = "Paris";
			break;
		case 6:
			pathName = "Moscow";
			break;
		case 7:
			pathName = "London";
			break;
		case 8:
			pathName = "Bangkok";
			break;
		case 9:
			pathName = "SanFrancisco";
			break;
		case 10:
			pathName = "Johannesburg";
			break;
		case 11:
			pathName = "Washington";
			break;
		case 12:
			pathName = "Halloween";
			break;
		case 13:
			pathName = "Christmas";
			break;
		}
		return pathName;
	}
	
	public final int getDistance() {
		switch (mode) {
			// These modes take the distance from AppState on every call, overwriting any value set
			// before.
			case TRAINING:
			case BET_AND_RACE:
			case TOURNAMENT:
			case FACE_TO_FACE:
			case RIDERS_BATTLE:
				distance = AppState.getInstance().getRaceDistance();
				break;
			case QUICK:{
				// Chooses 1600 divided by 2, 4 or 8 at random, giving 800, 400 or 200, and keeps
				// it for later calls.
				if (this.distance == 0) {
					this.distance = (int) ((1f / (float)Math.pow(2, MathUtils.random(1, 3))) * 1600f);
				}
			}
			// QUICK falls through to this break, so it returns the stored distance.
			case CAREER:
			case TEST_DRIVE:
			case RACE_WITH_FRIEND:
			case MASS_START:
				break;
			case WORLD_RECORD:{
				// World record takes AppState's distance only when none has been set.
				if (this.distance == 0) {
					this.distance = AppState.getInstance().getRaceDistance();
				}
				break;
			}
			default:
				return 800; 
		}
		return distance;
	}

	/**
	 * Returns a new copy on each call, so callers can change it without touching the stored bikes.
	 * The copy is of the battle bike if set, otherwise of the player's current bike with
	 * GameModel's rider colour; it is null when the player has no current bike.
	 */
	public final ZBike resolveBike() {
		if (mode == RaceMode.RIDERS_BATTLE) {
			// In riders battle the battle bike is reset from getBike, which in that mode comes
			// from saved race data.
			battleBike = getBike().copy();
		}
		if (battleBike != null) {
			return battleBike.copy();
		} else {
			ZBike bikeInfo = GameModel.getInstance().getCurrentBike();
			ZBike tempBike = null;
			if (bikeInfo != null) {
				tempBike = bikeInfo.copy(); 
				tempBike.setRiderColor(GameModel.getInstance().getRiderColor());
			}
			return tempBike;
		}
	}
	/**
	 * Gets mode.
	 * @return mode
	 */
	public final RaceMode getMode() {
		return mode;
	}
	/**
	 * Gets opponentCount.
	 * @return opponentCount
	 */
	public final int getOpponentCount() {
		return opponentCount;
	}
	/**
	 * Gets mixedValue.
	 * @return mixedValue
	 */
	public final int getMixedValue() {
		return mixedValue.getValue();
	}
	/**
	 * Gets boostEnabled.
	 * @return boostEnabled
	 */
	public final boolean isBoostEnabled() {
		return boostEnabled;
	}
}
