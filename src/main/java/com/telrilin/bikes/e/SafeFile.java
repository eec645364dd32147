/*
 * Loads and saves a named serialized file, keeping a .backup and a .tmp file next to it.
 * isCryptEnabled reads the file, looking in local storage first and then in the internal files. It
 * tries numbered names only after a permission error, falls back to the .backup file, and sets the
 * backup and temp paths. reset writes to the temp file, moves the current file to .backup and then
 * moves the temp file into the main name. isCryptEnabled must therefore run before reset, since
 * only it sets those two paths.
 */
package com.telrilin.bikes.e;

import cm.common.gdx.MainThread;
import cm.common.serial.NamedSerializer;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;

import java.io.File;

public class SafeFile extends NamedSerializer {
    private String backupPath;
    private String tempPath;

    public SafeFile() {
        // Checked only when assertions are enabled.
        assert MainThread.mainThread != null : "GDX must be initialzied.";
    }

    public SafeFile(String name, String code) {
        setName(name);
        setCryptKey(code);
    }

    @Override
    public final boolean isStreamed() {
        // With assertions on, any call fails here; otherwise it reports not streamed.
        assert false;
        return false;
    }

    // tries the file and up to nine numbered variants; on failure restores from the backup file
    @Override
    public final boolean isCryptEnabled() {
        boolean fileValid = true;
        boolean isContinue = false;
        String originFileName = this.mName;
        int i = 0;
        while (true) {
            if (i >= 10) {
                fileValid = false;
                break;
            }
            try {
                // Attempt 0 uses the given name, later attempts add a suffix: for a file named
                // save, attempt 2 reads save.2.
                this.mName = i == 0 ? originFileName : originFileName + "." + Integer.toString(i);
                FileHandle sourceFile = Gdx.files.local(this.mName);
                if (!sourceFile.exists()) {
                    // A missing local file falls back to the internal copy of the same name.
                    sourceFile = Gdx.files.internal(this.mName);
                }
                if (sourceFile.exists()) {
                    read(IOHelper.buffered(sourceFile.read()));
                } else {
                    // When neither copy exists the loop stops at once; numbered names are tried
                    // only after a permission error.
                    fileValid = false;
                }
                break;
            } catch (Exception e) {
                e.printStackTrace();
                Throwable rootCause = Exceptions.rootCause((Throwable) e);
                // Without a root cause message the error cannot be classified, so the load is
                // treated as failed.
                if (rootCause==null || rootCause.getMessage()==null) {
                    fileValid = false;
                    break;
                } else if (rootCause.getMessage().indexOf("Permission denied") != -1) {
                    new StringBuilder("Permission problems reading file ").append(this.mName);
                    (new Object[1])[0] = e;
                    // Only a permission-denied message moves on to the next numbered name; after
                    // ten attempts the loop ends with the file invalid.
                    i++;
                } else {
                    fileValid = false;
                    break;
                }
            }
        }
        // Both paths come from the final name, so after a permission retry they follow the
        // numbered name, for example save.2.backup.
        this.backupPath = this.mName + ".backup";
        this.tempPath = this.mName + ".tmp";
        if (!fileValid) {
            FileHandle backupFile = Gdx.files.local(this.backupPath);
            if (backupFile.exists()) {
                FileHandle targetFile = Gdx.files.local(this.mName);
                File file = targetFile.file();
                if (file.exists()) {
                    // Any local file under the target name is deleted before the backup is moved
                    // into its place.
                    file.delete();
                }
                backupFile.moveTo(targetFile);
                // The recursion starts again from the current name. The backup has just been moved
                // away, so if this read also fails there is no backup left and false is returned,
                // which ends the recursion.
                isContinue = isCryptEnabled();
            }
        } else {
            isContinue = fileValid;
        }
        return isContinue;
    }

    // writes to a temporary file, keeps the previous file as backup, then puts the temporary file in its place
    @Override
    public final void reset() {
        try {
            FileHandle tempFile = Gdx.files.local(this.tempPath);
            // Data goes to the temp file first, so a failed write throws before the main and
            // backup files are touched.
            write(IOHelper.bufferedOutput(tempFile.file()));
            FileHandle backupFile = Gdx.files.local(this.backupPath);
            FileHandle mainFile = Gdx.files.local(this.mName);
            if (mainFile.exists()) {
                // The previous main file becomes the backup, replacing the old one.
                mainFile.moveTo(backupFile);
            } else {
                FileHandle fallbackFile = Gdx.files.internal(this.mName);
                if (fallbackFile.exists()) {
                    // When there is only an internal copy, it is copied rather than moved, so the
                    // internal file stays in place.
                    fallbackFile.copyTo(backupFile);
                }
            }
            // Last step: the new data takes the main name.
            tempFile.moveTo(mainFile);
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets no sign that the save failed.
            e.printStackTrace();
        }
    }
}
