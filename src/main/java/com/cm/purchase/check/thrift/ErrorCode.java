package com.cm.purchase.check.thrift;

import org.apache.thrift.TEnum;

/**
 * Constants carry explicit integers, so getValue() results do not change if constants are
 * reordered; the values run 0 to 16 without gaps or repeats.
 */
public enum ErrorCode implements TEnum {

    /**
     * Client did not have connection to the server
     */
    NO_CONNECTION(0),

    /**
     * The server is down for maintenance
     */
    SERVER_MAINTENANCE(1),

    /**
     * Something unexpected happened on the server
     */
    SERVER_APPLICATION_EXCEPTION(2),

    /**
     * The client made too many calls per second
     */
    TOO_MANY_CLIENT_CALLS_PER_SECOND(3),

    /**
     * API call not implemented
     */
    NOT_IMPLEMENTED(4),

    /**
     * Argument is null
     */
    ARGUMENT_IS_NULL(5),

    /**
     * Argument is empty
     */
    ARGUMENT_IS_EMPTY(6),

    /**
     * Argument is invalid
     */
    ARGUMENT_IS_INVALID(7),

    /**
     * Session is expired
     */
    SESSION_IS_EXPIRED(8),

    /**
     * Session exists
     */
    SESSION_EXISTS(9),

    /**
     * Email is invalid
     */
    INVALID_EMAIL(10),

    /**
     * Password is invalid
     */
    INVALID_PASSWORD(11),

    /**
     * Email is already in use
     */
    EMAIL_ADDRESS_ALREADY_IN_USE(12),

    /**
     * Authorization failure
     */
    AUTHORIZATION_FAILURE(13),

    /**
     * Registration required
     */
    REGISTRATION_REQUIRED(14),

    /**
     * Client is banned
     */
    CLIENT_IS_BANNED(15),

    /**
     * Something unexpected happened on the client
     */
    CLIENT_APPLICATION_EXCEPTION(16);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Find the enum type by its integer value.
     *  @return null if the value is not found.
     */
    public static ErrorCode findByValue(int value) {
        // Each case must match a constant's constructor value; a new constant needs a case here
        // too, or its value maps to null. For example, findByValue(8) returns SESSION_IS_EXPIRED,
        // whose getValue() is 8.
        switch (value) {
        case 0:
            return NO_CONNECTION;
        case 1:
            return SERVER_MAINTENANCE;
        case 2:
            return SERVER_APPLICATION_EXCEPTION;
        case 3:
            return TOO_MANY_CLIENT_CALLS_PER_SECOND;
        case 4:
            return NOT_IMPLEMENTED;
        case 5:
            return ARGUMENT_IS_NULL;
        case 6:
            return ARGUMENT_IS_EMPTY;
        case 7:
            return ARGUMENT_IS_INVALID;
        case 8:
            return SESSION_IS_EXPIRED;
        case 9:
            return SESSION_EXISTS;
        case 10:
            return INVALID_EMAIL;
        case 11:
            return INVALID_PASSWORD;
        case 12:
            return EMAIL_ADDRESS_ALREADY_IN_USE;
        case 13:
            return AUTHORIZATION_FAILURE;
        case 14:
            return REGISTRATION_REQUIRED;
        case 15:
            return CLIENT_IS_BANNED;
        case 16:
            return CLIENT_APPLICATION_EXCEPTION;
        default:
            // Any value outside 0 to 16, including negatives, yields null, so callers must check
            // before use.
            return null;
        }
    }
}
