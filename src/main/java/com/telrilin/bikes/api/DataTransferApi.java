/*
 * Moves a player's saved data to and from the server by means of a transfer code. transferData
 * packs every PersistenceApi storage, every StorageManager storage and the revision storage into
 * one string-keyed map. It sends that map's serialized bytes through RaceRequestService and
 * removes local data once a non-empty code comes back. restoreData fetches a backup by code,
 * unpacks the same map format, checks that every key is a relative path, clears old data and
 * writes each entry to a local file named by its key. Both directions build the map with
 * getDataSerializer, so its format defines the exchange on both sides.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;
import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.app.App;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.serial.AbstractStorage;
import cm.common.serialize.AbstractSerializeStorable;
import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.SerializeHelper;
import cm.common.serialize.StringKeyArrayMapStorable;
import cm.common.util.Callable;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.Gdx;
import com.telrilin.dragracing.backup.TProfileBackup;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DataTransferApi extends NoticeProducer {
    public static final String NOTICE_PREFIX = getNoticePrefix(DataTransferApi.class);
    public static final String EVENT_START_DATA_TRANSFER = NOTICE_PREFIX + "EVENT_START_DATA_TRANSFER";
    public static final String EVENT_RESTORE_DATA_TRANSFER = NOTICE_PREFIX + "EVENT_RESTORE_DATA_TRANSFER";

    /**
     * Builds a new map storable on each call. The extra ClassMapping with tag 0 stores byte[]
     * values as an int length followed by the raw bytes, so a 5-byte array becomes the int 5 and
     * then those 5 bytes.
     */
    private StringKeyArrayMapStorable getDataSerializer() {
        return new StringKeyArrayMapStorable("", "du#*328!)*#dshf!&BSGF67^%", new SerializeHelper.ClassMapping(byte[].class, (byte) 0) {

            @Override
            public final Object read(SerializeDataInput input) throws IOException {
                // read mirrors write exactly; a negative count from corrupt input makes the array
                // allocation throw.
                int count = input.readInt();
                byte[] cloud = new byte[count];
                input.read(cloud);
                return cloud;
            }

            @Override
            public final void write(Object object, SerializeDataOutput output) throws IOException {
                byte[] cloud = (byte[]) object;
                output.writeInt(cloud.length);
                output.write(cloud);
            }
        });
    }

    /**
     * Deletes the serializer file of every PersistenceApi storage except the one named career.bin,
     * then deletes the revision storage's file. It is static and shared by a successful transfer
     * and by a restore.
     */
    public static void removeOldData() {
        PersistenceApi persistence = App.get(PersistenceApi.class);
        ArrayMap<String, AbstractSerializeStorable> storages = persistence.getStorages();
        for (int i = 0; i < storages.size; i++) {
            if (!storages.values[i].getSerializer().getFileName().equals("career.bin")) {
                storages.values[i].getSerializer().delete();
            }
        }
        // the player's other storages are StorageManager's (isStreamed deletes the file)
        ArrayMap<String, AbstractStorage> named = App.get(StorageManager.class).getStorages();
        for (int i = 0; i < named.size; i++) {
            named.values[i].getSerializer().isStreamed();
        }
        persistence.getRevisionStorage().getSerializer().delete();
    }

    public final void transferData(final Callable.CP<String> callable) {
        RaceRequestService networkApi = App.get(RaceRequestService.class);
        // The transfer time is recorded before the request is sent; the callback resets it to 0 if
        // no code comes back.
        App.get(PlayerApi.class).setTransferTime(App.get(TimeApi.class).getServerTime());
        PersistenceApi persistence = App.get(PersistenceApi.class);
        ArrayMap storages = persistence.getStorages();
        final StringKeyArrayMapStorable dataSerializer = getDataSerializer();

        for (int i = 0; i < storages.size; i++) {
            AbstractSerializeStorable storable = (AbstractSerializeStorable) storages.values[i];
            byte[] data = storable.getSerializer().readData();
            // Each entry is keyed by its registration key, and restoreData later writes each entry
            // to a local file named by its key.
            dataSerializer.putValue((String) storages.keys[i], data);
            // After its data is captured, each storage's listener, if it has one, is called with
            // its serializer and Boolean.TRUE.
            Callable.CP2 serializeListener = storable.getStorageListener();
            if (serializeListener != null) {
                serializeListener.call(storable.getSerializer(), Boolean.TRUE);
            }
        }

        // and StorageManager's, under their file names (toBytes writes the data as a save does)
        ArrayMap<String, AbstractStorage> named = App.get(StorageManager.class).getStorages();
        for (int i = 0; i < named.size; i++) {
            dataSerializer.putValue(named.keys[i], named.values[i].getSerializer().toBytes());
            if (named.values[i].getListener() != null) {
                named.values[i].getListener().call(named.values[i].getSerializer(), Boolean.TRUE);
            }
        }

        SerializeHelper revisionSerializer = persistence.getRevisionStorage().getSerializer();
        // The revision data is keyed by its file name, unlike the PersistenceApi entries.
        dataSerializer.putValue(revisionSerializer.getFileName(), revisionSerializer.readData());
        networkApi.transferAppData(ByteBuffer.wrap(dataSerializer.getSerializer().readData()), new Callback<String>() {
            @Override
            public final void call(String transferCode) {
                // A null or empty code counts as failure: local data is kept and the transfer time
                // is cleared. The callable receives the code in both cases.
                if (!StringHelper.isEmpty(transferCode)) {
                    removeOldData();
                } else {
                    App.get(PlayerApi.class).setTransferTime(0L);
                }
                callable.call(transferCode);
            }
        });
    }

    /**
     * cp receives the backup on success and null on any failure, including a missing backup or a
     * failed restore.
     */
    public final void restoreData(String transferCode, final Callable.CP<TProfileBackup> cp) {
        RaceRequestService networkApi = App.get(RaceRequestService.class);
        networkApi.restoreAppData(transferCode, new Callback<TProfileBackup>() {
            @Override
            public final void call(final TProfileBackup backup) {
                // A backup with no payload set invokes cp with null.
                if (backup != null) {
                    if (backup.isSetBackup()) {
                        // The file rewrite runs through Gdx.app.postRunnable, which runs it on the
                        // libGDX rendering thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                if (restoreData(backup.getBackup())) {
                                    cp.call(backup);
                                } else {
                                    cp.call(null);
                                }
                            }
                        });
                    } else {
                        cp.call(null);
                    }
                } else {
                    cp.call(null);
                }
            }
        });
    }

    /**
     * Returns true only if the payload loads, every key passes isLocalFileName, and all files are
     * written. Any exception is printed and turns into false. All names are checked before
     * removeOldData runs, so a payload with a bad key such as "../x" leaves the existing data in
     * place.
     */
    public final boolean restoreData(byte[] data) {
        boolean success;
        try {
            StringKeyArrayMapStorable dataSerializer = getDataSerializer();
            dataSerializer.getSerializer().loadData(data);
            ArrayMap fileMap = dataSerializer.getMap();
            for (int i = 0; i < fileMap.size; i++) {
                String fileName = ((String[]) fileMap.keys)[i];
                if (!isLocalFileName(fileName)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
            }
            removeOldData();
            for (int i = 0; i < fileMap.size; i++) {
                // Passing false for append overwrites any existing file with the same name.
                Gdx.files.local(((String[]) fileMap.keys)[i]).writeBytes((byte[]) fileMap.values[i], false);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Rejects empty names, names starting with a slash or backslash, absolute paths as File sees
     * them, and any ".." segment split on either separator. For example, "saves/../x" splits into
     * saves, .. and x and is rejected, while "a/b.save" passes.
     */
    private static boolean isLocalFileName(String name) {
        if (StringHelper.isEmpty(name) || name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }
}
