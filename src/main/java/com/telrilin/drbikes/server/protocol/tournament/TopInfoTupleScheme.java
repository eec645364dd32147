/*
 * Tuple-protocol codec for TTournamentTopInfo. place (i64) and standing (its i32 enum value) come
 * first with no presence bits. A one-bit mask then says whether percent follows as an i32. read
 * mirrors that order exactly, because nothing in the stream names the fields.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TopInfoTupleScheme extends TupleScheme {
  private TopInfoTupleScheme() {
  }

  TopInfoTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TTournamentTopInfo tTournamentTopInfo;
    TTupleProtocol tTupleProtocol;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    tTournamentTopInfo.place = tTupleProtocol.readI64();
    tTournamentTopInfo.setPlaceIsSet();
    tTournamentTopInfo.standing = TopStanding.findByValue(tTupleProtocol.readI32());
    // Only percent is optional here. With bit 0 clear, nothing follows the mask, and percent keeps
    // its earlier value and flag.
    BitSet bitSet = tTupleProtocol.readBitSet(1);
    if (bitSet.get(0)) {
        tTournamentTopInfo.percent = tTupleProtocol.readI32();
        tTournamentTopInfo.setPercentIsSet();
    }
}

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TTournamentTopInfo tTournamentTopInfo;
    TTupleProtocol tTupleProtocol;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    // Writing place and then standing matches the readI64-then-readI32 order in read. Swapping
    // them would misread both values.
    tTupleProtocol.writeI64(tTournamentTopInfo.place);
    tTupleProtocol.writeI32(tTournamentTopInfo.standing.getValue());
    BitSet bitSet = new BitSet();
    if (tTournamentTopInfo.isSetPercent()) {
        bitSet.set(0);
    }
    tTupleProtocol.writeBitSet(bitSet, 1);
    if (tTournamentTopInfo.isSetPercent()) {
        tTupleProtocol.writeI32(tTournamentTopInfo.percent);
    }
}
}
