package lorvario.common.gdx.api.file;

/**
 * entry of the assets index file: path, name and length of an asset
 */
public class FileApi$AssetFileInfo {
	public final String path;
	public final String name;
	public final int length;

	public FileApi$AssetFileInfo(String path, String name, int length) {
		this.path = path;
		this.name = name;
		this.length = length;
	}

	@Override
	public String toString() {
		// Path and length, the same order as a line of the index file.
		return path + " " + length;
	}
}
