/*
 * Encodes and decodes the getRace call arguments, password and rating type, in Thrift's
 * field-tagged form. Reading matches fields by id until STOP, skips unknown ids and fields with
 * the wrong type, and then calls validate. Writing validates first and emits only the fields that
 * are non-null, so an absent argument does not appear on the wire.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class FaceToFaceRaceServiceGetRaceArgsStandardScheme extends StandardScheme {

    private FaceToFaceRaceServiceGetRaceArgsStandardScheme() {}

    FaceToFaceRaceServiceGetRaceArgsStandardScheme(byte unused) {
      this();
    }

    // Reads the struct from the protocol
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      TFaceToFaceRaceService$getRace_args struct = (TFaceToFaceRaceService$getRace_args) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PASSWORD
            if (schemeField.type == TType.STRING) {
              // No separate set flag is needed here, because a non-null password itself shows that
              // the field arrived.
              struct.password = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RATING_TYPE
            if (schemeField.type == TType.STRUCT) {
              // The nested rating type reads its own fields from the same protocol, replacing any
              // earlier value.
              struct.ratingType = new TRatingType();
              struct.ratingType.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        
      }
      iprot.readStructEnd();

      // Validation follows readStructEnd, so the input is fully consumed before any validation
      // error is thrown.
      struct.validate();
    }

    // Writes the struct to the protocol
    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      TFaceToFaceRaceService$getRace_args struct = (TFaceToFaceRaceService$getRace_args) base;
      struct.validate();

      TStruct structDesc = TFaceToFaceRaceService$getRace_args.structDesc;
      oprot.writeStructBegin(TFaceToFaceRaceService$getRace_args.structDesc);
      // Both arguments are null-checked, so a struct with neither set writes only the struct
      // framing and the stop marker.
      if (struct.password != null) {
        oprot.writeFieldBegin(TFaceToFaceRaceService$getRace_args.PASSWORD_FIELD_DESC);
        oprot.writeString(struct.password);
      }
      if (struct.ratingType != null) {
        oprot.writeFieldBegin(TFaceToFaceRaceService$getRace_args.RATING_TYPE_FIELD_DESC);
        struct.ratingType.write(oprot);
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
