/*
 * Marker interface for standard-format adapters; it adds no members to MediationAdapter.
 */
package com.privito.sdk.mediation;

public interface StandardMediationAdapter extends MediationAdapter {

}
