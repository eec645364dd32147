/*
 * Supplies the tuple-protocol scheme for rating data: each getScheme call returns a new
 * RatingDataTupleScheme created through its package constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RatingDataTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new RatingDataTupleScheme((byte) 0);
    }

    private RatingDataTupleSchemeFactory() {
    }

    RatingDataTupleSchemeFactory(byte b) {
        this();
    }
}
