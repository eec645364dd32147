/*
 * Converts the watchAdd call result to and from Thrift's field-tagged encoding. The result holds a
 * TResourceContainer under field id 0 and a TDragRacingBEException under id 1. write emits
 * whichever of them is non-null, each through its own write method. read recreates whichever ids
 * arrive as structs and skips everything else. Both directions validate the result: write before
 * any output, and read after the stop marker.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class WatchAddResultStandardScheme extends StandardScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGameResourcesService$watchAdd_result add_result = (TGameResourcesService$watchAdd_result)struct;
    add_result.validate();

    TStruct structDesc = TGameResourcesService$watchAdd_result.STRUCT_DESC;
    prot.writeStructBegin(TGameResourcesService$watchAdd_result.STRUCT_DESC);
    // Each field is emitted only when it is non-null, so a result with neither set writes just the
    // stop field.
    if (add_result.success != null) {
      prot.writeFieldBegin(TGameResourcesService$watchAdd_result.SUCCESS_FIELD_DESC);
      add_result.success.write(prot);
    }
    if (add_result.dragRacingException != null) {
      prot.writeFieldBegin(TGameResourcesService$watchAdd_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
      add_result.dragRacingException.write(prot);
    }
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGameResourcesService$watchAdd_result add_result = (TGameResourcesService$watchAdd_result)struct;
    prot.readStructBegin();
    while (true) {
      TField field_desc = prot.readFieldBegin();
      if (field_desc.type == 0) {
        break;
      }
      switch (field_desc.id) {
        // Id 0 carries the success value and id 1 the exception. Both must arrive as type 12, the
        // struct code, or they are skipped and left unassigned.
        case 0:
          if (field_desc.type == 12) {
            add_result.success = new TResourceContainer();
            add_result.success.read(prot);
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 1:
          if (field_desc.type == 12) {
            add_result.dragRacingException = new TDragRacingBEException();
            add_result.dragRacingException.read(prot);
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        default: 
          TProtocolUtil.skip(prot, field_desc.type);
          break;
      }
    }
    prot.readStructEnd();
    add_result.validate();
  }
}
