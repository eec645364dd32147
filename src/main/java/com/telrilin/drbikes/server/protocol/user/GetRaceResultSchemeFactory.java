/*
 * Supplies the standard scheme for the getRace result struct, creating a new scheme on every call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultSchemeFactory implements SchemeFactory {
    private GetRaceResultSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetRaceResultSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultStandardScheme(
                (byte) 0);
    }


}
