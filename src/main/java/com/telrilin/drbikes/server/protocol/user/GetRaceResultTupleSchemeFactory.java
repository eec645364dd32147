/*
 * Supplies a fresh tuple-form scheme for the getRace result struct on every getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultTupleSchemeFactory implements SchemeFactory {
    private GetRaceResultTupleSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetRaceResultTupleSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultTupleScheme(
                (byte) 0);
    }


}
