/*
 * Hands out a new PurchaseCollectibleArgsTupleScheme on every getScheme call; the byte passed to
 * the constructors carries no meaning.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PurchaseCollectibleArgsTupleSchemeFactory
    implements SchemeFactory
{

    @Override
    public final IScheme getScheme()
    {
        return new PurchaseCollectibleArgsTupleScheme((byte)0);
    }

    private PurchaseCollectibleArgsTupleSchemeFactory()
    {
    }

    PurchaseCollectibleArgsTupleSchemeFactory(byte byte0)
    {
        this();
    }
}
