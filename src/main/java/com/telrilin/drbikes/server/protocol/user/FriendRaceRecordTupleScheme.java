/*
 * Encodes a friend race record in Thrift's tuple form, with every field written in a fixed order
 * and no presence bits: the userId, userName and country strings, then the statistic map, then the
 * rating integer. The map goes out as a 32-bit entry count followed by each key struct and its
 * value struct in turn, and read rebuilds it into a new HashMap. read and write must keep the same
 * order, since nothing in the stream names the fields.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class FriendRaceRecordTupleScheme extends TupleScheme {

  // read
  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TFriendRaceRecord friendRaceRecord = (TFriendRaceRecord) struct;
    TTupleProtocol tupleProtocol = (TTupleProtocol) iprot;
    friendRaceRecord.userId = tupleProtocol.readString();
    friendRaceRecord.userName = tupleProtocol.readString();
    friendRaceRecord.country = tupleProtocol.readString();

    // The count read here is wrapped in a TMap with struct key and value types only to hold the
    // size; no separate map header is read.
    TMap map = new TMap((byte) 12, (byte) 12, tupleProtocol.readI32());
    // Capacity is twice the count, so for example 3 entries get 6 slots and filling them does not
    // force a resize.
    friendRaceRecord.statistic = new HashMap<TRatingType, TRecord>(2 * map.size);
    for (int i = 0; i < map.size; ++i) {
      TRatingType key;
      TRecord value;
      key = new TRatingType();
          key.read(tupleProtocol);
      value = new TRecord();
          value.read(tupleProtocol);
      friendRaceRecord.statistic.put(key, value);
    }

    friendRaceRecord.rating = tupleProtocol.readI32();
    friendRaceRecord.setRatingIsSet();
  }

  // write
  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    TFriendRaceRecord friendRaceRecord = (TFriendRaceRecord) struct;
    TTupleProtocol tupleProtocol = (TTupleProtocol) oprot;
    tupleProtocol.writeString(friendRaceRecord.userId);
    tupleProtocol.writeString(friendRaceRecord.userName);
    tupleProtocol.writeString(friendRaceRecord.country);

    tupleProtocol.writeI32(friendRaceRecord.statistic.size());
    for (Map.Entry<TRatingType, TRecord> entry : friendRaceRecord.statistic.entrySet()) {
      entry.getKey().write(tupleProtocol);
      entry.getValue().write(tupleProtocol);
    }

    tupleProtocol.writeI32(friendRaceRecord.rating);

  }

}
