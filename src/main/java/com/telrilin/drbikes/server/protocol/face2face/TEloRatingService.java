package com.telrilin.drbikes.server.protocol.face2face;

/**
 * Has no members; it only prefixes the names of the getRegionTop and getWorldTop argument and
 * result types.
 */
public final class TEloRatingService
{
}
