/*
 * Reads a text index of bundled assets once, when the lazily created singleton is first requested,
 * and records each entry's path, file name and length. It also builds file handles from asset
 * locations. Outside Android, internal paths carry an "assets/" prefix: building a handle adds it
 * and lookup by handle strips it, so the index is matched against paths without it. On Android,
 * whether an internal file exists is answered from the index rather than the file system.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class AssetHelper {

    static final String PREFIX_ASSETS = "assets/";

    static final String INDEX_FILE_NAME = "index.txt";

    static final char COLON = ':';
    static final String SLASH = "/";

    private static AssetHelper instance;

    /**
     * Made on first call; the constructor needs Gdx.app and Gdx.files, and if reading fails the
     * index simply stays empty or partial.
     */
    public static AssetHelper getInstance() {
        if (instance == null) {
            instance = new AssetHelper();
        }
        return instance;
    }

    protected transient Log log = LogFactory.getLog(getClass());

    /**
     * Kept in index-file order; lookups scan from the end, so for a duplicated path the last
     * listed entry wins.
     */
    List<AssetFileInfo> assets = new ArrayList<AssetFileInfo>(1024);

    private AssetHelper() {
        BufferedReader fileReader = null;
        try {

            String indexFileName;
            // Android resolves internal files from the asset root, while other platforms need the
            // prefix.
            if (!Application.ApplicationType.Android.equals(Gdx.app.getType())) {
                indexFileName = PREFIX_ASSETS + INDEX_FILE_NAME;
            }
            else {
                indexFileName = INDEX_FILE_NAME;
            }

            FileHandle handle = Gdx.files.internal(indexFileName);
            fileReader = handle.reader(16 * 1024);
            String line;
            while ((line = fileReader.readLine()) != null) {
                StringTokenizer tokenizer = new StringTokenizer(line, " ");
                // A line "ui/skin.png 2048" gives path "ui/skin.png", name "skin.png", length
                // 2048; a blank line makes nextToken throw, which stops reading but keeps the
                // entries already added.
                String path = tokenizer.nextToken();
                String name;
                int index = path.lastIndexOf(SLASH.charAt(0));
                if (index == -1) {
                    name = path;
                }
                else {
                    name = path.substring(index + 1);
                }
                int length = Integer.valueOf(tokenizer.nextToken());
                AssetFileInfo assetFileInfo = new AssetFileInfo(path, name, length);
                assets.add(assetFileInfo);
            }
        }
        catch (Exception e) {
            log.warn("Failed to read assets index file: " + INDEX_FILE_NAME + ", " + e.getMessage());
        }
        finally {
            StreamUtils.closeQuietly(fileReader);
        }
    }

    /**
     * Exact string comparison; returns null when no entry matches.
     */
    public AssetFileInfo findAssetFileInfo(String path) {
        for (int i = assets.size() - 1; i >= 0; i--) {
            AssetFileInfo it = assets.get(i);
            if (it.path.equals(path)) {
                return it;
            }
        }
        return null;
    }

    public AssetFileInfo findAssetFileInfo(FileHandle handle) {
        String path = handle.path();
        // For example, internal "assets/ui/skin.json" is looked up as "ui/skin.json".
        if (handle.type() == Files.FileType.Internal && path.startsWith(PREFIX_ASSETS)) {
            path = path.substring(PREFIX_ASSETS.length());
        }
        return findAssetFileInfo(path);
    }

    public FileHandle getFileHandle(String location, String prefix, String suffix, FileHandleResolver resolver) {
        FileHandle handle;
        // A colon or a leading slash marks an absolute path such as "C:/x.png", and prefix, suffix
        // and resolver are then ignored.
        if (location.indexOf(COLON) != -1 || location.startsWith(SLASH)) {
            handle = Gdx.files.getFileHandle(location, Files.FileType.Absolute);
        }
        else {
            String temp;
            if (prefix == null) {
                temp = location;
            } else {
                temp = prefix + location;
            }
            if (suffix != null) {
                temp += suffix;
            }
            // Location "hero", prefix "sprites/" and suffix ".png" give "assets/sprites/hero.png"
            // on desktop and "sprites/hero.png" on Android; a resolver receives this
            // already-prefixed path.
            if (!Application.ApplicationType.Android.equals(Gdx.app.getType())) {
                temp = PREFIX_ASSETS + temp;
            }

            if (resolver == null) {
                handle = Gdx.files.getFileHandle(temp, Files.FileType.Internal);
            } else {
                handle = resolver.resolve(temp);
            }
        }


        return handle;
    }

    public FileHandle getFileHandle(String location, String prefix, String suffix) {
        return getFileHandle(location, prefix, suffix, null);
    }

    public FileHandle getFileHandle(String location) {
        return getFileHandle(location, null, null);
    }

    public static boolean isFileExists(FileHandle handle) {
        boolean result;
        // The path is used as is, since Android internal paths carry no prefix.
        if (Application.ApplicationType.Android == Gdx.app.getType() && handle.type() == Files.FileType.Internal) {
            result = getInstance().findAssetFileInfo(handle.path()) != null;
        } else {
            result = handle.exists();
        }
        return result;
    }

    /**
     * Inner class, so each entry holds a reference to the helper; the length is the value listed
     * in the index, not measured.
     */
    public class AssetFileInfo {
        public final String path;
        public final String name;
        public final int length;

        AssetFileInfo(String path, String name, int length) {
            this.path = path;
            this.name = name;
            this.length = length;
        }

        @Override
        public String toString() {
            return path + " " + length;
        }
    }
}
