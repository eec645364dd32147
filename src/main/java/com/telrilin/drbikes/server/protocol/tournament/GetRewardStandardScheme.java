/*
 * Converts the getReward args struct to and from Thrift's field-tagged standard encoding. write()
 * emits the struct header, then the password field only when it is non-null, then the stop marker.
 * read() loops over incoming fields until it meets stop type 0. It keeps field 1 as the password
 * and skips everything else, so fields this struct does not know are passed over.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetRewardStandardScheme extends StandardScheme {

  private GetRewardStandardScheme() {
  }

  GetRewardStandardScheme(byte marker) {
    this();
  }

  // Writes the args struct.
  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    TTournamentRatingService$getReward_args struct = (TTournamentRatingService$getReward_args) base;
    TTournamentRatingService$getReward_args.validate();

    TStruct structDesc = TTournamentRatingService$getReward_args.STRUCT_DESC;
    oprot.writeStructBegin(TTournamentRatingService$getReward_args.STRUCT_DESC);
    if (struct.password != null) {
      oprot.writeFieldBegin(TTournamentRatingService$getReward_args.PASSWORD_FIELD_DESC);
      oprot.writeString(struct.password);
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  // Reads the args struct.
  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    TTournamentRatingService$getReward_args struct = (TTournamentRatingService$getReward_args) base;
    iprot.readStructBegin();
    // Example: a stream holding field 2 of type 8 and then field 1 of type 11 skips the integer
    // and sets password. A stream holding only the stop byte leaves password untouched.
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) { // STOP
        break;
      }
      switch (schemeField.id) {
        case 1: // PASSWORD
          // Field 1 is taken only with type 11 (string). Any other type is skipped through
          // TProtocolUtil.skip so reading stays aligned.
          if (schemeField.type == 11) { // STRING
            struct.password = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
    }
    iprot.readStructEnd();
    // Validation runs after readStructEnd, so it sees the struct only once every field has been
    // consumed.
    TTournamentRatingService$getReward_args.validate();
  }
}
