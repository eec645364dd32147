/*
 * Hands out a new PurchaseCollectibleArgsStandardScheme on every getScheme call; the byte passed
 * to the constructors carries no meaning.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseCollectibleArgsStandardSchemeFactory
    implements SchemeFactory
{

    @Override
    public final IScheme getScheme()
    {
        return new PurchaseCollectibleArgsStandardScheme((byte)0);
    }

    private PurchaseCollectibleArgsStandardSchemeFactory()
    {
    }

    PurchaseCollectibleArgsStandardSchemeFactory(byte byte0)
    {
        this();
    }
}
