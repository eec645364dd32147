package com.telrilin.drbikes.server.protocol.user;

/**
 * Holds no members; the changeUserName, migrateUser and registerUser payload types are named after
 * it.
 */
public final class TUsersService {
}
