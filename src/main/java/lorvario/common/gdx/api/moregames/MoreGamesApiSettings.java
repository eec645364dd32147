/*
 * Holds the URLs set for the more-games feature; the offer loader reads its offers from
 * contentUrl.
 */
package lorvario.common.gdx.api.moregames;

import lorvario.util.system.GenericSettings;

public class MoreGamesApiSettings extends GenericSettings {

	private static final long serialVersionUID = 3764808691537828323L;

	public String contentUrl;

	public String versionUrl;

}
