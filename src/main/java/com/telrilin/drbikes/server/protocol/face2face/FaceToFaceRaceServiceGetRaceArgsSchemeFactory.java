/*
 * Hands out a new field-tagged standard scheme for the getRace call arguments on every getScheme
 * call, so callers never share a scheme instance.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class FaceToFaceRaceServiceGetRaceArgsSchemeFactory implements SchemeFactory {
    private FaceToFaceRaceServiceGetRaceArgsSchemeFactory() {}

    FaceToFaceRaceServiceGetRaceArgsSchemeFactory(byte unused) {
      this();
    }

    @Override
    public final IScheme getScheme() {
      return new FaceToFaceRaceServiceGetRaceArgsStandardScheme((byte) 0);
    }
  }
