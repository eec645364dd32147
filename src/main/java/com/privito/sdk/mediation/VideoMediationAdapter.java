/*
 * Marker interface for video adapters; it adds no members to MediationAdapter.
 */
package com.privito.sdk.mediation;

public interface VideoMediationAdapter extends MediationAdapter {

}
