/*
 * Hands out a new PurchaseCollectibleResultTupleScheme on every getScheme call; the byte passed to
 * the constructors carries no meaning.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseCollectibleResultTupleSchemeFactory
    implements SchemeFactory
{

    @Override
    public final IScheme getScheme()
    {
        return new PurchaseCollectibleResultTupleScheme((byte)0);
    }

    private PurchaseCollectibleResultTupleSchemeFactory()
    {
    }

    PurchaseCollectibleResultTupleSchemeFactory(byte byte0)
    {
        this();
    }
}
