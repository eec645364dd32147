/*
 * Reads and writes a TGold, a wrapper around one nested TResource, with Thrift's field-tagged
 * encoding. write validates the struct, emits field 1 only when the resource is non-null, and lets
 * TResource.write produce its bytes. read builds a new TResource for field 1, lets it consume its
 * own bytes, and validates after the stop marker.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GoldStandardScheme extends StandardScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGold gold = (TGold)struct;
    gold.validate();

    TStruct structDesc = TGold.STRUCT_DESC;
    prot.writeStructBegin(TGold.STRUCT_DESC);
    if (gold.resource != null) {
      prot.writeFieldBegin(TGold.RESOURCE_FIELD_DESC);
      gold.resource.write(prot);
    }
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGold gold = (TGold)struct;
    prot.readStructBegin();
    while (true) {
      TField field_desc = prot.readFieldBegin();
      if (field_desc.type == 0) {
        break;
      }
      switch (field_desc.id) {
        case 1: 
          // Type 12 is Thrift's struct code. Anything else arriving under id 1 is skipped instead
          // of parsed, which leaves resource unassigned.
          if (field_desc.type == 12) {
            gold.resource = new TResource();
            gold.resource.read(prot);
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
    gold.validate();
  }
}
