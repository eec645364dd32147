/*
 * Callback pair reporting whether a connection attempt succeeded, or failed with a result object
 * describing why.
 */
package com.beltetor.sdk;

public interface GetjarConnectionCallbacks
{
    void onConnected();
    void onConnectionFailed( GetjarConnectionResult result );
}
