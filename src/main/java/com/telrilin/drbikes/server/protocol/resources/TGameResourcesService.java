package com.telrilin.drbikes.server.protocol.resources;

/**
 * Outer name shared by the getGameResources and getPrices argument, result and field types.
 */
public final class TGameResourcesService {

}
