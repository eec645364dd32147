package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TTournamentService$saveRace_args (1 password, 2 race, 4 time). Unknown
 * or mistyped fields are skipped.
 */
final class SaveRaceArgsStandardScheme extends StandardScheme {
    private SaveRaceArgsStandardScheme() {
    }

    SaveRaceArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TTournamentService$saveRace_args struct = (TTournamentService$saveRace_args) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1: // PASSWORD
                    if (schemeField.type == (byte) 11) {
                        struct.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // RACE
                    if (schemeField.type == (byte) 12) {
                        struct.race = new TRaceData();
                        struct.race.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // TIME
                    if (schemeField.type == (byte) 8) {
                        struct.time = iprot.readI32();
                        struct.setTimeSet();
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
        TTournamentService$saveRace_args struct = (TTournamentService$saveRace_args) base;
        struct.validate();

        oprot.writeStructBegin(TTournamentService$saveRace_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TTournamentService$saveRace_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
            oprot.writeFieldEnd();
        }
        if (struct.race != null) {
            oprot.writeFieldBegin(TTournamentService$saveRace_args.RACE_FIELD_DESC);
            struct.race.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(TTournamentService$saveRace_args.TIME_FIELD_DESC);
        oprot.writeI32(struct.time);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
