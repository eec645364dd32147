/*
 * Encodes and decodes a TFaceToFaceGetRaceResponse in Thrift's tuple form, which carries no field
 * ids, types or presence bits. Both fields are written and read in one fixed order: response data,
 * then user reduced points.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class FaceToFaceGetRaceResponseTupleScheme extends TupleScheme {

    private FaceToFaceGetRaceResponseTupleScheme() {}

    FaceToFaceGetRaceResponseTupleScheme(byte unused) {
      this();
    }

    // Writes the struct to the protocol
    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      TFaceToFaceGetRaceResponse struct = (TFaceToFaceGetRaceResponse) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // responseData must be non-null here, because it is written unconditionally with nothing to
      // mark it absent.
      struct.responseData.write(oprot);
      oprot.writeI32(struct.userReducedPoints);
    }

    // Reads the struct from the protocol
    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      TFaceToFaceGetRaceResponse struct = (TFaceToFaceGetRaceResponse) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reading must mirror the write order exactly; no validate call follows the read.
      struct.responseData = new TGetRaceResponseData();
      struct.responseData.read(iprot);
      struct.userReducedPoints = iprot.readI32();
      struct.setUserReducedPointsIsSet();
    }
  }
