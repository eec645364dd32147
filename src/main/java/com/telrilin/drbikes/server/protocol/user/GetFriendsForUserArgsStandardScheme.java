/*
 * Reads and writes the getFriendsForUser arguments in Thrift's field-tagged form, where each field
 * carries its id and type. The only field handled is password, with id 1 and type string. read
 * loops until STOP, ends every field with readFieldEnd, then calls validate on the argument type.
 * write validates first and emits password only when it is non-null, followed by the STOP marker.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetFriendsForUserArgsStandardScheme extends StandardScheme<TFriendsService$getFriendsForUser_args> {

  @Override
  public final void read(TProtocol pProt, TFriendsService$getFriendsForUser_args pStruct) throws TException {
    TField lField;
    pProt.readStructBegin();
    while (true) {
      lField = pProt.readFieldBegin();
      if (lField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (lField.id) {
        case 1:
          // A field 1 that is not a STRING is skipped, so password keeps its earlier value.
          if (lField.type == org.apache.thrift.protocol.TType.STRING) {
            pStruct.password = pProt.readString();
          } else {
            TProtocolUtil.skip(pProt, lField.type);
          }
          break;
        // Any other id is skipped whole, so an unexpected field does not break the read.
        default:
          TProtocolUtil.skip(pProt, lField.type);
      }
      pProt.readFieldEnd();
    }
    pProt.readStructEnd();
    TFriendsService$getFriendsForUser_args.validate();
  }

  private GetFriendsForUserArgsStandardScheme() {}

  GetFriendsForUserArgsStandardScheme(byte b) {
    this();
  }

  @Override
  public final void write(TProtocol pProt, TFriendsService$getFriendsForUser_args pStruct) throws TException {
    TFriendsService$getFriendsForUser_args.validate();
    TStruct lStruct = TFriendsService$getFriendsForUser_args.STRUCT_DESC;
    pProt.writeStructBegin(TFriendsService$getFriendsForUser_args.STRUCT_DESC);
    if (pStruct.password != null) {
      pProt.writeFieldBegin(TFriendsService$getFriendsForUser_args.PASSWORD_FIELD_DESC);
      pProt.writeString(pStruct.password);
      pProt.writeFieldEnd();
    }
    pProt.writeFieldStop();
    pProt.writeStructEnd();
  }

}
