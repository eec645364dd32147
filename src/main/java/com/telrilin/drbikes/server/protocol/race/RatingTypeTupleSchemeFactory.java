/*
 * Supplies the tuple-protocol scheme for rating types: each getScheme call returns a fresh
 * RatingTypeTupleScheme, built through its package constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RatingTypeTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new RatingTypeTupleScheme((byte) 0);
    }

    private RatingTypeTupleSchemeFactory() {
    }

    RatingTypeTupleSchemeFactory(byte b) {
        this();
    }
}
