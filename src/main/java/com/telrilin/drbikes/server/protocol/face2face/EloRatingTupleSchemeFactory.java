/*
 * Hands out a new EloRatingTupleScheme on each getScheme call. The byte constructor ignores its
 * argument and lets same-package code create the factory.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class EloRatingTupleSchemeFactory implements SchemeFactory {
    private EloRatingTupleSchemeFactory() {
    }

    EloRatingTupleSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new EloRatingTupleScheme((byte) 0);
    }
}
