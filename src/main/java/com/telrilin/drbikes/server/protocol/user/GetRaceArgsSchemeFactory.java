/*
 * Supplies the standard scheme for the getRace argument struct, building a new scheme on every
 * call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceArgsSchemeFactory implements SchemeFactory {
    private GetRaceArgsSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetRaceArgsSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceArgsStandardScheme(
                (byte) 0);
    }


}
