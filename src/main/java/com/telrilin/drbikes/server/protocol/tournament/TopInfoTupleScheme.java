package com.telrilin.drbikes.server.protocol.tournament;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

/**
 * Tuple form: place and standing are always written, then a 1-bit mask for percent, then percent
 * itself if it is set.
 */
final class TopInfoTupleScheme extends TupleScheme {
  private TopInfoTupleScheme() {
  }

  TopInfoTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void b(TProtocol prot, TBase struct) throws TTransportException {
    TTournamentTopInfo tTournamentTopInfo;
    TTupleProtocol tTupleProtocol;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    tTournamentTopInfo.place = tTupleProtocol.o();
    tTournamentTopInfo.setPlaceIsSet();
    tTournamentTopInfo.standing = TopStanding.findByValue(tTupleProtocol.n());
    BitSet bitSet = tTupleProtocol.b(1);
    if (bitSet.get(0)) {
        tTournamentTopInfo.percent = tTupleProtocol.n();
        tTournamentTopInfo.setPercentIsSet();
    }
}

  @Override
  public final void a(TProtocol prot, TBase struct) throws TTransportException {
    TTournamentTopInfo tTournamentTopInfo;
    TTupleProtocol tTupleProtocol;
    tTournamentTopInfo = (TTournamentTopInfo)struct;
    tTupleProtocol = (TTupleProtocol)prot;
    tTupleProtocol.a(tTournamentTopInfo.place);
    // standing must be non-null before writing, because getValue is called on it without a check.
    tTupleProtocol.a(tTournamentTopInfo.standing.getValue());
    BitSet bitSet = new BitSet();
    if (tTournamentTopInfo.isSetPercent()) {
        bitSet.set(0);
    }
    tTupleProtocol.a(bitSet, 1);
    if (tTournamentTopInfo.isSetPercent()) {
        tTupleProtocol.a(tTournamentTopInfo.percent);
    }
}
}
