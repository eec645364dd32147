/*
 * Implements the libGDX Preferences contract over a java.util.Properties file on external storage,
 * keeping every value as a string. The constructor loads the file, moving to numbered alternative
 * names when reading is denied. It then compares a stored checksum with the loaded data and
 * restores the backup copy if they differ. flush writes the checksum and properties to a temporary
 * file, copies the current file to the backup, then copies the temporary file over the current
 * one. Changes stay in memory until flush, and getters parse strings, falling back to the
 * default's text form.
 */
package lorvario.common.gdx.api.preferences.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.esotericsoftware.minlog.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import lorvario.util.lang.LangHelper;

public class PreferencesImpl implements Preferences {

	private static final String CHECKSUM = "preferences_checksum";
	private final Properties properties = new Properties();
	private String name;
	private final String nameBackup;
	private final String nameTemp;

	PreferencesImpl(String name) {
		// try alternative file names when the file can't be read
		int i = 0;
		// Up to ten names are tried: name, then name.1 to name.9; a permission-denied read moves
		// on to the next name, and any other failure goes to LangHelper.
		while (i < 10) {
			try {
				this.name = name + (i == 0 ? "" : "." + i);
				load();
				break;
			} catch (Exception e) {
				Throwable rootCause = LangHelper.getRootCause(e);
				if (rootCause != null && rootCause.getMessage() != null && rootCause.getMessage().indexOf("Permission denied") != -1) {
					Log.warn("Permission problems reading file " + this.name, e);
				} else {
					LangHelper.handleRuntime(e);
				}
			}
			// next thing to try
			i++;
		}
		// Backup and temp names come from the base name even when a numbered alternative was
		// chosen.
		nameBackup = name + ".backup";
		nameTemp = name + ".tmp";
		// restore from backup when preferences are not consistent
		if (!consistent()) {
			// A missing file also counts as inconsistent because it has no checksum key; with no
			// backup either, the store simply starts empty.
			restoreBackup();
		}

	}

	private boolean consistent() {
		int checksum = getChecksum();
		return contains(CHECKSUM) && getInteger(CHECKSUM) == checksum;
	}

	/**
	 * Sums the Map.Entry hash (key hash XOR value hash) of every entry except the checksum, so
	 * order doesn't matter and int overflow wraps; a lone entry a=b gives 97 XOR 98 = 3.
	 */
	private int getChecksum() {
		int result = 0;
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			if (!entry.getKey().equals(CHECKSUM)) {
				result += entry.hashCode();
			}
		}
		return result;
	}

	private FileHandle getFile() {
		return getFile(name);
	}

	private FileHandle getFile(String name) {
		return Gdx.files.external(name);
	}

	private InputStream getInputStream() {
		FileHandle handle = getFile();
		// A missing file gives null, which load treats as nothing to read.
		return handle.exists() ? new BufferedInputStream(handle.read()) : null;
	}

	private synchronized void load() {
		InputStream in = getInputStream();
		if (in != null) {
			try {
				// Cleared just before loading, so a reload, as in restoreBackup, replaces the
				// contents rather than merging.
				properties.clear();
				properties.load(in);
			} catch (IOException e) {
				LangHelper.throwRuntime("Failed to write preferences " + this, e);
			} finally {
				StreamUtils.closeQuietly(in);
			}
		}
	}

	@Override
	public void clear() {
		properties.clear();
	}

	public boolean contains(String key) {
		return properties.containsKey(key);
	}

	@Override
	public synchronized void flush() {
		try {
			// The checksum is put first so it is stored with the data it covers; getChecksum skips
			// its own key.
			putInteger(CHECKSUM, getChecksum());
			FileHandle fileTmp = getFile(nameTemp);
			OutputStream out = getOutputStream(fileTmp);
			try {
				properties.store(out, null);
			} finally {
				StreamUtils.closeQuietly(out);
			}

			// make backup from old settings
			FileHandle fileBackup = getFile(nameBackup);
			FileHandle file = getFile(name);
			// A first flush finds no current file, so no backup is made.
			if (file.exists()) {
				file.copyTo(fileBackup);
			}
			// replace settings with the completely stored tmp file
			fileTmp.copyTo(file);

		} catch (IOException e) {
			LangHelper.throwRuntime("Failed to write preferences " + this, e);
		}

	}

	@Override
	public Map<String, ?> get() {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<Object, Object> e : properties.entrySet()) {
			if (e.getValue() instanceof Boolean) {
				map.put((String) e.getKey(), Boolean.parseBoolean((String) e.getValue()));
			}
			if (e.getValue() instanceof Integer) {
				map.put((String) e.getKey(), Integer.parseInt((String) e.getValue()));
			}
			if (e.getValue() instanceof Long) {
				map.put((String) e.getKey(), Long.parseLong((String) e.getValue()));
			}
			if (e.getValue() instanceof String) {
				map.put((String) e.getKey(), (String) e.getValue());
			}
			if (e.getValue() instanceof Float) {
				map.put((String) e.getKey(), Float.parseFloat((String) e.getValue()));
			}
		}
		return map;
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		// A missing key falls back to the default's string form, so getBoolean on an absent key
		// parses "false".
		String val = properties.getProperty(key, Boolean.toString(defValue));
		return Boolean.parseBoolean(val);
	}

	@Override
	public float getFloat(String key) {
		return getFloat(key, 0f);
	}

	@Override
	public float getFloat(String key, float defValue) {
		String val = properties.getProperty(key, Float.toString(defValue));
		return Float.parseFloat(val);
	}

	@Override
	public int getInteger(String key) {
		return getInteger(key, 0);
	}

	@Override
	public int getInteger(String key, int defValue) {
		// A stored value that isn't a decimal int, e.g. "1.5", makes parseInt throw
		// NumberFormatException; the numeric getters all behave this way.
		String val = properties.getProperty(key, Integer.toString(defValue));
		return Integer.parseInt(val);
	}

	@Override
	public long getLong(String key) {
		return getLong(key, 0l);
	}

	@Override
	public long getLong(String key, long defValue) {
		String val = properties.getProperty(key, Long.toString(defValue));
		return Long.parseLong(val);
	}

	protected OutputStream getOutputStream() {
		return getOutputStream(name);
	}

	protected OutputStream getOutputStream(FileHandle handle) {
		// write(false) truncates the file rather than appending to it.
		return new BufferedOutputStream(handle.write(false));
	}

	protected OutputStream getOutputStream(String name) {
		FileHandle handle = getFile(name);
		return new BufferedOutputStream(handle.write(false));
	}

	@Override
	public String getString(String key) {
		return getString(key, "");
	}

	@Override
	public String getString(String key, String defValue) {
		return properties.getProperty(key, defValue);
	}

	@Override
	public Preferences put(Map<String, ?> val) {
		for (Map.Entry<String, ?> e : val.entrySet()) {
			if (e.getValue() instanceof Boolean) {
				putBoolean(e.getKey(), (Boolean) e.getValue());
			}
			if (e.getValue() instanceof Integer) {
				putInteger(e.getKey(), (Integer) e.getValue());
			}
			if (e.getValue() instanceof Long) {
				putLong(e.getKey(), (Long) e.getValue());
			}
			if (e.getValue() instanceof String) {
				putString(e.getKey(), (String) e.getValue());
			}
			if (e.getValue() instanceof Float) {
				putFloat(e.getKey(), (Float) e.getValue());
			}
		}
		return this;
	}

	@Override
	public Preferences putBoolean(String key, boolean val) {
		properties.put(key, Boolean.toString(val));
		return this;
	}

	@Override
	public Preferences putFloat(String key, float val) {
		properties.put(key, Float.toString(val));
		return this;
	}

	@Override
	public Preferences putInteger(String key, int val) {
		properties.put(key, Integer.toString(val));
		return this;
	}

	@Override
	public Preferences putLong(String key, long val) {
		properties.put(key, Long.toString(val));
		return this;
	}

	@Override
	public Preferences putString(String key, String val) {
		properties.put(key, val);
		return this;
	}

	@Override
	public void remove(String key) {
		properties.remove(key);
	}

	public synchronized boolean restoreBackup() {
		// Returns false and leaves the current file alone when no backup exists; otherwise the
		// backup replaces the current file, is reloaded, and stays in place.
		FileHandle fileBackup = getFile(nameBackup);
		if (!fileBackup.exists()) {
			return false;
		} else {
			FileHandle file = getFile(name);
			if (file.exists()) {
				file.delete();
			}
			fileBackup.copyTo(file);
			load();
			return true;
		}
	}

	@Override
	public String toString() {
		// Renders the properties in file format with the store name as header; load and flush put
		// this text into their error messages.
		StringWriter writer = new StringWriter();
		writer.write("\r\n");
		try {
			properties.store(writer, name);
		} catch (IOException e) {
			LangHelper.handleRuntime(e);
		}
		return writer.toString();
	}

}
