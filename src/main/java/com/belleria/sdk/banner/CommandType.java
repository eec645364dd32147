package com.belleria.sdk.banner;

/**
 * Command type.
 * The server response contains a list of commands for showing ads.
 */
public enum CommandType {
    GET_CLIENT_AD,
    GET_SERVER_AD,
    SHOW_AD,
    UNKNOWN;

    /**
     * Finds the type by its name, ignoring case
     * @return matching type, or null if there is none
     */
    public static CommandType parse(String value) {
        // Matches on the constant name, ignoring case. A null or unmatched value returns null, not
        // UNKNOWN.
        for (CommandType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }

}
