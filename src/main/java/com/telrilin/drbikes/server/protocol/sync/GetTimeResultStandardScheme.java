/*
 * Encodes and decodes a getTime result in Thrift's standard tagged form. It carries a 64-bit
 * success value under id 0 or a TDragRacingBEException under id 1. read loops over fields until a
 * stop marker, stores those with the expected type code, skips the rest and then calls validate().
 * write calls validate() and emits only the members that are present.
 */
package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetTimeResultStandardScheme extends StandardScheme {

  @Override
  public final void read(TProtocol iprot, TBase struct)
  throws TException
  {
    TSyncService$getTime_result result = (TSyncService$getTime_result)struct;
    iprot.readStructBegin();
    for (;;)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) break;
      switch (field.id) {
      case 0:
        if (field.type != 10) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          result.success = iprot.readI64();
          // success is a primitive long, so this isset flag, not a null check, records that id 0
          // arrived; write depends on it.
          result.setSuccessIsSet();
        }break;
      case 1:
        if (field.type != 12) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          result.unknownError = new TDragRacingBEException();
          result.unknownError.read(iprot);
        }break;
      default:
        TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
    TSyncService$getTime_result.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException
  {
    TSyncService$getTime_result result = (TSyncService$getTime_result)struct;

    TSyncService$getTime_result.validate();

    TStruct structDesc = TSyncService$getTime_result.STRUCT_DESC;
    oprot.writeStructBegin(TSyncService$getTime_result.STRUCT_DESC);
    // The flag decides, not the value: a success of 0 that was read is still written, while a
    // never-set one is left off.
    if (result.isSetSuccess()) {
      oprot.writeFieldBegin(TSyncService$getTime_result.SUCCESS_FIELD_DESC);
      oprot.writeI64(result.success);
    }
    if (result.unknownError != null) {
      oprot.writeFieldBegin(TSyncService$getTime_result.UNKNOWN_ERROR_FIELD_DESC);
      result.unknownError.write(oprot);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  private GetTimeResultStandardScheme() { }

  /**
   * This is the only constructor visible outside the class; the byte is not read.
   */
  GetTimeResultStandardScheme(byte ignored) {
    this();
  }
}
