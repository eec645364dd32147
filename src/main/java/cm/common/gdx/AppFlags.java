/*
 * Reads app flags from system properties: debug, screenshot and portrait switches, a numeric
 * versionCode that defaults to 0, and a check of the MixedInt stored under the key "v".
 */
package cm.common.gdx;

import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;
import lorvario.util.lang.value.MixedInt;

public final class AppFlags {
	
	public static final boolean isDebug ( ) {
		// Boolean.valueOf gives true only for the text true in any case, so a missing property
		// leaves debug off.
		return Exceptions.isTrue(Boolean.valueOf(System.getProperty("debug"))) ;
	}

	public static final boolean isScreenShotMode ( ) {
		return Boolean.valueOf(System.getProperty("screenShotMode", "false")) ;
	}

	public static final boolean isPortraitMode ( ) {
		return Boolean.valueOf(System.getProperty("portraitMode", "false")) ;
	}

	public static final int getVersionCode ( ) {
		return Dumper.parseIntOrDefault(System.getProperty("versionCode", "0"), 0) ;
	}

	public static boolean hasValidVersion ( ) {
		MixedInt versionInfo = (MixedInt) System.getProperties().get("v") ;
		if(versionInfo != null) {
			int versionCode = versionInfo.getValue() ;
			// AppCore stores Integer.MIN_VALUE under v for snapshot builds, so those builds fail
			// here, as does any code of 0 or below.
			if(versionCode != Integer.MIN_VALUE && versionCode > 0) {
				return true ;
			}
		}
		return false ;
	}

}
