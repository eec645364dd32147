package com.telrilin.drbikes.server.protocol.user;

/**
 * Has no members; this service's structs and field enums are the TFriendsService$ classes.
 */
public final class TFriendsService {
}
