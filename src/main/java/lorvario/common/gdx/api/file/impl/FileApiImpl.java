/*
 * Resolves file names to libGDX handles and reads asset metadata, caching both the parsed index
 * file and the full asset list on first use. getFile and its shorter overloads choose between
 * absolute, classpath and internal handles, based on the shape of the name, the requested type and
 * the platform. The index parsed by getAssetInfos backs findAssetFileInfo, and on Android it also
 * backs fileExists for internal files. Neither cache is rebuilt once it has been filled.
 */
package lorvario.common.gdx.api.file.impl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.file.FileApi;
import lorvario.common.gdx.api.file.FileApi$AssetFileInfo;
import lorvario.util.lang.Filter$RegexStringFilter;
import lorvario.util.system.SystemHelper;

public class FileApiImpl extends AbstractGdxApi implements FileApi {

	static final String INDEX_FILE_NAME = "index.txt";

	/**
	 * Filled lazily by getAssetInfos, which findAssetFileInfo calls before reading this field.
	 */
	List<FileApi$AssetFileInfo> assetInfos;

	private List<FileHandle> assets;

	/**
	 * Depth-first walk that collects only plain files; directories are entered but never added to
	 * the list.
	 */
	private void listFiles(List<FileHandle> collect, FileHandle src) {
		for (FileHandle file : src.list()) {
			if (file.isDirectory()) {
				listFiles(collect, file);
			} else {
				collect.add(file);
			}
		}
	}

	public boolean fileExists(FileHandle file) {
		// On Android, internal files are checked against the assets index instead of calling
		// exists.
		if (Application.ApplicationType.Android.equals(Gdx.app.getType())) {
			if (file.type() == Files.FileType.Internal) {
				return findAssetFileInfo(file.path()) != null;
			}
		}
		return file.exists();
	}

	@Override
	public FileApi$AssetFileInfo findAssetFileInfo(FileHandle file) {
		String fileName = file.path();

		if (file.type() == Files.FileType.Internal && fileName.startsWith(PREFIX_ASSETS)) {
			fileName = fileName.substring(PREFIX_ASSETS.length());
		}

		return findAssetFileInfo(fileName);
	}

	@Override
	public FileApi$AssetFileInfo findAssetFileInfo(String fileName) {
		// Scans from the end, so when the index lists a path twice, the later entry wins.
		for (int i = getAssetInfos().size() - 1; i >= 0; i--) {
			FileApi$AssetFileInfo info = assetInfos.get(i);
			if (info.path.equals(fileName))
				return info;
		}
		return null;
	}

	@Override
	public FileHandle getAsset(String fileName) {
		return getFile(fileName);
	}

	protected List<FileApi$AssetFileInfo> getAssetInfos() {
		if (assetInfos == null) {
			assetInfos = new ArrayList<FileApi$AssetFileInfo>();
			BufferedReader r = null;
			try {
				String indexName = Application.ApplicationType.Android.equals(Gdx.app.getType()) ? //
				INDEX_FILE_NAME //
						: PREFIX_ASSETS + INDEX_FILE_NAME;
				r = Gdx.files.internal(indexName).reader(4096);
				while (true) {
					// Each index line holds a path and a length separated by spaces, so "img/a.png
					// 120" gives name "a.png" and length 120. A missing token or a bad number
					// throws, which ends reading with a warning and keeps the entries already
					// added.
					String line = r.readLine();
					if (line == null)
						break;
					StringTokenizer st = new StringTokenizer(line, " ");
					String path = st.nextToken();
					String name;
					{
						int index = path.lastIndexOf('/');
						name = index == -1 ? path : path.substring(index + 1);
					}
					int length = Integer.valueOf(st.nextToken());
					FileApi$AssetFileInfo info = new FileApi$AssetFileInfo(path, name, length);
					assetInfos.add(info);
				}

			} catch (Exception e) {
				log.warn("Failed to read assets index file: %s, %s", INDEX_FILE_NAME, e.getMessage());
			} finally {
				StreamUtils.closeQuietly(r);
			}
		}
		// The list is non-null after the first attempt, so a failed read is never retried.
		return assetInfos;
	}

	@Override
	public List<FileHandle> getAssets() {
		if (assets == null) {
			assets = new ArrayList<FileHandle>();
			FileHandle assetsRoot = getAssetsRoot();

			// On Android the assets are listed from the file system. Elsewhere, classpath
			// resources under the root path are matched and turned into child handles, so for root
			// r the resource r/img/a.png becomes child img/a.png.
			if (GdxHelper.isAndroid()) {
				listFiles(assets, assetsRoot);
			} else {
				List<String> list = SystemHelper.listClasspathResources(new Filter$RegexStringFilter(
						Pattern.quote(assetsRoot.path()) + "/.*"));
				String root = assetsRoot.path();
				for (String line : list) {
					FileHandle file = assetsRoot.child(line.substring(root.length() + 1));
					assets.add(file);
				}
			}
			// The cached list is read-only, so callers cannot change it.
			assets = Collections.unmodifiableList(assets);
		}
		return assets;
	}

	@Override
	public FileHandle getAssetsRoot() {
		return getFile("", "");
	}

	@Override
	public FileHandle getFile(String fileName) {
		return getFile(fileName, null, null);
	}

	@Override
	public FileHandle getFile(String fileName, String prefix) {
		return getFile(fileName, prefix, null);
	}

	@Override
	public FileHandle getFile(String fileName, String prefix, String suffix) {
		return getFile(fileName, prefix, suffix, null);
	}

	@Override
	public FileHandle getFile(String fileName, String prefix, String suffix, Files.FileType fileType) {
		FileHandle file;
		// Names that contain a colon or start with a slash become absolute handles and ignore
		// prefix, suffix and type.
		if (fileName.indexOf(COLON) != -1 || fileName.startsWith(SLASH)) {
			file = Gdx.files.absolute(fileName);
		} else {
			String s;
			if (prefix == null) {
				s = fileName;
			} else if (fileName.startsWith(prefix)) {
				s = fileName;
			} else {
				s = prefix + fileName;
			}
			// The suffix test checks the original name. getFile("map", "levels/", ".tmx") yields
			// "levels/map.tmx", and "levels/map.tmx" passes through unchanged.
			if (suffix != null && !fileName.endsWith(suffix)) {
				s += suffix;
			}

			// On iOS a classpath request is served as an internal file.
			if (fileType == Files.FileType.Classpath && Gdx.app.getType() == Application.ApplicationType.iOS) {
				file = Gdx.files.internal(s);
			} else {
				// On desktop, a missing or internal type gets the assets prefix; on any other
				// platform a missing type only defaults to internal.
				if (Gdx.app.getType() == Application.ApplicationType.Desktop && (fileType == null || fileType == Files.FileType.Internal)) {
					s = PREFIX_ASSETS + s;
					fileType = Files.FileType.Internal;
				} else if (fileType == null) {
					fileType = Files.FileType.Internal;
				}
				file = Gdx.files.getFileHandle(s, fileType);
			}
		}
		return file;
	}
}
