/*
 * Holds shared, stateless String validators that accept only text UUID.fromString can parse and
 * otherwise throw an unchecked DragRacingBEException through Error.fire.
 */
package com.telrilin.drbikes.api;

import java.util.UUID;

public final class Validators {

    /** UUID {@link String} validation */
    public static final Validator<String> uuidValidator = new Validator<String>() {
        @Override
        public void validate(String uid) {
            try {
                UUID.fromString(uid);
            } catch (IllegalArgumentException e) {
                Error.UUID_VALIDATION_FAILED.fire();
            }
        }
    };

    public static final Validator<String> passwordValidator = new Validator<String>() {
        @Override
        public void validate(String password) {
            try {
                // Passwords must also be in UUID form; a parse failure raises
                // PASSWORD_VALIDATION_FAILED instead of UUID_VALIDATION_FAILED.
                UUID.fromString(password);
            } catch (IllegalArgumentException e) {
                Error.PASSWORD_VALIDATION_FAILED.fire();
            }
        }
    };
}
