/*
 * Serializes TSaveRaceResponse, whose single field is the race result enum, sent as i32 field 1.
 * write validates and writes the field only when it is non-null. read scans field headers until
 * the stop marker, maps a matching i32 through RaceResult.findByValue, skips everything else and
 * validates at the end.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class SaveRaceResponseStandardScheme extends StandardScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TSaveRaceResponse response = (TSaveRaceResponse) base;
        // Validated before any output, so an invalid response emits no bytes.
        response.validate();
        TStruct struct = TSaveRaceResponse.structDesc;
        protocol.writeStructBegin(TSaveRaceResponse.structDesc);
        // A null result is omitted, leaving an empty struct with only the stop marker.
        if (response.result != null) {
            protocol.writeFieldBegin(TSaveRaceResponse.resultField);
            protocol.writeI32(response.result.getValue());
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TSaveRaceResponse response = (TSaveRaceResponse) base;
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Only type 8 (i32) under id 1 is decoded. Other types are skipped so the
                    // reader stays in step with the stream.
                    if (field.type == 8) {
                        response.result = RaceResult.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                // Any other id is skipped whole, whatever its type.
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
            }
        }
        protocol.readStructEnd();
        // Post-read validation sees the final value of result.
        response.validate();
    }

    private SaveRaceResponseStandardScheme() {
    }

    SaveRaceResponseStandardScheme(byte b) {
        this();
    }
}
