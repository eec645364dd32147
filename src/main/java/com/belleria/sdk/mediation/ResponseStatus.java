/*
 * Outcome of an ad response; parse matches names ignoring case, so "ok" gives OK, and returns null
 * for no match or null input.
 */
package com.belleria.sdk.mediation;

public enum ResponseStatus {
    OK, EMPTY, ERROR, UNKNOWN;

    public static ResponseStatus parse(String s) {
        ResponseStatus[] statuses = values();
        int length = statuses.length;

        for (int i = 0; i < length; ++i) {
            ResponseStatus status = statuses[i];
            if (status.name().equalsIgnoreCase(s)) {
                return status;
            }
        }

        return null;
    }

    private ResponseStatus() {
    }
}
