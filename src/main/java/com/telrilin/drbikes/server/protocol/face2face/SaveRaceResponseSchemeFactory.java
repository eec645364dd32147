/*
 * Hands out a new SaveRaceResponseStandardScheme for TFaceToFaceSaveRaceResponse on each call. The
 * byte constructor argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseSchemeFactory implements SchemeFactory {
    private SaveRaceResponseSchemeFactory() {
    }

    SaveRaceResponseSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceResponseStandardScheme((byte) 0);
    }
}
