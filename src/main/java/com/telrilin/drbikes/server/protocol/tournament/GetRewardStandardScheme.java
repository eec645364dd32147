package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of the getReward arguments, holding only password as field 1.
 */
final class GetRewardStandardScheme extends StandardScheme {

  private GetRewardStandardScheme() {
  }

  GetRewardStandardScheme(byte marker) {
    this();
  }

  // Writes the args struct.
  @Override
  public final void a(TProtocol oprot, TBase base) throws TException {
    TTournamentRatingService$getReward_args struct = (TTournamentRatingService$getReward_args) base;
    // validate() is static and runs both before writing and after reading.
    TTournamentRatingService$getReward_args.validate();

    TStruct structDesc = TTournamentRatingService$getReward_args.STRUCT_DESC;
    oprot.a();
    // A null password is left out of the output entirely.
    if (struct.password != null) {
      oprot.a(TTournamentRatingService$getReward_args.PASSWORD_FIELD_DESC);
      oprot.a(struct.password);
    }
    oprot.c();
    oprot.b();
  }

  // Reads the args struct.
  @Override
  public final void b(TProtocol iprot, TBase base) throws TException {
    TTournamentRatingService$getReward_args struct = (TTournamentRatingService$getReward_args) base;
    iprot.e();
    while (true)
    {
      TField schemeField = iprot.g();
      // Field type 0 ends the struct, and nothing else stops this loop.
      if (schemeField.b == 0) { // STOP
        break;
      }
      switch (schemeField.c) {
        case 1: // PASSWORD
          // Field 1 is taken only with type 11 (string). Any other type is skipped through
          // TProtocolUtil.a so reading stays aligned.
          if (schemeField.b == 11) { // STRING
            struct.password = iprot.q();
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        default:
          // Unknown field ids are skipped the same way, so extra fields from the sender do not
          // fail the read.
          TProtocolUtil.a(iprot, schemeField.b);
      }
    }
    iprot.f();
    TTournamentRatingService$getReward_args.validate();
  }
}
