/*
 * Groups native mediation adapters under the general MediationAdapter type.
 */
package com.privito.sdk.mediation;

public interface NativeMediationAdapter extends MediationAdapter {}
