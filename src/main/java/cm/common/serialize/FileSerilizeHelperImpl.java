/*
 * Persists a storable item to a File resolved from the file name, opening buffered streams through
 * IOHelper. A failed load is reported as false, while a failed save becomes a RuntimeException.
 * Stack traces print only when enableStackTrace is set.
 */
package cm.common.serialize;

import lorvario.util.io.IOHelper;

import java.io.File;
import java.io.IOException;

public final class FileSerilizeHelperImpl extends FileSerializeHelper {
	private File file;

	public FileSerilizeHelperImpl() {
	}

	public FileSerilizeHelperImpl(final String fileName, final String cryptKey) {
		setFileName(fileName);
		setCryptKey(cryptKey);
	}

	@Override
	public final void setFileName(final String fileName) {
		super.setFileName(fileName);
		// The File is resolved again on every name change, so load, save and delete act on the
		// current name.
		file = IOHelper.getFile(fileName);
	}

	public static boolean enableStackTrace = false;

	@Override
	public final boolean load() {
		boolean loaded = true;
		try {
			load(IOHelper.bufferedInput(file));
		} catch (final IOException e) {
			if (enableStackTrace) {
				e.printStackTrace();
			}
			loaded = false;
		}
		return loaded;
	}

	@Override
	public final boolean delete() {
		boolean deleted = false;
		// Returns true when the file existed, regardless of what File.delete returns.
		if (file.exists()) {
			file.delete();
			deleted = true;
		}
		return deleted;
	}

	@Override
	public final void save() {
		try {
			// Failures are rethrown unchecked, so flush does not report a failed save as done.
			save(IOHelper.bufferedOutput(file));
		} catch (final IOException e) {
			if (enableStackTrace) {
				e.printStackTrace();
			}
			throw new RuntimeException(e);
		}
	}
}
