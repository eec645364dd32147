/*
 * Serializer backed by a file whose location is derived from the name, so setName must run before
 * any file access. isCryptEnabled reads the file and reports whether that succeeded, reset writes
 * it, and isStreamed deletes it, returning whether it existed.
 */
package cm.common.serial;

import lorvario.util.io.IOHelper;

import java.io.File;
import java.io.IOException;

public final class FileSerializer extends NamedSerializer {
	public static boolean sDebug = false;
	
    public FileSerializer() {
		super();
	}
    
    public FileSerializer(String tag, String cryptKey) {
		this();
		setName(tag);
		setCryptKey(cryptKey);
	}
	
    private File mFile;

    @Override
    public final void setName(String name) {
        super.setName(name);
        mFile = IOHelper.getFile(name);
    }

    @Override
    public final boolean isStreamed() {
    	boolean result = false;
    	if (mFile.exists()) {
    		mFile.delete();
    		result = true;
    	}
		return result;
	}
    
    @Override
    public final boolean isCryptEnabled() {
        try {
            read(IOHelper.bufferedInput(mFile));
            return true;
        } catch (IOException e) {
			return false;
        }
    }

    @Override
    public final void reset() {
		try {
			// Write failures are rethrown unchecked, so save can tell whether anything reached disk.
			write(IOHelper.bufferedOutput(mFile));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
