/*
 * Flag read by PreferencesApiImpl on Android to copy existing platform preferences into a
 * PreferencesImpl file.
 */
package lorvario.common.gdx.api.impl;

import lorvario.util.system.GenericSettings;

public class PreferencesApiImpl$Settings extends GenericSettings {
	public boolean copyAndroidPreferences;
}
