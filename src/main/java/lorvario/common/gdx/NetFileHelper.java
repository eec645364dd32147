/*
 * Downloads files by URL and keeps them under "downloads/" in libGDX local storage. loadFile
 * reuses the cached file unless it is missing or a refresh is forced.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class NetFileHelper {

	public static final String DOWNLOADS_PREFIX = "downloads/";
	
	/**
	 * Both malformed URLs and I/O failures are rethrown unchecked, carrying only the original
	 * message.
	 */
	public static InputStream getUrlStream(String path) {
		URLConnection con;
		try {			
			URL url = new URL(path);			
			con = url.openConnection();			
			return con.getInputStream(); 
		} catch (MalformedURLException e) {
			throw new RuntimeException(e.getMessage());
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
		
	}

	public static FileHandle loadFile(String filePath, String url) {
		return loadFile(filePath, url, false);
	}
	
	public static FileHandle loadFile(String filePath, String url, boolean forceCache) {
		FileHandle f = Gdx.files.local(DOWNLOADS_PREFIX + filePath);
		// forceCache set to true fetches from url even when f.exists() is true.
		boolean loadFromNet = forceCache || !f.exists();
		if (loadFromNet) {
			InputStream is = getUrlStream(url);
			// The append flag false replaces any existing cached content instead of adding to it.
			f.write(is, false);		
		}
		return f;
	} 
	
}
