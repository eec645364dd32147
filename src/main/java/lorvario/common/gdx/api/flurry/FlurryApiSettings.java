/*
 * Deprecated settings holder, extending GenericSettings, that carries one public API key string.
 */
package lorvario.common.gdx.api.flurry;

import lorvario.util.system.GenericSettings;

@Deprecated
public class FlurryApiSettings extends GenericSettings {

	private static final long serialVersionUID = 5219192073930310328L;

	public String apiKey;

}
