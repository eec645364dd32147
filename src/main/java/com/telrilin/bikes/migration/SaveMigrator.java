/*
 * Imports a legacy install's save files into the current profile and services. run reads the
 * settings, registration and trophy files in turn, each in its own try block so that a missing or
 * broken file is logged and skipped, and then calls migrateResources. That method decodes the main
 * save with XorCipher and parses it strictly in the order it was written, using SavedBike for each
 * bike record. It queues profile changes as Runnables, and its boolean result decides between
 * migrating the user and handing over a fresh-start Runnable.
 */
package com.telrilin.bikes.migration;

import cm.common.gdx.MainThread;
import cm.common.gdx.app.AppCore;
import lorvario.util.io.IOHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.api.StatisticsApi.StatItem;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.model.UpgradeNode;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.collectible.CollectibleItem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class SaveMigrator implements Runnable {
    /**
     * Player profile service, looked up once when the migrator is built; every step and every
     * queued Runnable writes through it.
     */
    PlayerApi profile = AppCore.getService(PlayerApi.class);

    // Desktop builds keep the legacy save files under a prefs folder
    private static FileHandle resolveFile(String fileName) {
        if (MainThread.isDesktop()) {
            return Gdx.files.external((new StringBuilder(".prefs/drbikes/"))
                    .append(fileName).toString());
        } else {
            // Other platforms look for the file by its bare name in local storage.
            return Gdx.files.local(fileName);
        }
    }

    /**
     * Reads one collectible record from the decoded save and registers each item whose flag is
     * set; every other field is read and discarded only to keep the stream aligned for the next
     * record. The bike id is the second int, and each of the count entries holds an int, an item
     * id and the flag, so a record with count 2 and flags true, false adds one item.
     */
    private static void unlockCollectibles(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.readInt();
        int bikeId = in.readInt();
        in.readInt();
        in.readFloat();
        in.readFloat();
        in.readFloat();
        in.readObject();
        in.readObject();
        in.readObject();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            in.readInt();
            int itemId = in.readInt();
            if (in.readBoolean()) {
                CollectibleItem item = CollectibleItem.get(bikeId, itemId);
                assert item != null;
                AppCore.getService(CollectibleApi.class).addCollectibleItem(item);
            }
        }
    }

    /**
     * Parses the main save gsd2.svf and returns true only when every field, up to the last
     * version-gated one, is read without an exception. Any failure, including a missing file or a
     * failed key check, is logged and gives false.
     */
    private boolean migrateResources() {
        Logger.info("Migrate resource data");
        FileInputStream fis = null;
        ObjectInputStream raw = null;
        ObjectInputStream data = null;
        // Profile writes are collected here instead of being applied at once, so none of them is
        // handed on unless the whole file parses.
        final List<Runnable> pending = new ArrayList<Runnable>();
        try {
            FileHandle file = resolveFile("gsd2.svf");
            fis = new FileInputStream(file.file());
            raw = new ObjectInputStream(fis);
            byte[] bytes = (byte[]) raw.readObject();
            raw.read(bytes);

            // decodeWithKey returns null when the key check fails; the ByteArrayInputStream
            // constructor then throws NullPointerException, which the catch turns into false.
            byte[] decoded = XorCipher.decodeWithKey("Drag Racing Bikes", bytes);
            data = new ObjectInputStream(new ByteArrayInputStream(decoded));
            // The format version read here gates the optional blocks below, and each gate must
            // mirror how that version wrote the file, since one wrong read misaligns every later
            // field. For example, version 3 reads the variant block with five ints per entry but
            // skips the two-long block.
            int version = data.readInt();
            profile.setPlayerName((String) data.readObject());
            // Copied into final locals so the anonymous Runnables can capture them.
            final int credits = data.readInt();
            data.readInt();
            final int nitro = data.readInt();
            pending.add(new Runnable() {
                @Override
                public final void run() {
                    profile.changeResource(ResourceType.CREDITS, credits);
                }
            });
            pending.add(new Runnable() {
                @Override
                public final void run() {
                    profile.changeResource(ResourceType.NITRO, nitro);
                }
            });
            data.readObject();
            // Four fixed upgrade records are passed over before the version-gated data.
            skipUpgradeRecord(data);
            skipUpgradeRecord(data);
            skipUpgradeRecord(data);
            skipUpgradeRecord(data);
            if (version > 1) {
                data.readInt();
            }

            // Count-prefixed blocks follow, where the count decides how many fixed-size entries
            // are read and dropped; a count of zero reads nothing more.
            int tempCount = data.readInt();
            for (int i = 0; i < tempCount; i++) {
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
            }

            int paintEntries = data.readInt();
            for (int i = 0; i < paintEntries; i++) {
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readFloat();
                data.readFloat();
                data.readFloat();
                data.readFloat();
            }

            if (version > 2) {
                int variantEntries = data.readInt();
                for (int i = 0; i < variantEntries; i++) {
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    if (version > 4) {
                        data.readInt();
                    }
                }
            }

            if (version > 3) {
                data.readLong();
                data.readLong();
                data.readBoolean();
                data.readInt();
            }

            data.readObject();
            data.readObject();

            // Each bike record is parsed now but applied later. Its Runnable adds the bike by its
            // info, sets color, name and costume color, unlocks each listed upgrade with its
            // direct children, and then enables every unlocked upgrade that is not first level and
            // whose id is in the extra list. Ids with no matching node are skipped.
            int bikeCount = data.readInt();
            SavedBike[] bikes = new SavedBike[bikeCount];
            for (int i = 0; i < bikeCount; i++) {
                bikes[i] = SavedBike.read(data);
                // Fields are copied to finals because the anonymous Runnable can capture only
                // final locals.
                final int bikeId = bikes[i].bikeId;
                final int tier = bikes[i].tier;
                final String displayName = bikes[i].displayName;
                final int rank = bikes[i].rating;
                final int[] extraUpgrades = bikes[i].extraUpgradeIds;
                final int[] upgrades = bikes[i].upgradeIds;
                pending.add(new Runnable() {
                    @Override
                    public final void run() {
                        Bike bike = profile.addBike(AppCore.getService(BikeApi.class).findInfo(bikeId));
                        bike.setColor(tier);
                        bike.setName(displayName);
                        bike.setCostumeColor(rank);

                        for (int u : upgrades) {
                            UpgradeNode node = AppCore.getService(UpgradeApi.class).findUpgradeNode(bike.bikeInfo, u);
                            if (node != null) {
                                Upgrade upgrade = new Upgrade(node);
                                UpgradeHelper.getInstance().setBikeUpgradeState(bike, upgrade, Upgrade.UpgradeState.UNLOCKED);

                                for (Upgrade child : upgrade.children) {
                                    UpgradeHelper.getInstance().setBikeUpgradeState(bike, child, Upgrade.UpgradeState.UNLOCKED);
                                }
                            }
                        }

                        for (int u : extraUpgrades) {
                            UpgradeNode node = AppCore.getService(UpgradeApi.class).findUpgradeNode(bike.bikeInfo, u);
                            if (node != null) {
                                for (Upgrade upgrade : UpgradeHelper.getInstance().getUnlockedUpgradeList(bike)) {
                                    if (upgrade.info.id == node.id && !upgrade.isFirstLevel()) {
                                        UpgradeHelper.getInstance().enableUpgrade(bike, upgrade);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Only three stats are taken from this block; the other ints are read just to keep the
            // position.
            StatItem.RACE_COUNT.setValue(data.readInt());
            data.readInt();
            StatItem.ONLINE_RACE_COUNT.setValue(data.readInt());
            StatItem.ONLINE_RACES_WON.setValue(data.readInt());
            data.readInt();
            data.readInt();
            data.readInt();
            data.readInt();

            // Twelve serialized objects are passed over.
            for (int i = 0; i < 12; i++) {
                data.readObject();
            }

            // A leading value of 3 means the record carries one more int than any other value
            // does: 3 reads a boolean and three ints, while 2 reads a boolean and two.
            switch (data.readInt()) {
                case 3: data.readBoolean(); data.readInt(); data.readInt(); data.readInt(); break;
                default: data.readBoolean(); data.readInt(); data.readInt(); break;
            }

            if (version > 4) {
                data.readObject();
            }

            if (version > 5) {
                int pairs = data.readInt();
                for (int i = 0; i < pairs; i++) {
                    data.readInt();
                    data.readInt();
                }
            }

            if (version > 6) {
                data.readLong();
            }

            if (version > 7) {
                // Each of the count collectible records goes to unlockCollectibles, which
                // registers its items directly rather than queuing them.
                int count = data.readInt();
                for (int i = 0; i < count; i++) {
                    unlockCollectibles(data);
                }
            }

            if (version > 8) {
                data.readBoolean();
            }
            // Reached only after the last field is read, so an exception anywhere above leaves
            // every queued Runnable unsubmitted.
            for (Runnable r : pending) {
                AppCore.removeCallback(r);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
            return false;
        } finally {
            // Streams may still be null here when the failure came before they were opened.
            IOHelper.safeClose(fis);
            IOHelper.safeClose(data);
            IOHelper.safeClose(raw);
        }
        return true;
    }

    /**
     * Skips one upgrade record made of an int, a serialized object, a float and an int; this order
     * must match the writer.
     */
    private static void skipUpgradeRecord(ObjectInputStream data) throws IOException, ClassNotFoundException {
        data.readInt();
        data.readObject();
        data.readFloat();
        data.readInt();
    }

    /**
     * Migrates the legacy files in a fixed order: settings, registration data, trophies, then the
     * main save. A missing file makes FileInputStream throw FileNotFoundException, which is only
     * logged, and the next file is still tried.
     */
    @Override
    public void run() {
        Logger.info("Migrate game setting");
        ObjectInputStream raw = null;
        FileInputStream fis = null;

        try {
            FileHandle file = resolveFile("settings.svf");
            fis = new FileInputStream(file.file());
            raw = new ObjectInputStream(fis);
            SettingsApi.GameSettings.VIBRATION.setEnabled(raw.readBoolean());
            SettingsApi.GameSettings.SOUNDS.setEnabled(raw.readBoolean());
            SettingsApi.GameSettings.MUSIC.setEnabled(raw.readBoolean());
            SettingsApi.GameSettings.TIRE_SMOKE.setEnabled(raw.readBoolean());
            SettingsApi.GameSettings.METRIC_UNITS.setEnabled(raw.readBoolean());
        } catch (IOException e) {
            Logger.error(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(raw);
        }

        Logger.info("Migrate user data");
        raw = null;
        fis = null;

        try {
            FileHandle file = resolveFile("userregdata.svf");
            fis = new FileInputStream(file.file());
            raw = new ObjectInputStream(fis);
            // The leading and trailing booleans are read and dropped; the long uid is stored as
            // its decimal string, so 42 becomes "42".
            raw.readBoolean();
            profile.setPlayerName(raw.readUTF());
            profile.setPass(raw.readUTF());
            profile.setCountry(raw.readUTF());
            profile.setUid(raw.readLong() + "");
            raw.readBoolean();
        } catch (IOException e) {
            Logger.error(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(raw);
        }

        Logger.info("Migrate game trophies");
        raw = null;
        fis = null;
        ObjectInputStream data = null;

        try {
            FileHandle file = resolveFile("ttmp.svf");
            fis = new FileInputStream(file.file());
            raw = new ObjectInputStream(fis);
            // The trophy file holds an encoded byte array, decoded with the same key as the main
            // save.
            byte[] bytes = (byte[]) raw.readObject();
            raw.read(bytes);
            raw.close();
            ByteArrayInputStream decoded = new ByteArrayInputStream(XorCipher.decodeWithKey("Drag Racing Bikes", bytes));
            data = new ObjectInputStream(decoded);
            data.readInt();
            data.readInt();
            data.readInt();
            data.readInt();
            data.readInt();
            float distance = data.readFloat();
            // Distance is stored as a float and scaled by 1000 before truncation to int, so
            // 12.3456 becomes 12345.
            StatItem.TOTAL_DISTANCE_MILES.setValue((int) (distance * 1000.0F));
            data.readInt();
            data.readInt();
        } catch (Exception e) {
            Logger.error(e.toString());
        } finally {
            IOHelper.safeClose(fis);
            IOHelper.safeClose(data);
            IOHelper.safeClose(raw);
        }

        // A false result means the main save could not be read, so a Runnable that logs in and
        // grants a starter bike and starter resources is handed to AppCore.removeCallback. On
        // success the user is migrated and the tutorial is marked complete.
        boolean resourcesMigrated = migrateResources();
        if (!resourcesMigrated) {
            AppCore.removeCallback(new Runnable() {
                @Override
                public final void run() {
                    profile.loginUser();
                    profile.pickStarterBike();
                    profile.grantStarterResources();
                }
            });
        } else {
            profile.migrateUser();
            AppCore.getService(TutorialApi.class).complete();
        }
    }
}
