/*
 * Receives a terms download outcome: success flag and text, null on failure.
 */
package com.telrilin.bikes.api;

public interface TermsCallback {
    void onResult(boolean success, String text);
}
