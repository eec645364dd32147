/*
 * Persists serialized data to an absolute-path file with crash protection, while the encoding
 * comes from the inherited stream load and save methods. Save writes a temporary file, moves the
 * current file to a backup, then moves the temporary file into place. Load retries numbered file
 * names on permission errors and restores the backup when the main file is missing or fails to
 * load. The three name fields come from one base name and are rebuilt after every load, so saves
 * target the file that was last loaded.
 */
package lorvario.common.gdx.serialize;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.minlog.Log;

import java.io.IOException;
import java.util.Arrays;

import lorvario.util.io.IOHelper;
import lorvario.util.io.IOHelper.ByteArrayDataOutputStream;
import lorvario.util.lang.LangHelper;

/** Helps to handle loading error automatically (using numbered file names and backup-file).
 *  Also provides functions to handle "buffered" input/output streams (for performance) */

public class FileSerializeHelper extends SerializeHelper {
    /**
     * Backup and temp names are always the current main name plus a fixed suffix.
     */
    private String backupName;
    private String tempName;
    private String fileName;
    
    public final String getFileName() {
        return fileName;
    }
    
    
    public FileSerializeHelper(String fileName) {
        this(fileName, "");
    }    
    
    
    public FileSerializeHelper(String fileName, String path) {
        super(path);
        this.fileName = fileName;
        this.backupName = fileName + ".backup";
        this.tempName = fileName + ".tmp";
    }

    public boolean load() {
        boolean result = false;
        // Keep the base name, because the loop overwrites the field on each attempt and the last
        // tried name stays there afterwards.
        String fileName = this.fileName;
        /** on "Permission denied" retry with the next numbered file name */
        int cnt = 10;
        for (int j=0; j<cnt; j++) {
            try {
                // For "save.dat" the attempts are save.dat, save.dat.1 and so on up to save.dat.9,
                // at most ten in all.
                this.fileName = j == 0 ? fileName : (fileName+"."+j);
                result = load(Gdx.files.absolute(this.fileName));
            } catch (Exception e) {
                e.printStackTrace();
                Throwable rootCause = LangHelper.getRootCause(e);
                if (rootCause != null && rootCause.getMessage() != null && rootCause.getMessage().indexOf("Permission denied") != -1) {
                    Log.warn("Permission problems reading file "+this.fileName, e);
                    continue;
                }
            }
            // Success, a missing file or any failure other than a permission error ends the
            // search.
            break;
        }
        /** init these fields */
        backupName = this.fileName + ".backup";
        tempName = this.fileName + ".tmp";
        // A missing file or a failed read falls back to the backup.
        if (!result) {
            result = restoreBackup();
        }
        return result;
    }

    /**
     * Any exception is printed and reported as false instead of being thrown.
     */
    public final boolean safeLoad(FileHandle f) {
        boolean result = false;
        try {
            result = load(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A missing file returns false without reading, while read errors propagate to the caller.
     */
    private boolean load(FileHandle f) throws IOException {
        boolean result;
        if (f.exists()) {
            load(IOHelper.buffered(f.read()));
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    
    /**
     * Removes the main and backup files but not the temporary file, returning true if either
     * existed.
     */
    public boolean delete() {
        boolean deleted = false;
        FileHandle f = Gdx.files.absolute(fileName);
        if (f.exists()) {
            f.delete();
            deleted = true;
        }    
        f = Gdx.files.absolute(backupName);
        if (f.exists()) {
            f.delete();
            deleted = true;
        }
        return deleted;
    }

    /** save data to secondary file and copy it to main file */
    public void save() {
        try {
            FileHandle tmpFile = Gdx.files.absolute(tempName);
            // Writing the temporary file first leaves the current file and the backup untouched if
            // serialization throws; the files are rotated only after a full write.
            save(IOHelper.bufferedOutput(tmpFile.file()));                        
            /** here we move the current file to backup */
            FileHandle backup = Gdx.files.absolute(backupName);
            FileHandle f = Gdx.files.absolute(fileName);
            if (f.exists()) {
                // back up file
                f.moveTo(backup);
            }    
            
            /** now tmp file becomes the main file */
            tmpFile.moveTo(f);     
        } catch (Exception e) {
            // Errors are only printed, and the method gives the caller no result.
            e.printStackTrace();
        }
    }

    @Deprecated
    public boolean isSaveUpToDate() {
        boolean result = false;
        FileHandle f = Gdx.files.absolute(fileName);
        if (f.exists()) {
            // True only when a fresh in-memory serialization matches the file bytes exactly.
            result = Arrays.equals(readData(), readFully());
        }    
        return result;
    }

    
    public final byte[] readData() {
        ByteArrayDataOutputStream bais = IOHelper.getByteArrayDataOutputStream();
        try {
            // An IOException is ignored, leaving whatever bytes were written before it.
            save(bais);
        } catch (IOException e) {
        }
        byte[] readData = bais.toByteArray();
        return readData;
    }

    
    public final byte[] readFully() {
        FileHandle f = Gdx.files.absolute(fileName);
        byte[] data = null;        
        try {
            // Returns null if the file cannot be read.
            data = IOHelper.readFully(f.file());
        } catch (IOException e) {
        }
        return data;
    }


    private boolean restoreBackup() {
        boolean result;
        FileHandle backup = Gdx.files.absolute(backupName);
        if (!backup.exists()) {
            result = false;
        } else {
            FileHandle f = Gdx.files.absolute(fileName);
            if (f.exists()) {
                f.delete();
            }
            // The backup is moved, not copied, so if the following load fails again no backup
            // remains and the recursion stops.
            backup.moveTo(f);
            result = load();
        }
        return result;
    }
}
