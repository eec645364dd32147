package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reader and writer for TSyncService$getTime_result. Id 0 carries success and id 1 carries
 * unknownError.
 */
final class GetTimeResultStandardScheme extends StandardScheme {

  @Override
  public final void b(TProtocol iprot, TBase struct)
  throws TException
  {
    TSyncService$getTime_result result = (TSyncService$getTime_result)struct;
    iprot.e();
    for (;;)
    {
      TField field = iprot.g();
      if (field.b == 0) break;
      switch (field.c) {
      case 0:
        if (field.b != 10) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          result.success = iprot.o();
          // success is recorded as set separately from its value. The writer emits it only when
          // isSetSuccess holds, not by a null check.
          result.setSuccessSet();
        }break;
      case 1:
        if (field.b != 12) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          result.unknownError = new TDragRacingBEException();
          result.unknownError.a(iprot);
        }break;
      default:
        TProtocolUtil.a(iprot, field.b);
      }
    }
    iprot.f();
    // validate is called on the class rather than the instance, both after reading and before
    // writing.
    TSyncService$getTime_result.validate();
  }

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TException
  {
    TSyncService$getTime_result result = (TSyncService$getTime_result)struct;

    TSyncService$getTime_result.validate();

    TStruct structDesc = TSyncService$getTime_result.STRUCT_DESC;
    oprot.a();
    if (result.isSetSuccess()) {
      oprot.a(TSyncService$getTime_result.SUCCESS_FIELD_DESC);
      oprot.a(result.success);
    }
    // unknownError is written whenever it is non-null, whatever the state of success.
    if (result.unknownError != null) {
      oprot.a(TSyncService$getTime_result.UNKNOWN_ERROR_FIELD_DESC);
      result.unknownError.b(oprot);
    }
    oprot.c();
    oprot.b();
  }

  private GetTimeResultStandardScheme() { }

  GetTimeResultStandardScheme(byte ignored) {
    this();
  }
}
