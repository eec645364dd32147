package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRegionTopArgsTupleScheme on every call; nothing is cached.
 */
final class GetRegionTopArgsTupleSchemeFactory implements SchemeFactory {
    private GetRegionTopArgsTupleSchemeFactory() {
    }

    GetRegionTopArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRegionTopArgsTupleScheme((byte) 0);
    }
}
