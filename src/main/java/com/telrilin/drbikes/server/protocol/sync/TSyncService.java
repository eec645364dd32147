package com.telrilin.drbikes.server.protocol.sync;

/**
 * Has no members. Each call's argument and result structs are separate classes that carry this
 * name as a prefix.
 */
public final class TSyncService {
}
