/*
 * Supplies the standard-protocol scheme for rating data: each getScheme call returns a new
 * RatingDataStandardScheme, built through its package constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RatingDataSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new RatingDataStandardScheme((byte) 0);
    }

    private RatingDataSchemeFactory() {
    }

    RatingDataSchemeFactory(byte b) {
        this();
    }
}
