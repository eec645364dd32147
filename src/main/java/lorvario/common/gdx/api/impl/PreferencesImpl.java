/*
 * Implements libGDX Preferences over a Properties table kept as text, saved to an absolute-path
 * file with a checksum entry. flush recomputes the checksum and writes the table to a .tmp file.
 * It then calls b on the main handle with the .backup handle when e() holds, and b on the .tmp
 * handle with the main handle. The constructor loads the main file and calls restoreBackup when
 * the checksum is missing or does not match.
 */
package lorvario.common.gdx.api.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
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

import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;

/**
 * Preferences stored as a properties file with a checksum and a backup copy
 */
public class PreferencesImpl implements Preferences {
	/**
	 * Stored alongside the data and left out of its own sum.
	 */
	private static final String CHECKSUM = "preferences_checksum";

	private final Properties properties = new Properties();
	private String name;
	private final String nameBackup;
	private final String nameTemp;

	PreferencesImpl (String name) {
		// in case of issues with the filename we iterate up and add a number at the
		// end of the filename until the load works

		for (int i = 0; i < 10; i++) {
			String newNme = name + (i==0 ? "" : "." + i);
			try {
				this.name = newNme;
				load();
			} catch (Exception ex) {
				Throwable throwable = LangHelper.getRootCause(ex);
				// A root cause mentioning "Permission denied" is only logged; any other failure
				// goes to LangHelper.handleRuntime, and if that returns the next suffix is tried,
				// so ten failures leave name at the ".9" form.
				if (throwable != null && throwable.getMessage() != null && throwable.getMessage().indexOf("Permission denied") != -1)
					Log.warn("Permission problems reading file " + this.name, ex);
				else
					LangHelper.handleRuntime(ex);
				continue;
			}
			break;
		}
		// Built from the constructor argument, not this.name, so backup and temp files keep the
		// unsuffixed name even when the main file got a suffix.
		this.nameBackup = name + ".backup";
		this.nameTemp = name + ".tmp";
		// A first run with no file has no checksum and counts as inconsistent; with no backup
		// either, restoreBackup returns false and the table stays empty.
		if(!consistent()) {
			restoreBackup();
		}
	}

	private boolean consistent(){
		int sum = getChecksum();
		if(!contains(CHECKSUM)){
			//preferences do not have checksum, consider them inconsistent
			return false;
		}
		return getInteger(CHECKSUM) == sum;
	}

	/**
	 * Adds Map.Entry hash codes (key hash XOR value hash) with int wrap-around; addition ignores
	 * order, so the table's iteration order does not change the sum.
	 */
	private int getChecksum(){
		int checkSum = 0;
		for(Map.Entry<Object, Object> entry : properties.entrySet()){
			if(!entry.getKey().equals(CHECKSUM)) {
				checkSum += entry.hashCode();
			}
		}
		return checkSum;
	}

	private synchronized void load () {
		InputStream in = getInputStream();
		if (in != null) {
			try {
				// Cleared only once a stream is open, so a missing file keeps the current table.
				properties.clear();
				properties.load(in);
			} catch (IOException e) {
				LangHelper.throwRuntime("Failed to write preferences " + this, e);
			} finally {
				IOHelper.safeClose(in);
			}
		}
	}

	/**
	 * Every put stores text, e.g. putFloat(k, 1.5f) stores "1.5", which the typed getters parse
	 * back.
	 */
	public void putBoolean (String key, boolean val) {
		properties.put(key, Boolean.toString(val));
	}

	public void putInteger (String key, int val) {
		properties.put(key, Integer.toString(val));
	}

	public void putLong (String key, long val) {
		properties.put(key, Long.toString(val));
	}

	public void putFloat (String key, float val) {
		properties.put(key, Float.toString(val));
	}

	public void putString (String key, String val) {
		properties.put(key, val);
	}

	/**
	 * Only Boolean, Integer, Long, String and Float values are stored; any other type, Double
	 * included, is skipped without error.
	 */
	public void put (Map<String, ?> vals) {
		for (Map.Entry<String, ?> val : vals.entrySet()) {
			if (val.getValue() instanceof Boolean) {
				putBoolean(val.getKey(), (Boolean)val.getValue());
			}

			if (val.getValue() instanceof Integer) {
				putInteger(val.getKey(), (Integer)val.getValue());
			}
			if (val.getValue() instanceof Long) {
				putLong(val.getKey(), (Long)val.getValue());
			}
			if (val.getValue() instanceof String) {
				putString(val.getKey(), (String)val.getValue());
			}
			if (val.getValue() instanceof Float) {
				putFloat(val.getKey(), (Float)val.getValue());
			}
		}
	}

	public boolean getBoolean (String key) {
		return getBoolean(key, false);
	}

	public int getInteger (String key) {
		return getInteger(key, 0);
	}

	public long getLong (String key) {
		return getLong(key, 0);
	}

	public float getFloat (String key) {
		return getFloat(key, 0f);
	}

	public String getString (String key) {
		return getString(key, "");
	}

	public boolean getBoolean (String key, boolean defValue) {
		// Anything but "true", ignoring case, reads as false.
		return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(defValue)));
	}

	public int getInteger (String key, int defValue) {
		// Stored text that is not a valid number makes the numeric getters throw
		// NumberFormatException.
		return Integer.parseInt(properties.getProperty(key, Integer.toString(defValue)));
	}

	public long getLong (String key, long defValue) {
		return Long.parseLong(properties.getProperty(key, Long.toString(defValue)));
	}

	public float getFloat (String key, float defValue) {
		return Float.parseFloat(properties.getProperty(key, Float.toString(defValue)));
	}

	public String getString (String key, String defValue) {
		return properties.getProperty(key, defValue);
	}

	public Map<String, ?> get () {
		Map<String, Object> val = new HashMap<String, Object>();
		// Table values are Strings, so only the String branch matches and the map holds text, e.g.
		// a stored int 5 comes back as "5", checksum entry included.
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			if (entry.getValue() instanceof Boolean) {
				val.put((String)entry.getKey(), Boolean.parseBoolean((String)entry.getValue()));
			}
			if (entry.getValue() instanceof Integer) {
				val.put((String)entry.getKey(), Integer.parseInt((String)entry.getValue()));
			}
			if (entry.getValue() instanceof Long) {
				val.put((String)entry.getKey(), Long.parseLong((String)entry.getValue()));
			}
			if (entry.getValue() instanceof String) {
				val.put((String)entry.getKey(), (String)entry.getValue());
			}
			if (entry.getValue() instanceof Float) {
				val.put((String)entry.getKey(), Float.parseFloat((String)entry.getValue()));
			}
		}
		return val;
	}

	public boolean contains (String key) {
		return properties.containsKey(key);
	}

	public void remove (String key) {
		properties.remove(key);
	}

	public void clear () {
		properties.clear();
	}

	public synchronized void flush () {
		try {
			// Stamped first so the sum covers every other entry written in this flush.
			putInteger(CHECKSUM, getChecksum());
			FileHandle prevFile = getFile(nameTemp);
			OutputStream out = getOutputStream(prevFile);
			try {
				// An IOException here skips the calls on the main file below, leaving it as it
				// was, and is passed to LangHelper.throwRuntime.
				properties.store(out, null);
			} finally {
				IOHelper.safeClose(out);
			}
			FileHandle backupFile = getFile(nameBackup);
			FileHandle file = getFile(name);
			//keep the current file as a fallback
			//in case when there are any issues with file system
			if(file.e()){
				file.b(backupFile);
			}
                        prevFile.b(file);
		} catch (IOException e) {
			LangHelper.throwRuntime("Failed to write preferences " + this, e);
		}
	}

	protected OutputStream getOutputStream() {
		return getOutputStream(name);
	}

	protected OutputStream getOutputStream(String name) {
		return new BufferedOutputStream(getFile(name).a(false));
	}

	protected OutputStream getOutputStream(FileHandle handle) {
		return new BufferedOutputStream(handle.a(false));
	}

	private FileHandle getFile() {
		return getFile(name);
	}
	
	private FileHandle getFile(String name) {
		return Gdx.files.absolute(name);
	}
	
	private InputStream getInputStream() {
		FileHandle file = getFile();
		if (file.e()) return new BufferedInputStream(file.b());
		return null;
	}
	
	public String toString () {
		StringWriter writer = new StringWriter();
		// The leading line break puts the dump, headed by name, on its own lines in error
		// messages.
		writer.write("\r\n");
		try {
			properties.store(writer, name);
		} catch (IOException e) {
			LangHelper.handleRuntime(e);
		}
		return writer.toString();
	}

	/**
	 * <p>Attempts to restore preferences backup.</p>
	 * @return true, if backup has been successfully restored
	 */
	public synchronized boolean restoreBackup(){
		FileHandle backupFile = getFile(nameBackup);
		// Without a backup nothing on disk or in memory changes.
		if(!backupFile.e()){
			return false;
		} else{
			FileHandle file = getFile(name);
			if(file.e()){
				file.q();
			}
			backupFile.b(file);
			// The restored data is loaded without a second checksum check.
			load();
			return true;
		}
	}
}
