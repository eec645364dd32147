/*
 * Converts the addFriend call arguments, password and playerName, to and from Thrift's standard
 * field-tagged encoding. read consumes fields until the stop marker, taking id 1 as password and
 * id 2 as playerName when each arrives as a string, and skipping all other fields. write emits
 * only the non-null fields and then the stop marker. Validation runs after reading and before
 * writing.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class FriendsServiceAddFriendArgsStandardScheme extends StandardScheme {

  private FriendsServiceAddFriendArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  FriendsServiceAddFriendArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    TFriendsService$addFriend_args struct$ = (TFriendsService$addFriend_args) struct;
    iprot.readStructBegin();
    // The loop has no bound of its own and ends only when readFieldBegin returns a STOP field.
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) { 
        break;
      }
      // Ids, not arrival order, decide the target, so fields 2 then 1 read the same as 1 then 2.
      switch (schemeField.id) {
        case 1:
          // A password sent with a non-string type is skipped, which leaves password as it was
          // before the read.
          if (schemeField.type == TType.STRING) {
            struct$.password = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct$.playerName = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped whole, so a peer that sends extra fields can still be read.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
    }
    iprot.readStructEnd();
    TFriendsService$addFriend_args.validate();
  }

  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    TFriendsService$addFriend_args struct$ = (TFriendsService$addFriend_args) struct;
    TFriendsService$addFriend_args.validate();
    TStruct structDesc = TFriendsService$addFriend_args.STRUCT_DESC;
    oprot.writeStructBegin(TFriendsService$addFriend_args.STRUCT_DESC);
    // Null fields produce no bytes at all, so a null password reads back as unset on the other
    // side.
    if (struct$.password != null) {
      oprot.writeFieldBegin(TFriendsService$addFriend_args.PASSWORD_FIELD_DESC);
      oprot.writeString(struct$.password);
    }
    if (struct$.playerName != null) {
      oprot.writeFieldBegin(TFriendsService$addFriend_args.PLAYER_NAME_FIELD_DESC);
      oprot.writeString(struct$.playerName);
    }
    // The stop marker ends the struct for the reader's loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
