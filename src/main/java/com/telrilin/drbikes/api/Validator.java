/*
 * Contract for a check that can report failure only by throwing, since validate returns nothing.
 */
package com.telrilin.drbikes.api;

public interface Validator<T> {

    void validate(T objectToValidate);
}
