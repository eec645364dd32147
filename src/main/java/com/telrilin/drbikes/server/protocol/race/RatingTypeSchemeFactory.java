/*
 * Supplies the standard-protocol scheme for rating types: each getScheme call returns a new
 * RatingTypeStandardScheme, built through its package constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RatingTypeSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new RatingTypeStandardScheme((byte) 0);
    }

    private RatingTypeSchemeFactory() {
    }

    RatingTypeSchemeFactory(byte b) {
        this();
    }
}
