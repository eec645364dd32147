/*
 * Declares lookups for asset index entries, asset handles and general files, plus the constants
 * that getFile relies on. A colon or a leading slash marks a name as absolute, and the assets
 * prefix is prepended to internal names.
 */
package lorvario.common.gdx.api.file;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.util.List;

import lorvario.common.gdx.api.GdxApi;

public interface FileApi extends GdxApi {

	public static char COLON = ':';

	public static String PREFIX_ASSETS = "";

	public static String SLASH = "/";

	public FileApi$AssetFileInfo findAssetFileInfo(FileHandle file);

	public FileApi$AssetFileInfo findAssetFileInfo(String fileName);

	public FileHandle getAsset(String fileName);

	public List<FileHandle> getAssets();

	/**
	 * @return file handle of the assets root dir
	 */
	public FileHandle getAssetsRoot();

	public FileHandle getFile(String fileName);

	public FileHandle getFile(String fileName, String prefix);

	/**
	 * In FileApiImpl, prefix and suffix are added only when the name does not already start or end
	 * with them.
	 */
	public FileHandle getFile(String fileName, String prefix, String suffix);

	public FileHandle getFile(String fileName, String prefix, String suffix, Files.FileType fileType);

}
