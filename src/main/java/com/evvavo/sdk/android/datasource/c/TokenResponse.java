/*
 * Subtype of ResponseBase with no fields beyond the shared status ones.
 */
package com.evvavo.sdk.android.datasource.c;

public final class TokenResponse extends ResponseBase {}
