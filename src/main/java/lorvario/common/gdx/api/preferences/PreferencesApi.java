package lorvario.common.gdx.api.preferences;

import java.io.Writer;

import com.badlogic.gdx.Preferences;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Holder;
import lorvario.util.lang.event.EventHelper;

/**
 * Stores entities and single typed values (entries) in libGDX Preferences.
 */
public interface PreferencesApi extends GdxApi {

	String EVENT_PREFIX = EventHelper.getEventPrefix(PreferencesApi.class);

	/**
	 * Fired when a stored value cannot be read; the arguments describe the value and the error.
	 */
	String EVENT_READ_ERROR = EVENT_PREFIX + "EVENT_READ_ERROR";

	Holder<Boolean> autoFlush();

	void clearPreferences();

	String exportPreferences();

	void exportPreferences(Writer writer);

	void flush();

	<T extends AbstractEntity> T getEntity(Class<T> entityClass);

	<T extends AbstractEntity> T getEntity(Class<T> entityClass, T defaultValue);

	<T extends AbstractEntity> T getEntity(Class<T> entityClass, boolean safe);

	<T extends AbstractEntity> T getEntitySafe(Class<T> entityClass);

	<T> Entry<T> getEntry(Entry.Type type, String key);

	<T> Entry<T> getEntry(Entry.Type type, String key, T defValue);

	<T extends AbstractEntity> T getOrCreateEntity(Class<T> entityClass);

	Preferences getPreferences();

	Preferences getPreferences(String resource);

	void importPreferences(String data);

	<T extends AbstractEntity> T loadEntity(Class<T> entityClass);

	<T extends AbstractEntity> T loadEntity(Class<T> entityClass, boolean safe);

	<T extends AbstractEntity> T loadEntitySafe(Class<T> entityClass);

	Preferences loadPreferences(String resource);

	<T extends AbstractEntity> void removeEntity(Class<T> entityClass);

	boolean restoreBackup();

	<T extends AbstractEntity> void saveEntity(T entity);

	<T> void updateEntry(Entry<T> entry, T value);

	/**
	 * One typed value stored under a key; setValue stores it through the api.
	 */
	abstract class Entry<T> extends AbstractEntity {

		private static final long serialVersionUID = 1L;

		public final Type type;

		public final String key;

		protected Entry(Type type, String key) {
			this.type = type;
			this.key = key;
		}

		public abstract T getValue();

		public abstract void setValue(T value);

		public enum Type {
			BOOLEAN, FLOAT, INTEGER, LONG, STRING
		}
	}
}
