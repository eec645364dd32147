/*
 * Hands out a new BinFileResponseTupleScheme on each getScheme call; the byte passed to the
 * constructor carries no value and is ignored.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BinFileResponseTupleSchemeFactory implements SchemeFactory {
    private BinFileResponseTupleSchemeFactory() {}

    BinFileResponseTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new BinFileResponseTupleScheme((byte) 0);
    }
}
