/*
 * Empty abstract base type, extended by RequestLoader, with no members.
 */
package com.evvavo.sdk.android.datasource.b;

public abstract class Loader {}
