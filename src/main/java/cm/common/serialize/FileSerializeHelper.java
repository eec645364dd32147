/*
 * Adds a file name to SerializeHelper and leaves loading and saving abstract, for subclasses that
 * persist to a named file.
 */
package cm.common.serialize;

/** serialize manager */
public abstract class FileSerializeHelper extends SerializeHelper {
	protected String fileName;

	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	@Override
	public final String getFileName() {
		return fileName;
	}

	@Override
	public abstract boolean load();

	@Override
	public abstract void save();
}
