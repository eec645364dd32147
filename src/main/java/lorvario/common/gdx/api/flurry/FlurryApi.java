/*
 * Declares a deprecated service contract, extending GdxApi, for logging named events with optional
 * string parameters and timing, ending timed events, reporting errors and exposing its settings.
 */
package lorvario.common.gdx.api.flurry;

import lorvario.common.gdx.api.GdxApi;

@Deprecated
public interface FlurryApi extends GdxApi {

	boolean available();

	void endTimedEvent(String name);

	void endTimedEvent(String key, String... params);

	FlurryApiSettings getSettings();

	void logEvent(String key);

	void logEvent(String key, boolean timed);

	void logEvent(String key, boolean timed, String... params);

	void logEvent(String key, String... params);

	void onError(String errorId, String message, Throwable e);

}
