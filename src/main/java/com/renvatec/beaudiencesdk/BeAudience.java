/*
 * Exposes the SDK's public entry points as static methods, each forwarding its arguments unchanged
 * to BeAudienceImpl, so this class holds no state of its own. Only testIntegration adds logic: it
 * checks location settings before collecting events.
 */
package com.renvatec.beaudiencesdk;

import android.content.Context;

import com.renvatec.beaudiencesdk.api.Environment;
import com.renvatec.beaudiencesdk.model.OptinListener;
import com.renvatec.beaudiencesdk.utils.Utils;

public class BeAudience {

	public static void initialize(Context context, String apiKey, Environment environment) {
		BeAudienceImpl.initialize(context, apiKey, environment);
	}
	
	public static void onCreate(Context context, boolean useDefaultLocationReceiver, OptinListener optinListener) {
		BeAudienceImpl.onCreate(context, useDefaultLocationReceiver, optinListener);
	}

    public static void collectCustomEvents(Context context, String eventAction, String eventCategory, String eventLabel, String eventValue, String customPayload){
    	BeAudienceImpl.collectCustomEvents(context, eventAction, eventCategory, eventLabel, eventValue, customPayload);
    }
    
    public static void collectCustomPublisherID(Context context, String publisherID) {
    	BeAudienceImpl.collectCustomPublisherID(context, publisherID);
    }
    
    /**
     * The beacon info is typed as Object and passed through without any cast or check here.
     */
    public static void collectGimbalBeaconInfo (Context context, Object gimbalBeaconInfo, boolean gimbalAvailable) {
    	BeAudienceImpl.collectGimbalBeaconInfo(context, gimbalBeaconInfo, gimbalAvailable);
    }
    
    // Test your integration
    public static void testIntegration(Context context) {
    	// If location is enabled, a series of "Integration Test" events is collected
    	if(Utils.isLocationEnabled(context)) {
	    	// Ten identical events are sent, so the test produces a batch rather than a single
	    	// hit.
	    	for(int i = 0; i < 10; i++) {
	    		// Only the action is set; category, label, value and payload are all passed as
	    		// null.
	    		BeAudienceImpl.collectCustomEvents(context, "Integration Test", null, null, null, null);
	    	}
    	} else {
    		// No events are collected on this path, only a message through BeAudienceImpl.log.
    		BeAudienceImpl.log("BeAudience -> Geolocation disable. Please enable it to perform integration test.");
    	}
    }
    
    public static void enableLogging() {
    	BeAudienceImpl.enableLogging();
    }
}
