/*
 * Keeps a serialized object in a local file, with a backup copy and a temp copy beside it.
 * isCryptEnabled loads the object, falling back to numbered name variants on permission errors and
 * then to the backup. reset saves by writing the temp file, moving the current main file to the
 * backup and moving the temp file into place. isStreamed deletes the main file and the backup.
 * isCryptEnabled must run before the other two, because it sets the backup and temp paths.
 */
package cm.common.gdx.filecache;

import cm.common.serial.NamedSerializer;
import cm.common.gdx.MainThread;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.IOException;

public class SafeFile extends NamedSerializer {

	/**
	 * Set only by isCryptEnabled, to the resolved name plus .backup.
	 */
	private String backupPath;

	private String tempPath;

	public SafeFile() {
		assert MainThread.mainThread != null : "GDX must be initialzied.";
	}

	public SafeFile(String fileName) {
		setName(fileName);
		setCryptKey((String) null);
	}

	@Override
	public final boolean isCryptEnabled() {

		boolean result = false;

		String baseName = mName;
		final String backupExtension = ".backup";
		final String tempExtension = ".tmp";

		// Load the main file; numbered variants of its name are tried only while reading is denied by permissions
		int i = 0;
		// Tries the base name, then base.1 to base.9, e.g. save.dat and then save.dat.1; after ten
		// denied attempts it gives up with false.
		while (true) {
			if (i >= 10) {
				result = false;
				break;
			}

			try {
				mName = i == 0 ? baseName : (baseName + "." + String.valueOf(i));
				result = restoreFrom(Gdx.files.local(mName));
			} catch (Exception e) {
				e.printStackTrace();
				final Throwable rootCause = Exceptions.rootCause(e);
				if (rootCause != null && rootCause.getMessage() != null && rootCause.getMessage().indexOf("Permission denied") != -1) {
					new StringBuilder("Permission problems reading file ").append(mName);
					(new Object[1])[0] = e;
					i++;
					continue;
				}
				result = false;
			}
			break;
		}

		// mName keeps the last name tried, so the backup and temp paths follow that variant.
		backupPath = mName + backupExtension;
		tempPath = mName + tempExtension;

		// If the main file could not be loaded, restore it from the backup file
		if (!result) {
			final com.badlogic.gdx.files.FileHandle backupFile = Gdx.files.local(backupPath);

			if (backupFile.exists()) {
				final com.badlogic.gdx.files.FileHandle mainFile = Gdx.files.local(mName);
				deleteFile(mainFile.file());
				backupFile.moveTo(mainFile);
				// The backup has been moved onto the main file, so this retry finds no backup and
				// recurses no further.
				result = isCryptEnabled(); // try to load again
			}
		}

		return result;
	}

	/**
	 * Returns false when the file is absent; read errors propagate to the caller.
	 */
	private boolean restoreFrom(final com.badlogic.gdx.files.FileHandle file) throws IOException {

		boolean result = false;

		if (file.exists()) {
			read(IOHelper.buffered(file.read()));
			result = true;
		}

		return result;
	}

	@SuppressWarnings("UnusedReturnValue")
	private static boolean deleteFile(final File file) {
		if (file.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
			return true;
		}
		return false;
	}

	public final boolean read(com.badlogic.gdx.files.FileHandle file) {
		boolean result = false;
		try {
			result = restoreFrom(file);
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}
		return result;
	}

	@Override
	public final boolean isStreamed() {
		boolean result = deleteFile(Gdx.files.local(mName).file());
		if (deleteFile(Gdx.files.local(backupPath).file())) {
			result = true;
		}
		return result;
	}

	@Override
	public final void reset() {
		try {
			com.badlogic.gdx.files.FileHandle tempFile = Gdx.files.local(tempPath);
			write(IOHelper.bufferedOutput(tempFile.file()));

			final com.badlogic.gdx.files.FileHandle backupFile = Gdx.files.local(backupPath);
			final com.badlogic.gdx.files.FileHandle mainFile = Gdx.files.local(mName);

			// The old main file becomes the backup only after the temp file is fully written, so a
			// failed write leaves the main file untouched.
			if (mainFile.exists()) {
				mainFile.moveTo(backupFile);
			}

			tempFile.moveTo(mainFile);
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
	}

}
