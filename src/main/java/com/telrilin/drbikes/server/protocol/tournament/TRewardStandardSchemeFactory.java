package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TRewardStandardScheme on every call; nothing is cached.
 */
final class TRewardStandardSchemeFactory implements SchemeFactory {
    private TRewardStandardSchemeFactory() {
    }

    TRewardStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new TRewardStandardScheme((byte) 0);
    }
}
