/*
 * Converts TFriendsGetRaceResponse to and from Thrift's tuple encoding, which writes no field ids,
 * types or stop marker, so both sides must agree on the layout. No presence bit set is written.
 * raceResponse is written unconditionally and is always read back into a new TGetRaceResponseData.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class FriendsGetRaceResponseTupleScheme extends TupleScheme {

  private FriendsGetRaceResponseTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  FriendsGetRaceResponseTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TFriendsGetRaceResponse struct$ = (TFriendsGetRaceResponse) struct;
    TTupleProtocol oprot$ = (TTupleProtocol) prot;
    // No null check precedes this call, so raceResponse must be set before write is called.
    struct$.raceResponse.write(oprot$);
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TFriendsGetRaceResponse struct$ = (TFriendsGetRaceResponse) struct;
    TTupleProtocol iprot$ = (TTupleProtocol) iprot;
    // A new object is created before reading, so any value already held in raceResponse is
    // discarded.
    struct$.raceResponse = new TGetRaceResponseData();
    struct$.raceResponse.read(iprot$);
  }

}
