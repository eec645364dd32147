/*
 * Static SDK entry point holding the version string, the base ad request URL, a switch for
 * internal logging and a set of numeric test ad unit ids.
 */
package com.renlanix.sdk;

public final class Renlanix {
	
	public static String SDK_VERSION = "1.4";
	
	/**
	 * Ends with the ad unit query parameter, so callers append the numeric id directly, and
	 * Interstitial may append a targeting suffix after it.
	 */
	public static String URL = "https://ad.adserver.example/ma/1.0/arh?auid=";

	
	/**
	 * Enable internal logging
	 * 
	 */
	public static void enableLogging() {
		Log.enableLogging();
	}
		
	public static class Units {
		
		public static final int AD_UNIT_TEST_WORKING = 400802;
		public static final int AD_UNIT_TEST_ERROR = 400803;
		public static final int AD_UNIT_TEST_NO_AD_AVAILABLE = 397380;
		public static final int AD_UNIT_TEST_BANNER_WORKING = 407379;
		public static final int AD_UNIT_TEST_WORKING_V1 = 477307;
		public static final int AD_UNIT_TEST_WORKING_V2 = 477335;
		public static final int AD_UNIT_TEST_DEV = 410490;

		public static final int AD_UNIT_TEST_BEFORE_RELEASE = 421712;
	}
}
