/*
 * Contract that takes a text and a string value and returns a possibly altered character sequence.
 */
package com.telrilin.dragracingbe.dialogs;

public interface TextFilter {
    CharSequence filter(CharSequence text, String value);
}
