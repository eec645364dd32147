/*
 * Field-tagged Thrift encoding for the saveRace arguments: password as a string under id 1, race
 * as a TRaceData struct under id 2, and time as a 32-bit int under id 3. read walks the fields
 * until the stop marker and validates the result. write validates first, emits password and race
 * only when non-null, always emits time, and ends with a stop marker.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceArgsStandardScheme extends StandardScheme {
    private SaveRaceArgsStandardScheme() {
    }

    SaveRaceArgsStandardScheme(byte b) {
        super();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_args raceArgs = (TFaceToFaceRaceService$saveRace_args) struct;
        iprot.readStructBegin();

        // Loops until a field of type 0, the STOP marker, arrives. Each pass reads exactly one
        // field.
        do {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0)
                break;
            switch (schemeField.id) {
                case 1:
                    // Type 11 is a Thrift string. A password field of another type is skipped and
                    // leaves password as it was.
                    if (schemeField.type == 11)
                        raceArgs.password = iprot.readString();
                    else
                        TProtocolUtil.skip(iprot, schemeField.type);
                    break;

                case 2:
                    // Type 12 is a struct. A fresh TRaceData is created so no earlier race object
                    // is reused.
                    if (schemeField.type == 12) {
                        raceArgs.race = new TRaceData();
                        raceArgs.race.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 3:
                    // Type 8 is a 32-bit int. Because an int cannot be null, setTimeIsSet records
                    // that time was actually received.
                    if (schemeField.type == 8) {
                        raceArgs.time = iprot.readI32();
                        raceArgs.setTimeIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                // Field ids other than 1 to 3 are skipped, so unknown fields do not break
                // decoding.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Closes each field, including skipped ones, before the loop reads the next header.
            iprot.readFieldEnd();
        } while (true);

        iprot.readStructEnd();
        // Runs only after the whole struct has been consumed from the stream.
        raceArgs.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TFaceToFaceRaceService$saveRace_args raceArgs = (TFaceToFaceRaceService$saveRace_args) struct;
        raceArgs.validate();
        TStruct structDesc = TFaceToFaceRaceService$saveRace_args.structDesc;
        // begins the struct
        oprot.writeStructBegin(TFaceToFaceRaceService$saveRace_args.structDesc);
        // Nullable fields are written only when present, so a null password is simply absent on
        // the wire.
        if (raceArgs.password != null) {
            oprot.writeFieldBegin(TFaceToFaceRaceService$saveRace_args.PASSWORD_FIELD_DESC);
            oprot.writeString(raceArgs.password);
            oprot.writeFieldEnd();
        }
        if (raceArgs.race != null) {
            oprot.writeFieldBegin(TFaceToFaceRaceService$saveRace_args.RACE_FIELD_DESC);
            raceArgs.race.write(oprot);
            oprot.writeFieldEnd();
        }
        // time has no null state, so it is written every time, even when it was never marked set.
        oprot.writeFieldBegin(TFaceToFaceRaceService$saveRace_args.TIME_FIELD_DESC);
        oprot.writeI32(raceArgs.time);
        oprot.writeFieldEnd();
        // The stop marker is what ends the read loop on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
