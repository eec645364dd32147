/*
 * Reads and writes the saveRace arguments (password string, race struct, time integer) in Thrift's
 * standard field-tagged form. read loops over tagged fields until a STOP marker, matches each by
 * id and expected wire type, skips anything else and then validates. write validates first and
 * emits the members in id order 1 to 3 before the STOP marker.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceArgsStandardScheme extends StandardScheme {

    private SaveRaceArgsStandardScheme() {}

    SaveRaceArgsStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_args struct1 = (TBetAndRaceRaceService$saveRace_args) struct;
        TField schemeField;
        prot.readStructBegin();
        while (true) {
            schemeField = prot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            // Ids 1, 2 and 3 map to password, race and time; a known id with the wrong wire type,
            // for example time sent as a string, is skipped rather than failing and leaves that
            // member unset.
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == TType.STRING) {
                        struct1.password = prot.readString();

                        continue;
                    } else {
                        TProtocolUtil.skip(prot, schemeField.type);
                        continue;
                    }
                case 2:
                    if (schemeField.type == TType.STRUCT) {
                        struct1.race = new TRaceData();
                        (struct1.race).read(prot);

                        continue;
                    } else {
                        TProtocolUtil.skip(prot, schemeField.type);
                        continue;
                    }
                case 3:
                    if (schemeField.type == TType.I32) {
                        struct1.time = prot.readI32();
                        // time is a primitive int, so its presence is recorded through
                        // setTimeIsSet rather than by a null check.
                        struct1.setTimeIsSet();

                        continue;
                    } else {
                        TProtocolUtil.skip(prot, schemeField.type);
                        continue;
                    }
                // Unknown ids are skipped whole, so a sender with extra fields can still be read
                // and the loop stays aligned on field boundaries.
                default:
                    TProtocolUtil.skip(prot, schemeField.type);
                    continue;
            }
        }
        prot.readStructEnd();
        // Validation runs only after the whole struct is consumed, so if it throws, the stream is
        // already past the struct end.
        struct1.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_args struct1 = (TBetAndRaceRaceService$saveRace_args) struct;
        struct1.validate();

        TStruct struct_desc = TBetAndRaceRaceService$saveRace_args.STRUCT_DESC;
        oprot.writeStructBegin(TBetAndRaceRaceService$saveRace_args.STRUCT_DESC);
        // Object members are written only when non-null; an absent password or race is simply left
        // out of the stream.
        if (struct1.password != null) {
            TField field = TBetAndRaceRaceService$saveRace_args.PASSWORD_FIELD_DESC;
            oprot.writeFieldBegin(field);
            oprot.writeString(struct1.password);
        }
        if (struct1.race != null) {
            TField field = TBetAndRaceRaceService$saveRace_args.RACE_FIELD_DESC;
            oprot.writeFieldBegin(field);
            (struct1.race).write(oprot);
        }
        // time has no null state, so it is always written with whatever value it holds, even if it
        // was never set.
        TField field = TBetAndRaceRaceService$saveRace_args.TIME_FIELD_DESC;
        oprot.writeFieldBegin(field);
        oprot.writeI32(struct1.time);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
