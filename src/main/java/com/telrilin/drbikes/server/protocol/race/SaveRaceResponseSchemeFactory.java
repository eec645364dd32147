/*
 * Supplies the standard-protocol scheme for save-race responses: each getScheme call returns a new
 * SaveRaceResponseStandardScheme through its package constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new SaveRaceResponseStandardScheme((byte) 0);
    }

    private SaveRaceResponseSchemeFactory() {
    }

    SaveRaceResponseSchemeFactory(byte b) {
        this();
    }
}
