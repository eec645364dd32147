package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TTournamentService$getStages_result: a 2-bit mask of the fields that are set,
 * then those fields in id order.
 */
final class GetStagesResultTupleScheme extends TupleScheme {
    private GetStagesResultTupleScheme() {
    }

    GetStagesResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TTournamentService$getStages_result struct = (TTournamentService$getStages_result) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct.isSetDragRacingException()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetSuccess()) {
            oprot.writeI32(struct.success.size());
            for (Map.Entry<TRatingType, TournamentStage> _iter0 : struct.success.entrySet()) {
                _iter0.getKey().write(oprot);
                oprot.writeI32(_iter0.getValue().getValue());
            }
        }
        if (struct.isSetDragRacingException()) {
            struct.dragRacingException.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TTournamentService$getStages_result struct = (TTournamentService$getStages_result) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            TMap _map0 = new TMap((byte) 12, (byte) 8, iprot.readI32());
            struct.success = new HashMap<TRatingType, TournamentStage>(2 * _map0.size);
            for (int _i0 = 0; _i0 < _map0.size; ++_i0) {
                TRatingType _key0;
                TournamentStage _val0;
                _key0 = new TRatingType();
                _key0.read(iprot);
                _val0 = TournamentStage.findByValue(iprot.readI32());
                struct.success.put(_key0, _val0);
            }
        }
        if (incoming.get(1)) {
            struct.dragRacingException = new TDragRacingBEException();
            struct.dragRacingException.read(iprot);
        }
    }
}
