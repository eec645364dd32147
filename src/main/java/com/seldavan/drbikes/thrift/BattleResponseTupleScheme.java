/*
 * Serializes a BattleResponse in Thrift's tuple form: a 4-bit mask recording which members are set
 * comes first, then only those values, in the fixed order battleType, race, name, uid. No field
 * ids or types are written, so read must take the same mask width and the same order.
 */
package com.seldavan.drbikes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class BattleResponseTupleScheme extends TupleScheme
{
  private BattleResponseTupleScheme() {}

  BattleResponseTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(TProtocol prot, TBase base)
    throws TException
  {
    BattleResponse struct = (BattleResponse) base;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Bit i marks member i as set; for example, with only name and uid set, bits 2 and 3 are on
    // and just a string and an i64 follow the mask.
    BitSet optionals = new BitSet();
    if (struct.isSetBattleType()) optionals.set(0);
    if (struct.isSetRace()) optionals.set(1);
    if (struct.isSetName()) optionals.set(2);
    if (struct.isSetUid()) optionals.set(3);
    oprot.writeBitSet(optionals, 4);
    if (struct.isSetBattleType())
      oprot.writeI32(struct.battleType.getValue());
    if (struct.isSetRace())
      oprot.writeBinary(struct.race);
    if (struct.isSetName())
      oprot.writeString(struct.name);
    if (struct.isSetUid())
      oprot.writeI64(struct.uid);
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException
  {
    BattleResponse struct = (BattleResponse) base;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Width 4 must match the width given to writeBitSet, or every value after the mask is misread.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.battleType = BattleType.findByValue(iprot.readI32());
      struct.setBattleTypeIsSet(true);
    }
    if (incoming.get(1)) {
      struct.race = iprot.readBinary();
      struct.setRaceIsSet(true);
    }
    if (incoming.get(2)) {
      struct.name = iprot.readString();
      struct.setNameIsSet(true);
    }
    if (incoming.get(3)) {
      struct.uid = iprot.readI64();
      struct.setUidIsSet(true);
    }
  }
}
