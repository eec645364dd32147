/*
 * Hands out a new tuple scheme for TFaceToFaceGetRaceResponse on every getScheme call; the tuple
 * form carries only values in a fixed order, without field ids.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class FaceToFaceGetRaceResponseTupleSchemeFactory implements SchemeFactory {
    private FaceToFaceGetRaceResponseTupleSchemeFactory() {}

    FaceToFaceGetRaceResponseTupleSchemeFactory(byte unused) {
      this();
    }

    @Override
    public final IScheme getScheme() {
      return new FaceToFaceGetRaceResponseTupleScheme((byte) 0);
    }
  }
