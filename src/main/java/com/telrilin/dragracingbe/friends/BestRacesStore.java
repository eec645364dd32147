/*
 * Keeps one player's best race records in memory, keyed by level and then by track id, and stores
 * them in a per-owner file under "bestraces/". The stream layout is a record count, then one
 * header per record, then one length-prefixed save block per record in the same order, then an int
 * medal flag and an optional Medal. writeTo produces that layout. importBytes parses server bytes
 * in that layout and copies them unchanged to the file, and load or loadIfExists read the file
 * back. The headers-only reader skips save blocks, so getSaveBytes rescans the file when a save is
 * needed.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.engine.FileStorage;
import com.telrilin.dragracingbe.game.StreamSkipper;
import com.telrilin.dragracingbe.model.Medal;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import lorvario.util.io.IOHelper;

public final class BestRacesStore {
    /**
     * Maps level to (trackId to record); putRecord keeps one record per level/track pair, and a
     * later record replaces an earlier one.
     */
    HashMap<Integer, HashMap<Integer, RaceRecord>> records = new HashMap<Integer, HashMap<Integer, RaceRecord>>();
    /**
     * File name under "bestraces/"; Friend passes its uid as a decimal string.
     */
    private String ownerKey = "";
    private Medal medal;

    public BestRacesStore(String key) {
        this.ownerKey = key;
    }

    public final void setMedal(Medal medal) {
        this.medal = medal;
    }

    public final Medal getMedal() {
        return medal;
    }

    private void clearRecords() {
        records = new HashMap<Integer, HashMap<Integer, RaceRecord>>();
    }

    /**
     * Returns null when either the level or the track within that level has no entry.
     */
    public final RaceRecord getRecord(int level, int tr) {
        HashMap<Integer, RaceRecord> hashMap = records.get(level);
        return hashMap == null ? null : hashMap.get(tr);
    }

    public final void writeTo(DataOutputStream stream) {
        try {
            // The count has to be written before any header, so it is computed in a separate pass
            // that skips null maps and records the same way the writing passes do.
            int records_count = 0;
            for (HashMap<Integer, RaceRecord> set : records.values()) {
                if (set != null) {
                    for (RaceRecord rec : set.values()) {
                        if (rec != null) {
                            ++records_count;
                        }
                    }
                }
            }
            stream.writeInt(records_count);
            for (HashMap<Integer, RaceRecord> map : records.values()) {
                if (map != null) {
                    for (RaceRecord rec : map.values()) {
                        if (rec != null) {
                            stream.writeInt(rec.level);
                            stream.writeInt(rec.trackId);
                            stream.writeInt(rec.time);
                            stream.writeInt(rec.bike);
                        }
                    }
                }
            }
            // Save blocks are written after all headers, in the same iteration order, because
            // records is not changed between passes; so the i-th block belongs to the i-th header.
            for (HashMap<Integer, RaceRecord> map : records.values()) {
                if (map != null) {
                    for (RaceRecord rec : map.values()) {
                        if (rec != null) {
                            System.out.println("writeRaseSave len: " + rec.save.length);
                            stream.writeInt(rec.save.length);
                            stream.write(rec.save);
                        }
                    }
                }
            }
            // Writes a 1/0 flag so readers know whether Medal data follows.
            if (this.medal != null)
                stream.writeInt(1);
            else
                stream.writeInt(0);
            if (this.medal != null) {
                this.medal.writeTo(stream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Init store from saved friend records
     */
    public final void importBytes(byte data[]) {
        // Parsing happens before the file write, so in-memory headers and medal reflect the server
        // data even if writing the file fails.
        clearRecords();

        ByteArrayInputStream bP = new ByteArrayInputStream(data);
        DataInputStream dp = new DataInputStream(bP);
        readRecordsLegacy(dp);
        try {
            dp.close();
            bP.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The raw bytes are kept unchanged on disk so that getSaveBytes can later pull individual
        // save blocks from the file.
        try {
            FileStorage fs = DragRacingApp.getService(FileStorage.class);
            FileOutputStream fos = fs.openFileOutput(getPath());
            DataOutputStream dataStream = new DataOutputStream(fos);
            for (int a = 0; a < data.length; a++) {
                dataStream.write(data[a]);
            }
            dataStream.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private String getPath() {
        return "bestraces/" + ownerKey;
    }

    private FileInputStream openInput() {
        FileStorage fs = DragRacingApp.getService(FileStorage.class);
        return fs.openFileInput(getPath());
    }

    /**
     * Reads headers and full save blocks into memory. The fail flag means an error before all
     * saves are read resets records to empty, while an error while reading the medal keeps the
     * records already loaded.
     */
    private void readRecords(DataInputStream dp) {
        boolean fail = true;
        records = new HashMap<Integer, HashMap<Integer, RaceRecord>>();
        ArrayList<RaceRecord> toPt = new ArrayList<RaceRecord>();
        try {
            int count = dp.readInt();
            for (int i = 0; i < count; i++) {
                RaceRecord rec = new RaceRecord();
                rec.readHeader(dp);
                this.putRecord(rec);
                toPt.add(rec);
            }
            // Saves follow all headers in the stream, so they are read in a second pass in header
            // order.
            for (RaceRecord r1 : toPt) {
                r1.readSave(dp);
            }
            fail = false;
            int hasMedal = dp.readInt();
            if (hasMedal > 0) {
                medal = Medal.read(dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fail)
                records = new HashMap<Integer, HashMap<Integer, RaceRecord>>();
        }
    }

    /**
     * When no file can be opened, current records and medal stay as they are.
     */
    public final void load() {
        FileInputStream stream = openInput();
        if (stream != null) {
            clearRecords();
            DataInputStream dp = new DataInputStream(stream);
            readRecords(dp);
            try {
                dp.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like readRecords, but each save block is skipped by its length prefix, so only headers and
     * the medal stay in memory. Errors are swallowed without logging, and records are emptied only
     * if they occur before the medal flag.
     */
    private void readRecordsLegacy(DataInputStream stream) {
        boolean fail = true;
        records = new HashMap<Integer, HashMap<Integer, RaceRecord>>();
        try {
            int count = stream.readInt();
            for (int i = 0; i < count; i++) {
                RaceRecord rec = new RaceRecord();
                rec.readHeader(stream);
                this.putRecord(rec);
            }

            RaceRecord dumbRecord = new RaceRecord();
            for (int i = 0; i < count; i++) {
                int len = stream.readInt();
                StreamSkipper.skipFully(stream, len);
            }

            fail = false;
            int hasMedal = stream.readInt();
            if (hasMedal > 0) {
                medal = Medal.read(stream);
            }
        } catch (Exception e) {
            if (fail)
                records = new HashMap<Integer, HashMap<Integer, RaceRecord>>();
        }

    }

    /**
     * Rescans the file: the first pass reads every header and remembers the index of the last one
     * matching levelId/trackId (index stays 0 when none matches), and the second pass reads save
     * blocks in order and returns the one at that index.
     */
    public final byte[] getSaveBytes(int levelId, int trackId) {
        FileInputStream stream = openInput();
        if (stream == null) return null;
        try {
            DataInputStream dp = new DataInputStream(stream);
            int count = dp.readInt();
            RaceRecord rec = new RaceRecord();
            int index = 0;
            int a;
            for (a = 0; a < count; a++) {
                rec = new RaceRecord();
                rec.readHeader(dp);
                if (rec.level == levelId && rec.trackId == trackId) {
                    index = a;
                }
            }
            for (a = 0; a < count; a++) {
                rec.readSave(dp);
                if (a == index) {
                    return rec.save;
                }
            }
            dp.close();
            stream.close();
        } catch (Exception e) {
        } finally {
            IOHelper.safeClose(stream);
        }
        return null;
    }

    /**
     * A null record is ignored; the inner map for a level is created on its first record.
     */
    public final void putRecord(RaceRecord r) {
        if (r != null) {
            HashMap<Integer, RaceRecord> hashMap = records.get(r.level);
            if (hashMap == null) {
                hashMap = new HashMap<Integer, RaceRecord>();
                records.put(r.level, hashMap);
            }
            hashMap.put(r.trackId, r);
        }
    }

    /**
     * Init store from saved friend records
     */
    public final boolean loadIfExists() {
        FileInputStream stream = openInput();
        if (stream == null) return false;
        DataInputStream dp = new DataInputStream(stream);
        readRecordsLegacy(dp);
        try {
            dp.close();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Records become null, so this store must not be used afterwards; Friend.release drops its
     * reference right after.
     */
    public final void delete() {
        DragRacingApp.getService(FileStorage.class).deleteFile(getPath());
        records = null;
    }
}
