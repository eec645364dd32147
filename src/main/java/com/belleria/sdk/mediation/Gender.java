/*
 * Gender values carried in the user profile of an ad request.
 */
package com.belleria.sdk.mediation;

public enum Gender {
    MALE, FEMALE, OTHER
}
