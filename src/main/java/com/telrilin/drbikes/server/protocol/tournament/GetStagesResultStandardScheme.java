package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TTournamentService$getStages_result (0 success, 1 dragRacingException).
 * Unknown or mistyped fields are skipped.
 */
final class GetStagesResultStandardScheme extends StandardScheme {
    private GetStagesResultStandardScheme() {
    }

    GetStagesResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TTournamentService$getStages_result struct = (TTournamentService$getStages_result) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 0: // SUCCESS
                    if (schemeField.type == (byte) 13) {
                        TMap _map0 = iprot.readMapBegin();
                        struct.success = new HashMap<TRatingType, TournamentStage>(2 * _map0.size);
                        for (int _i0 = 0; _i0 < _map0.size; ++_i0) {
                            TRatingType _key0;
                            TournamentStage _val0;
                            _key0 = new TRatingType();
                            _key0.read(iprot);
                            _val0 = TournamentStage.findByValue(iprot.readI32());
                            struct.success.put(_key0, _val0);
                        }
                        iprot.readMapEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 1: // DRAG_RACING_EXCEPTION
                    if (schemeField.type == (byte) 12) {
                        struct.dragRacingException = new TDragRacingBEException();
                        struct.dragRacingException.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        struct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
        TTournamentService$getStages_result struct = (TTournamentService$getStages_result) base;
        struct.validate();

        oprot.writeStructBegin(TTournamentService$getStages_result.STRUCT_DESC);
        if (struct.success != null) {
            oprot.writeFieldBegin(TTournamentService$getStages_result.SUCCESS_FIELD_DESC);
            oprot.writeMapBegin(new TMap((byte) 12, (byte) 8, struct.success.size()));
            for (Map.Entry<TRatingType, TournamentStage> _iter0 : struct.success.entrySet()) {
                _iter0.getKey().write(oprot);
                oprot.writeI32(_iter0.getValue().getValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if (struct.dragRacingException != null) {
            oprot.writeFieldBegin(TTournamentService$getStages_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            struct.dragRacingException.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
