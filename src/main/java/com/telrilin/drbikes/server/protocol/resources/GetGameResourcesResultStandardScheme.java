package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TGameResourcesService$getGameResources_result: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class GetGameResourcesResultStandardScheme extends StandardScheme<TGameResourcesService$getGameResources_result> {

  private GetGameResourcesResultStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetGameResourcesResultStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TGameResourcesService$getGameResources_result struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 0: // SUCCESS
          if (schemeField.type == TType.STRUCT) {
            struct.success = new TResourceContainer();
            struct.success.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1: // DRAG_RACING_EXCEPTION
          if (schemeField.type == TType.STRUCT) {
            struct.dragRacingException = new TDragRacingBEException();
            struct.dragRacingException.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, TGameResourcesService$getGameResources_result struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(TGameResourcesService$getGameResources_result.STRUCT_DESC);
    if (struct.isSetSuccess()) {
      oprot.writeFieldBegin(TGameResourcesService$getGameResources_result.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.isSetDragRacingException()) {
      oprot.writeFieldBegin(TGameResourcesService$getGameResources_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
      struct.dragRacingException.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
