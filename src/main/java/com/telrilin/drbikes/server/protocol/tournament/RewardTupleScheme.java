/*
 * Reads and writes a TReward in Thrift's tuple form. week goes out as a bare i32 with no presence
 * bit. A one-bit mask then says whether a nested TTournamentTopInfo follows. Reader and writer
 * must handle these values in the same order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RewardTupleScheme extends TupleScheme {
  private RewardTupleScheme() {
  }

  RewardTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TReward tReward;
    TTupleProtocol tTupleProtocol;
    tReward = (TReward)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    tReward.week = tTupleProtocol.readI32();
    // week has no mask bit, so once read it is always flagged as set.
    tReward.setWeekIsSet();
    BitSet bitSet = tTupleProtocol.readBitSet(1);
    // A cleared bit 0 leaves topInfo as it was rather than nulling it, so a reused struct keeps
    // any earlier value.
    if (bitSet.get(0)) {
        tReward.topInfo = new TTournamentTopInfo();
        tReward.topInfo.read(tTupleProtocol);
    }
}

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TReward tReward;
    TTupleProtocol tTupleProtocol;
    tReward = (TReward)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    // week precedes the mask here and in read, and moving either one breaks decoding.
    tTupleProtocol.writeI32(tReward.week);
    BitSet bitSet = new BitSet();
    if (tReward.isSetTopInfo()) {
        bitSet.set(0);
    }
    tTupleProtocol.writeBitSet(bitSet, 1);
    if (tReward.isSetTopInfo()) {
        tReward.topInfo.write(tTupleProtocol);
    }
}
}
