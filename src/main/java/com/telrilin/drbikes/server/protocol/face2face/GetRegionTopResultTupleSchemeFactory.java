package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRegionTopResultTupleScheme on every call; nothing is cached.
 */
final class GetRegionTopResultTupleSchemeFactory implements SchemeFactory {
    private GetRegionTopResultTupleSchemeFactory() {
    }

    GetRegionTopResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRegionTopResultTupleScheme((byte) 0);
    }
}
