/*
 * Settings for InfoApiImpl, holding the prefix put before every info resource location.
 */
package lorvario.common.api.info.impl;

import lorvario.common.api.info.InfoApi;
import lorvario.util.system.GenericSettings;

public class InfoApiImpl$Settings extends GenericSettings {
	private static final long serialVersionUID = -5596780244150117216L;

	/**
	 * Each load call reads this value, so a change affects only later loads.
	 */
	String resourceLocationPrefix = InfoApi.DEFAULT_RESOURCE_PREFIX;
}
