/*
 * Migrates a player's progress from an older game's serialized save files into the current
 * settings, player, statistics, upgrade and collectible APIs. run reads four files in a fixed
 * order: settings, registration data, trophies, then resource data. Each read sits in its own try
 * block, so a missing or unreadable file is logged and the next file is still tried. The trophy
 * and resource files hold an encrypted byte array that is decoded and then parsed as a second
 * object stream. The result of the resource migration decides whether the player starts fresh with
 * starter content or is migrated with the tutorial marked complete.
 */
package com.telrilin.bikes.migration;

import cm.common.gdx.GdxHelper;
import cm.common.gdx.app.App;
import lorvario.util.io.IOHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telrilin.bikes.Log;
import com.telrilin.dragracingbe.model.JavaSettingsCrypt;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.model.UpgradeNode;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.collectible.CollectibleItem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the whole migration on the caller's thread; only the player grant actions are handed to
 * App.run.
 */
public class OldBikesDataMigration implements Runnable {
    /**
     * Resolved when the object is constructed, so PlayerApi must already be registered with App by
     * then.
     */
    private PlayerApi playerApi = App.get(PlayerApi.class);

    @Override
    public void run() {
        // Declared outside the try blocks so each finally can close them; fis and ois are
        // reassigned and closed again for every file.
        ObjectInputStream ois = null;
        ObjectInputStream ois2 = null;
        FileInputStream fis = null;

        //Read game settings
        Log.debug("Migrate game setting");
        try {
            // getFile picks desktop or local storage; a missing file makes the FileInputStream
            // constructor throw, which the catch below logs.
            FileHandle fh = getFile("settings.svf");
            fis = new FileInputStream(fh.file());
            ois = new ObjectInputStream(fis);
            // The five booleans must be read in exactly the order the old game wrote them, because
            // the stream holds no field names.
            SettingsApi.GameSettings.VIBRATION.setEnabled(ois.readBoolean());
            SettingsApi.GameSettings.SOUNDS.setEnabled(ois.readBoolean());
            SettingsApi.GameSettings.MUSIC.setEnabled(ois.readBoolean());
            SettingsApi.GameSettings.TIRE_SMOKE.setEnabled(ois.readBoolean());
            SettingsApi.GameSettings.METRIC_UNITS.setEnabled(ois.readBoolean());
        } catch (IOException e) {
            Log.warn(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(ois);
        }

        //Read user data
        Log.debug("Migrate user data");
        try {
            FileHandle fh = getFile("userregdata.svf");
            fis = new FileInputStream(fh.file());
            ois = new ObjectInputStream(fis);

            // Discarded values must still be read so the following fields line up.
            ois.readBoolean(); // registrationSketchViewed
            playerApi.setPlayerName(ois.readUTF()); // playerName
            playerApi.setPass(ois.readUTF()); // registerPass
            playerApi.setCountry(ois.readUTF()); // kongregateCode
            // The uid was stored as a long and becomes its decimal text, for example 12345L gives
            // "12345".
            playerApi.setUid(String.valueOf(ois.readLong())); // kongregateUid
            ois.readBoolean(); // isGuest
        } catch (IOException e) {
            Log.warn(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(ois);
        }

        //Read game trophies
        Log.debug("Migrate game trophies");
        try {
            FileHandle fh = getFile("ttmp.svf");
            fis = new FileInputStream(fh.file());
            ois = new ObjectInputStream(fis);

            // The file holds one serialized byte array whose contents are the encrypted trophy
            // record.
            byte[] tmpBy = (byte[]) (ois.readObject());
            ois.read(tmpBy);
            ois.close();

            // Decoded with a fixed key string, the plaintext is itself an object stream and is
            // parsed by ois2.
            tmpBy = JavaSettingsCrypt.decode("Drag Racing Bikes", tmpBy);
            ois2 = new ObjectInputStream(new ByteArrayInputStream(tmpBy));
            ois2.readInt(); // id_
            ois2.readInt(); // value_
            ois2.readInt(); // requiredValue_
            ois2.readInt(); // medalLevel_
            ois2.readInt(); // TrophyState
            // Only the distance is kept from this record; the other fields are read just to move
            // past them.
            float distance = ois2.readFloat();
            // Distance is scaled by 1000 and truncated, for example 12.3456f becomes 12345.
            StatisticsApi.StatItem.TOTAL_DISTANCE_MILES.setValue((int) (distance * 1000f));
            ois2.readInt(); // bikeID
            ois2.readInt(); // progress

        } catch (Exception e) {
            Log.warn(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(ois2);
            IOHelper.safeClose(ois);
        }


        //Read resource data
        boolean migrated = migrateResourceData();

        if (!migrated) {
            // With nothing migrated the player is logged in, given a starter bike and given
            // starter resources, in that order.
            App.run(new Runnable() {
                @Override
                public final void run() {
                    playerApi.loginUser();
                    playerApi.pickStarterBike();
                    playerApi.grantStarterResources();
                }
            });
        } else {
            // A migrated player skips the starter flow and the tutorial.
            playerApi.migrateUser();
            App.get(TutorialApi.class).complete(); // disable tutorial
        }
    }

    /**
     * Parses the encrypted resource save, setting the player name and statistics as it reads;
     * credits, nitro and bikes are queued and granted only after the whole stream is read.
     */
    private boolean migrateResourceData() {
        Log.debug("Migrate resource data");
        FileInputStream fis = null;
        ObjectInputStream tmpOis = null;
        ObjectInputStream ois = null;
        // Grant actions wait here so a parse failure partway through grants no credits, nitro or
        // bikes, and run falls back to the starter flow.
        final List<Runnable> pending = new ArrayList<Runnable>();
        try {
            FileHandle fh = getFile("gsd2.svf");
            fis = new FileInputStream(fh.file());
            tmpOis = new ObjectInputStream(fis);

            // First read encrypted bytes - then decode them
            byte[] tmpBy = (byte[]) (tmpOis.readObject());
            tmpOis.read(tmpBy);

            tmpBy = JavaSettingsCrypt.decode("Drag Racing Bikes", tmpBy); // Decode bytes

            ois = new ObjectInputStream(new ByteArrayInputStream(tmpBy));
            // Each later "bytesVersion > n" block exists only in newer saves; a version 3 file,
            // for example, has lastBuyOfferTime and series saves but no ad, livesJJ or sponsor
            // fields.
            int bytesVersion = ois.readInt();
            playerApi.setPlayerName((String) ois.readObject());

            // Held in final locals so the anonymous Runnables below can capture them.
            final int credits = ois.readInt();
            ois.readInt(); // mods
            final int nitrous = ois.readInt();
            pending.add(new Runnable() {
                @Override
                public void run() {
                    playerApi.addResource(ResourceValue.ResourceType.CREDITS, credits);
                }
            });
            pending.add(new Runnable() {
                @Override
                public void run() {
                    playerApi.addResource(ResourceValue.ResourceType.NITRO, nitrous);
                }
            });
            // A single readObject consumes the whole serialized array.
            ois.readObject(); //return (tuningMods[] tuningMods)

            // Each summary record is skipped by readBikeResult, which must read the same field
            // layout the old game wrote.
            readBikeResult(ois); //return (BikeResult deviceSummaryBike)
            readBikeResult(ois); //return (BikeResult massSummaryBike)
            readBikeResult(ois); //return (BikeResult divisionSummaryBike)
            readBikeResult(ois); //return (BikeResult careerSummaryBike)
            if (bytesVersion > 1) {
                ois.readInt(); //return (int lastBuyOfferTime)
            }
            // A length prefix is followed by that many five-int records, all discarded.
            int playedBikeSave_length = ois.readInt();
            for (int i = 0; i < playedBikeSave_length; i++) {
                ois.readInt(); // bikeID
                ois.readInt(); // dragWins
                ois.readInt(); // dragRaces
                ois.readInt(); // drifWins
                ois.readInt(); // rallyWins
            }//return (playedBikeSaves[] playedBikeSave)
            // Each upgrade record is seven ints followed by four floats.
            int bikeUpgradeSave_length = ois.readInt();
            for (int i = 0; i < bikeUpgradeSave_length; i++) {
                ois.readInt(); // upgradeID
                ois.readInt(); // upgradeTypeByte
                ois.readInt(); // rewardTypeByte
                ois.readInt(); // rewardTypeByteQuantity
                ois.readInt(); // credValue
                ois.readInt(); // nitroValue
                ois.readInt(); // popUpHeight
                ois.readFloat(); // signX
                ois.readFloat(); // signY
                ois.readFloat(); // movePosX
                ois.readFloat(); // movePosY
            }//return (bikeUpgradeSaves[] bikeUpgradeSave)
            if (bytesVersion > 2) {
                // Each series record has five ints, plus livesJJ when bytesVersion is above 4.
                int playedSeriesSaves_length = ois.readInt();
                for (int i = 0; i < playedSeriesSaves_length; i++) {
                    ois.readInt(); // seriesId
                    ois.readInt(); // livesBF
                    ois.readInt(); // livesSS
                    ois.readInt(); // bestFinishPosBF
                    ois.readInt(); // bestFinishPosSS


                    if (bytesVersion > 4) {
                        ois.readInt(); // livesJJ
                    }

                }
            }//return (seriesResultSaves[] seriesResultSaves)
            if (bytesVersion > 3) {
                ois.readLong(); // difference in seconds
                ois.readLong(); //time to view ad
                ois.readBoolean(); // adVideoViewed
                ois.readInt(); // playCount
            }

            ois.readObject(); //return (leagueScore[] playerScoresList)
            ois.readObject(); //return (leagueScore[] leaguePlayerScores)
            // The count read here sizes the array; BikeSave.readBikeSave consumes one bike entry
            // per iteration.
            BikeSave[] bikeSaves = new BikeSave[ois.readInt()];
            for (int i = 0; i < bikeSaves.length; i++) {
                bikeSaves[i] = BikeSave.readBikeSave(ois);
                BikeSave bikeSave = bikeSaves[i];

                // Copied into finals because the queued Runnable runs after the loop and after the
                // stream is closed.
                final int bikeId = bikeSave.bikeId;
                final int bikeColor = bikeSave.bodyColor;
                final String bikeName = bikeSave.displayName;
                final int costumeColor = bikeSave.riderColor;
                final int[] upgradesActive = bikeSave.upgradesActive;
                final int[] upgradeIds = bikeSave.upgrades;
                pending.add(new Runnable() {
                    public void run() {
                        // Adds a bike built from the catalog entry for the saved id, then restores
                        // its colors and name.
                        Bike bike = playerApi.addBike(App.get(BikeApi.class).findInfo(bikeId));
                        bike.setColor(bikeColor);
                        bike.setName(bikeName);
                        bike.setCostumeColor(costumeColor);
                        // add unlocked
                        for (int id : upgradeIds) {
                            UpgradeNode upgradeInfo = App.get(UpgradeApi.class).findUpgradeNode(bike.bikeInfo, id);
                            if (upgradeInfo != null) {
                                Upgrade upgrade = new Upgrade(upgradeInfo);
                                UpgradeHelper.getInstance().setBikeUpgradeState(bike, upgrade, Upgrade.UpgradeState.UNLOCKED);
                                for (Upgrade child : upgrade.children) {
                                    UpgradeHelper.getInstance().setBikeUpgradeState(bike, child, Upgrade.UpgradeState.UNLOCKED);
                                }
                            }
                        }
                        // install active upgrades
                        for (int anUpgradesActive : upgradesActive) {
                            UpgradeNode upgradeInfo = App.get(UpgradeApi.class).findUpgradeNode(bike.bikeInfo, anUpgradesActive);
                            if (upgradeInfo != null) {
                                for (Upgrade u : UpgradeHelper.getInstance().getUnlockedUpgradeList(bike)) {
                                    if (u.info.id == upgradeInfo.id && !u.isFirstLevel()) UpgradeHelper.getInstance().installUpgrade(bike, u);
                                }
                            }
                        }
                    }
                });
            }//return (bikeSaves[] playerBikeSaves)
            // These statistics follow the bike saves directly in the stream, so their read order
            // is fixed.
            StatisticsApi.StatItem.RACE_COUNT.setValue(ois.readInt());

            ois.readInt(); // playerState

            StatisticsApi.StatItem.ONLINE_RACE_COUNT.setValue(ois.readInt());
            StatisticsApi.StatItem.ONLINE_RACES_WON.setValue(ois.readInt());
            ois.readInt(); //kQuantity
            ois.readInt(); //qQuantity
            ois.readInt(); //kOfflineQuantity
            ois.readInt(); //qOfflineQuantity
            // Six reward pairs, two upgrade info objects, three series info objects and one more
            // object are skipped in stream order.
            ois.readObject();//rewardTypePair
            ois.readObject();//rewardTypePair
            ois.readObject();//rewardTypePair
            ois.readObject();//rewardTypePair
            ois.readObject();//rewardTypePair
            ois.readObject();//rewardTypePair
            ois.readObject();//bikeUpgradeInfo
            ois.readObject();//bikeUpgradeInfo
            ois.readObject();//seriesInfo
            ois.readObject();//seriesInfo
            ois.readObject();//seriesInfo
            ois.readObject();
            int playerRankState = ois.readInt();
            // State 3 carries an extra int after the two league values; 0 and every other state
            // carry the boolean and two ints.
            switch (playerRankState) {
                case 3:
                    ois.readBoolean();
                    ois.readInt();//		myLeagueRank
                    ois.readInt();//		myLeaguePlace
                    ois.readInt();//		LRLVL
                    break;
                case 0:
                    ois.readBoolean();
                    ois.readInt();//		myLeagueRank
                    ois.readInt();//		myLeaguePlace
                    break;
                default:
                    ois.readBoolean();
                    ois.readInt();//		myLeagueRank
                    ois.readInt();//		myLeaguePlace
                    break;
            }
            if (bytesVersion > 4) {
                ois.readObject(); //myLeagueName
            }
            if (bytesVersion > 5) {
                int registeredSponsors_len = ois.readInt();
                for (int i = 0; i < registeredSponsors_len; i++) {
                    ois.readInt(); // s_type
                    ois.readInt(); // s_stage
                } //registeredSponsors
            }

            if (bytesVersion > 6) {
                ois.readLong();//registrationBonusWeekTimeStamp
            }
            if (bytesVersion > 7) {
                // Mounted parts are added to CollectibleApi while reading rather than through
                // pending, so they stay added even if a later read fails.
                int collectibleBike_len = ois.readInt();
                for (int i = 0; i < collectibleBike_len; i++) {
                    readCollectibleBike(ois);
                }
            }
            if (bytesVersion > 8) {
                ois.readBoolean(); // boostBuyTutorialShown
            }
            // Reached only after every field parsed, so queued grants run in the order they were
            // added: credits, nitro, then each bike.
            for (Runnable r : pending) {
                App.run(r);
            }
            return true;

        } catch (Exception e) {
            // failed - set default data
            Log.warn(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(ois);
            IOHelper.safeClose(tmpOis);
        }
        return false;
    }

    /**
     * Reads one collectible bike record and adds the collectible item for each slot marked
     * mounted, looked up by this bike's id and the slot's part id.
     */
    private static void readCollectibleBike(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.readInt(); // disUnlocked
        int bikeID = in.readInt();
        in.readInt(); // disUnlock
        in.readFloat(); // disPercent
        in.readFloat(); // importantInfo
        in.readFloat(); // quantity
        in.readObject(); // bikeModel
        in.readObject(); // rewardType
        in.readObject(); // rewardTypeUnlocking

        int slotsLength = in.readInt();
        for (int i = 0; i < slotsLength; i++) {
            in.readInt(); // locked
            int partID = in.readInt();
            boolean mounted = in.readBoolean();

            if (mounted) {
                CollectibleItem item = CollectibleItem.get(bikeID, partID);
                assert item != null;
                App.get(CollectibleApi.class).addCollectibleItem(item);
            }
        }
    }

    /**
     * Reads and discards an int, an object, a float and an int, the layout of one saved bike
     * result.
     */
    private static void readBikeResult(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // skips one saved BikeResult entry
        in.readInt();
        in.readObject(); // bikeName;
        in.readFloat();// bestTime;
        in.readInt();
    }

    /**
     * On desktop the old saves are under .prefs/drbikes/ in external storage; elsewhere they are
     * read from local storage by bare file name.
     */
    private static FileHandle getFile(String name) {
        return GdxHelper.isDesktop() ? Gdx.files.external(".prefs/drbikes/" + name) : Gdx.files.local(name);
    }
}
