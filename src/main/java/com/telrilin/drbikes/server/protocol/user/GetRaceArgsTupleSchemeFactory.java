/*
 * Supplies a fresh tuple-form scheme for the getRace argument struct on every getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceArgsTupleSchemeFactory implements SchemeFactory {
    private GetRaceArgsTupleSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetRaceArgsTupleSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceArgsTupleScheme(
                (byte) 0);
    }


}
