/*
 * Three-valued response status, parsed from either text or a number.
 */
package com.privito.sdk.mediation;

public enum ResponseStatus {

    OK, EMPTY, ERROR;

    /**
     * Matches names ignoring case, so "ok" gives OK; unknown or null text returns null.
     */
    public static ResponseStatus parse(final String responseStatus) {
        for (final ResponseStatus status : ResponseStatus.values()) {
            if (status.name().equalsIgnoreCase(responseStatus)) {
                return status;
            }
        }

        return null;
    }

    /**
     * Matches by declaration order, so 0 is OK, 1 EMPTY and 2 ERROR; any other number throws.
     */
    public static ResponseStatus parse(final int responseStatus) {
        for (final ResponseStatus status : ResponseStatus.values()) {
            if (status.ordinal() == responseStatus) {
                return status;
            }
        }

        throw new IllegalArgumentException("Invalid ResponseStatus: <" + responseStatus + ">");
    }

}
