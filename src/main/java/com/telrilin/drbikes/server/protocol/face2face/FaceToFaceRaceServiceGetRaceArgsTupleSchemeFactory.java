/*
 * Hands out a new tuple scheme for the getRace call arguments on every getScheme call; that form
 * puts a presence bitmap before the values instead of using field headers.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class FaceToFaceRaceServiceGetRaceArgsTupleSchemeFactory implements SchemeFactory {
    private FaceToFaceRaceServiceGetRaceArgsTupleSchemeFactory() {}

    FaceToFaceRaceServiceGetRaceArgsTupleSchemeFactory(byte unused) {
      this();
    }

    @Override
    public final IScheme getScheme() {
      return new FaceToFaceRaceServiceGetRaceArgsTupleScheme((byte) 0);
    }
  }
