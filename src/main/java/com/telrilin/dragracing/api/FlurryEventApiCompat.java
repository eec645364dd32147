/*
 * Adds nothing to FlurryEventApi; it gives the same contract another name.
 */
package com.telrilin.dragracing.api;

public interface FlurryEventApiCompat extends FlurryEventApi {

}
