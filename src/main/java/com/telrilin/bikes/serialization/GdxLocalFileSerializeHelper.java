package com.telrilin.bikes.serialization;

import cm.common.gdx.GdxHelper;
import cm.common.serialize.FileSerializeHelper;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.LangHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.OutputStream;

/**
 * Save data in local storage.
 */
public class GdxLocalFileSerializeHelper extends FileSerializeHelper {
    private String tempName;
    private String backupName;

    public GdxLocalFileSerializeHelper(String fileName, String cryptKey) {
        setFileName(fileName);
        setCryptKey(cryptKey);
        tempName = fileName + ".tmp";
        backupName = fileName + ".backup";
    }
    public GdxLocalFileSerializeHelper() {
		assert GdxHelper.gdxThread != null: "GDX must be initialzied.";
	}

    @Override
    public final boolean load() {
        boolean loaded = false;
        String baseFileName = fileName;
        // Tries the base name, then name.1 to name.9; only a "Permission denied" root cause moves
        // on to the next name.
        for (int tryCount = 0; tryCount < 10; tryCount++) {
            try {
                fileName = tryCount == 0 ? baseFileName : baseFileName + "." + String.valueOf(tryCount);
                FileHandle fileHandle = Gdx.files.local(fileName);
                // A local file takes priority over the packed internal copy.
                if (!fileHandle.exists()) {
                    fileHandle = Gdx.files.internal(fileName);
                }
                if (fileHandle.exists()) {
                    load(IOHelper.buffered(fileHandle.read()));
                    loaded = true;
                } else {
                    loaded = false;
                }
                // A missing file also stops the loop; then loaded is false and the backup is
                // tried.
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                Throwable e = LangHelper.getRootCause(ex);
                if (e != null && e.getMessage() != null && e.getMessage().indexOf("Permission denied") != -1) {
                    // permission problem: try the next numbered file
                } else {
                    break;
                }
            }
        }
        // Temp and backup names follow whichever name was found, so save() writes next to it.
        tempName = fileName + ".tmp";
        backupName = fileName + ".backup";
        if (!loaded) {
            // try to load from backup
            FileHandle backupHandle = Gdx.files.local(backupName);
            if (backupHandle.exists()) {
                // found a backup file, try to restore it, just use move
                FileHandle saveHandle = Gdx.files.local(fileName);
                File saveFile = saveHandle.file();
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                // The move removes the backup, so the recursive load cannot pick up the same
                // backup again.
                backupHandle.moveTo(saveHandle);
                loaded = load(); // this one could fail again, we will try again the backup if possible
            }
        }
        return loaded;
    }

    @Override
	public final boolean delete() {
		assert false;
		return false;
	}

    /** Write data into the file temp then back up current and rename temp to current */
    @Override
    public final void save() {
        try {
        	FileHandle tempHandle = Gdx.files.local(tempName);
            OutputStream output = IOHelper.bufferedOutput(tempHandle.file());
            save(output);

            FileHandle fileHandle = Gdx.files.local(fileName);
            FileHandle backupHandle = Gdx.files.local(backupName);
            if (fileHandle.exists()) {
                fileHandle.moveTo(backupHandle);
            } else { // When there is no local file, back up the packed file
                FileHandle internalHandle = Gdx.files.internal(fileName);
                if (internalHandle.exists()) internalHandle.copyTo(backupHandle);
            }
            tempHandle.moveTo(fileHandle);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
