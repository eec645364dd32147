package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetWorldTopResultTupleScheme on every call; nothing is cached.
 */
final class GetWorldTopResultTupleSchemeFactory implements SchemeFactory {
    private GetWorldTopResultTupleSchemeFactory() {
    }

    GetWorldTopResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetWorldTopResultTupleScheme((byte) 0);
    }
}
