/*
 * Supplies a new RaceActionTupleScheme on each getScheme call. Both byte-taking constructors only
 * delegate to private no-argument ones.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RaceActionTupleSchemeFactory implements SchemeFactory {

    RaceActionTupleSchemeFactory(byte b) {
        this();
    }

    private RaceActionTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new RaceActionTupleScheme((byte) 0);
    }
}
