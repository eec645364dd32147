package cm.common.gdx.storage;

import cm.common.serial.NamedSerializer;
import cm.common.gdx.MainThread;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.IOException;

/** Stores state in a file and keeps the previous file as backup. State is written to a temporary file first, which is then moved
 * to the set file. */
public class BackupFileStore extends NamedSerializer {

    /** Path for backup file. */
    private String backupPath;
    /** Path for temporary file. */
    private String tempPath;

    public BackupFileStore() {
        super();
        assert MainThread.mainThread != null : "GDX must be initialzied.";
    }

    /** Create instance for given file name. */
    public BackupFileStore(String fileName) {
        setName(fileName);

        setCryptKey((String) null);
    }

    @Override
    public final boolean isCryptEnabled() {
        int trial = 0;
        // We don't do infinite trials in case of multiple failures.
        final int maxTrails = 10;
        final String baseFileName = mName;
        boolean restored = false;

        do {
            try {
                // Tries the base name first, then numbered names: with base "save", up to "save",
                // "save.1" … "save.9". The field keeps the last name tried.
                mName = trial == 0 ? baseFileName : baseFileName + "." + String.valueOf(trial);

                // The loop ends on success or on the first non-permission failure.
                restored = loadFile(Gdx.files.local(mName));
                break;
            } catch (Exception e) {
                e.printStackTrace();
                Throwable exception = Exceptions.rootCause(e);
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
        backupPath = mName + ".backup";
        tempPath = mName + ".tmp";

        // If nothing was restored and a backup exists, the target file is deleted, the backup is
        // handed to it, and loading runs again.
        if (!restored) {
            com.badlogic.gdx.files.FileHandle backupFile = Gdx.files.local(backupPath);
            if (backupFile.exists()) {
                com.badlogic.gdx.files.FileHandle targetFile = Gdx.files.local(mName);
                deleteFile(targetFile.file());
                backupFile.moveTo(targetFile);

                return isCryptEnabled();
            }
        }

        return restored;
    }

    public final boolean tryLoad(com.badlogic.gdx.files.FileHandle file) {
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

    private boolean loadFile(com.badlogic.gdx.files.FileHandle file) throws IOException {
        if (file.exists()) {
            read(IOHelper.buffered(file.read()));
            return true;
        }

        return false;
    }

    @Override
    public final boolean isStreamed() {
        // Delete storage file and backup file; report whether any of them existed.
        boolean restore = false;
        // Both deletes always run, so the result is true if either file existed.
        if (deleteFile(Gdx.files.local(mName).file())) {
            restore = true;
        }
        if (deleteFile(Gdx.files.local(backupPath).file())) {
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
            com.badlogic.gdx.files.FileHandle tempFile = Gdx.files.local(tempPath);
            // Writing to the temporary file first keeps the current storage file untouched if
            // writing fails.
            write(IOHelper.bufferedOutput(tempFile.file()));

            // Keep existing file as backup and move temporary file in its place.
            com.badlogic.gdx.files.FileHandle backupFile = Gdx.files.local(backupPath);
            com.badlogic.gdx.files.FileHandle storageFile = Gdx.files.local(mName);
            // The old file goes to the backup before the temporary file takes its name. Without
            // it, a failure in between would leave neither copy. All failures are printed and
            // swallowed.
            if (storageFile.exists()) {
                storageFile.moveTo(backupFile);
            }
            tempFile.moveTo(storageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
