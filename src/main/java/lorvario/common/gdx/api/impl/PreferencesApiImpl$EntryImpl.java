/*
 * Holds one typed preference value in memory. getValue reads the field, but setValue never writes
 * it directly: it calls api.updateEntry, which in PreferencesApiImpl sets the field, writes the
 * store and fires an update event.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.PreferencesApi;
import lorvario.common.gdx.api.PreferencesApi$Entry;
import lorvario.common.gdx.api.PreferencesApi$Entry$Type;

public class PreferencesApiImpl$EntryImpl<T> extends PreferencesApi$Entry<T> {

	/**
	 * Entry value
	 */
	T value;

	final PreferencesApiImpl owner;

	private final PreferencesApi api;

	protected PreferencesApiImpl$EntryImpl(PreferencesApiImpl owner, PreferencesApi api, PreferencesApi$Entry$Type type, String key) {
		super(type, key);
		this.owner = owner;
		this.api = api;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public void setValue(T value) {
		api.updateEntry(this, value);
	}

}
