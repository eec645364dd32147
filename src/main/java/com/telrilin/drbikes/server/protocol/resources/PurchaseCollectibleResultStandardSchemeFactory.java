/*
 * Hands out a new PurchaseCollectibleResultStandardScheme on every getScheme call; the byte passed
 * to the constructors carries no meaning.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseCollectibleResultStandardSchemeFactory
    implements SchemeFactory
{

    @Override
    public final IScheme getScheme()
    {
        return new PurchaseCollectibleResultStandardScheme((byte)0);
    }

    private PurchaseCollectibleResultStandardSchemeFactory()
    {
    }

    PurchaseCollectibleResultStandardSchemeFactory(byte byte0)
    {
        this();
    }
}
