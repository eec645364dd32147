/*
 * Encodes and decodes TRecord in Thrift's field-tagged standard form, where each value carries its
 * id and type so a reader can step over anything it does not recognise. write validates, then
 * emits bikeId and time unconditionally. read loops over tagged fields until the STOP marker,
 * fills the two known ids, and validates the finished struct.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

final class RecordStandardScheme extends StandardScheme<TRecord> {

  @Override
  public final void write(TProtocol oprot, TRecord struct)
      throws TException {
    struct.validate();
    TStruct structDesc = TRecord.structDesc;
    oprot.writeStructBegin(TRecord.structDesc);
    oprot.writeFieldBegin(TRecord.bikeIdFieldDesc);
    oprot.writeI32(struct.bikeId);
    oprot.writeFieldBegin(TRecord.timeFieldDesc);
    oprot.writeI32(struct.time);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol iprot, TRecord struct) throws TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    // Fields may arrive in any order; if an id appears twice, the later value overwrites the
    // earlier one.
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Ids 1 and 3 map to bikeId and time. Any other id, including 2, is skipped whole, which
      // leaves the stream at the next field header.
      switch (schemeField.id) {
        case 1: {
          if (schemeField.type == TType.I32) {
            struct.bikeId = iprot.readI32();
            // The flag marks bikeId as received, since an int field has no null state to show
            // absence.
            struct.setBikeIdIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        case 3: {
          if (schemeField.type == TType.I32) {
            struct.time = iprot.readI32();
            struct.setTimeIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        }
        default: {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
      }
    }
    iprot.readStructEnd();
    // Because this check runs after the loop, a missing field is reported only once the whole
    // struct has been consumed.
    struct.validate();
  }

  private RecordStandardScheme() {
  }

  RecordStandardScheme(byte b) {
    this();
  }
}
