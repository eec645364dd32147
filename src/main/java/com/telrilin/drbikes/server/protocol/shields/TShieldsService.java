/*
 * Empty final class declaring no fields, methods or explicit constructors.
 */
package com.telrilin.drbikes.server.protocol.shields;

public final class TShieldsService {
}
