/*
 * Concrete Loader subclass that adds no fields or methods of its own.
 */
package com.evvavo.sdk.android.datasource.b;

public final class RequestLoader extends Loader {}
