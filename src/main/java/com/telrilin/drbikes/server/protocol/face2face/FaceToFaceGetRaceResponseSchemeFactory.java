/*
 * Hands out a new field-tagged standard scheme for TFaceToFaceGetRaceResponse on every getScheme
 * call, so callers never share a scheme instance.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class FaceToFaceGetRaceResponseSchemeFactory implements SchemeFactory {
    private FaceToFaceGetRaceResponseSchemeFactory() {}

    FaceToFaceGetRaceResponseSchemeFactory(byte unused) {
      this();
    }

    @Override
    public final IScheme getScheme() {
      return new FaceToFaceGetRaceResponseStandardScheme((byte) 0);
    }
  }
