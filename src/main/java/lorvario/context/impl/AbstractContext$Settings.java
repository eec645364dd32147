/*
 * Settings for contexts, loaded from system settings by AbstractContext.
 */
package lorvario.context.impl;

import lorvario.util.system.GenericSettings;

public class AbstractContext$Settings extends GenericSettings {

	public boolean calculateStatsCreatedObjectTime;

}
