/*
 * Encodes and decodes the getRace arguments in Thrift's tuple form. Instead of field headers, a
 * two-bit presence set comes first, with bit 0 for password and bit 1 for rating type. Only the
 * values that are present follow, in that order.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class FaceToFaceRaceServiceGetRaceArgsTupleScheme extends TupleScheme {

    private FaceToFaceRaceServiceGetRaceArgsTupleScheme() {}

    FaceToFaceRaceServiceGetRaceArgsTupleScheme(byte unused) {
      this();
    }

    // Writes the struct to the protocol
    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
      TFaceToFaceRaceService$getRace_args struct = (TFaceToFaceRaceService$getRace_args) base;
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: with password set and rating type unset the bits are {0}, so the bitmap is
      // followed by the password string alone.
      BitSet optionals = new BitSet();
      if (struct.isSetPassword()) {
        optionals.set(0);
      }
      if (struct.isSetRatingType()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPassword()) {
        oprot.writeString(struct.password);
      }
      if (struct.isSetRatingType()) {
        struct.ratingType.write(oprot);
      }
    }

    // Reads the struct from the protocol
    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
      TFaceToFaceRaceService$getRace_args struct = (TFaceToFaceRaceService$getRace_args) base;
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reading trusts the bitmap: a cleared bit leaves that field on the struct as it was, and
      // nothing here calls validate.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.password = iprot.readString();
      }
      if (incoming.get(1)) {
        struct.ratingType = new TRatingType();
        struct.ratingType.read(iprot);
      }
    }
  }
