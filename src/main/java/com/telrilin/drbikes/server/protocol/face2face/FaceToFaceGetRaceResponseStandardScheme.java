/*
 * Encodes and decodes a TFaceToFaceGetRaceResponse in Thrift's field-tagged form. Reading loops
 * over field headers until STOP, fills the response data (id 1) and the user reduced points (id
 * 2), skips anything else, and then calls validate. Writing calls validate before emitting
 * anything, then writes the fields in id order and a stop marker.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class FaceToFaceGetRaceResponseStandardScheme extends StandardScheme {

    private FaceToFaceGetRaceResponseStandardScheme() {}

    FaceToFaceGetRaceResponseStandardScheme(byte unused) {
      this();
    }

    // Reads the struct from the protocol
    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
      TFaceToFaceGetRaceResponse struct = (TFaceToFaceGetRaceResponse) base;
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatch by field id lets fields arrive in any order, and unknown ids are skipped
        // instead of failing the read.
        switch (schemeField.id) {
          case 1: // RESPONSE_DATA
            if (schemeField.type == TType.STRUCT) {
              // A fresh TGetRaceResponseData is created for each occurrence, replacing any earlier
              // value, and it reads its own nested fields from the same protocol.
              struct.responseData = new TGetRaceResponseData();
              struct.responseData.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_REDUCED_POINTS
            if (schemeField.type == TType.I32) {
              struct.userReducedPoints = iprot.readI32();
              // The int has no null, so its arrival is recorded by a separate set call.
              struct.setUserReducedPointsIsSet();
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        
      }
      iprot.readStructEnd();

      // Validation follows readStructEnd, so the whole struct is consumed from the input even when
      // validation then throws.
      struct.validate();
    }

    // Writes the struct to the protocol
    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
      TFaceToFaceGetRaceResponse struct = (TFaceToFaceGetRaceResponse) base;
      struct.validate();

      TStruct structDesc = TFaceToFaceGetRaceResponse.STRUCT_DESC;
      oprot.writeStructBegin(TFaceToFaceGetRaceResponse.STRUCT_DESC);
      // responseData is omitted when null, while userReducedPoints is always written, whether set
      // or not.
      if (struct.responseData != null) {
        oprot.writeFieldBegin(TFaceToFaceGetRaceResponse.RESPONSE_DATA_FIELD_DESC);
        struct.responseData.write(oprot);
      }
      oprot.writeFieldBegin(TFaceToFaceGetRaceResponse.USER_REDUCED_POINTS_FIELD_DESC);
      oprot.writeI32(struct.userReducedPoints);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
