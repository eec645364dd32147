package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetWorldTopArgsTupleScheme on every call; nothing is cached.
 */
final class GetWorldTopArgsTupleSchemeFactory implements SchemeFactory {
    private GetWorldTopArgsTupleSchemeFactory() {
    }

    GetWorldTopArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetWorldTopArgsTupleScheme((byte) 0);
    }
}
