/*
 * Settings for loading clip sets: the file format, which defaults to the platform's preferred one,
 * and the path prefix for clip files.
 */
package lorvario.common.gdx.clip.impl;

import lorvario.util.system.GenericSettings;
import lorvario.util.system.SystemHelper;

public class ClipApiImpl$Settings extends GenericSettings {

	private static final long serialVersionUID = -4388883234160514102L;

	public String format = SystemHelper.platformPreferredFormat();

	public String resourceBase = "classpath:assets/clips/";

}
