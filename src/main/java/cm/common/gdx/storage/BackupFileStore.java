package cm.common.gdx.storage;

import cm.common.serial.AbstractFileStorage;
import cm.common.gdx.GdxThreads;
import cm.common.util.codec.FileStreams;
import cm.common.util.lang.ExceptionUtils;

import com.badlogic.gdx.c_2;

import java.io.File;
import java.io.IOException;

/** Stores state in a file and keeps the previous file as backup. State is written to a temporary file first, which is then moved
 * to the set file. */
public class BackupFileStore extends AbstractFileStorage {

    /** Path for backup file. */
    private String backupPath;
    /** Path for temporary file. */
    private String tempPath;

    public BackupFileStore() {
        super();
        assert GdxThreads.instance != null : "GDX must be initialzied.";
    }

    /** Create instance for given file name. */
    public BackupFileStore(String fileName) {
        setFileName(fileName);

        setCryptKey((String) null);
    }

    @Override
    public final boolean isChanged() {
        int trial = 0;
        // We don't do infinite trials in case of multiple failures.
        final int maxTrails = 10;
        final String baseFileName = fileName;
        boolean restored = false;

        do {
            try {
                // Tries the base name first, then numbered names: with base "save", up to "save",
                // "save.1" … "save.9". The field keeps the last name tried.
                fileName = trial == 0 ? baseFileName : baseFileName + "." + String.valueOf(trial);

                // The loop ends on success or on the first non-permission failure.
                restored = loadFile(c_2.e.e(fileName));
                break;
            } catch (Exception e) {
                e.printStackTrace();
                Throwable exception = ExceptionUtils.rootCause(e);
                // Only a root cause whose message contains "Permission denied" moves on to the
                // next numbered name. Any other failure ends the loop with nothing restored.
                if (exception != null && exception.getMessage() != null && exception.getMessage().indexOf("Permission denied") != -1) {
                    // Permission problems reading file, retry with the next file name.
                } else {
                    break;
                }
            }
        } while (++trial < maxTrails);

        // These paths are set only here, so isChanged must run before reset or isLocked.
        backupPath = fileName + ".backup";
        tempPath = fileName + ".tmp";

        // If nothing was restored and a backup exists, the target file is deleted, the backup is
        // handed to it, and loading runs again.
        if (!restored) {
            com.badlogic.gdx.c.a backupFile = c_2.e.e(backupPath);
            if (backupFile.e()) {
                com.badlogic.gdx.c.a targetFile = c_2.e.e(fileName);
                deleteFile(targetFile.g());
                backupFile.b(targetFile);

                return isChanged();
            }
        }

        return restored;
    }

    public final boolean tryLoad(com.badlogic.gdx.c.a file) {
        boolean success;
        try {
            // Unlike isChanged, any read failure is printed and reported as false instead of being
            // thrown.
            success = loadFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    private boolean loadFile(com.badlogic.gdx.c.a file) throws IOException {
        if (file.e()) {
            readState(FileStreams.openInput(file.b()));
            return true;
        }

        return false;
    }

    @Override
    public final boolean isLocked() {
        // Delete storage file and backup file; report whether any of them existed.
        boolean restore = false;
        // Both deletes always run, so the result is true if either file existed.
        if (deleteFile(c_2.e.e(fileName).g())) {
            restore = true;
        }
        if (deleteFile(c_2.e.e(backupPath).g())) {
            restore = true;
        }
        return restore;
    }

    /** Delete given file; returns whether it existed. */
    private static boolean deleteFile(File file) {
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        try {
            // Write state to temporary file.
            com.badlogic.gdx.c.a tempFile = c_2.e.e(tempPath);
            // Writing to the temporary file first keeps the current storage file untouched if
            // writing fails.
            writeState(FileStreams.openOutput(tempFile.g()));

            // Keep existing file as backup and move temporary file in its place.
            com.badlogic.gdx.c.a backupFile = c_2.e.e(backupPath);
            com.badlogic.gdx.c.a storageFile = c_2.e.e(fileName);
            // The old file goes to the backup before the temporary file takes its name. Without
            // it, a failure in between would leave neither copy. All failures are printed and
            // swallowed.
            if (storageFile.e()) {
                storageFile.b(backupFile);
            }
            tempFile.b(storageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
