package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

/**
 * Field-tagged serializer for TSaveRaceResponse. Its only field is result, id 1, written as an
 * i32.
 */
final class SaveRaceResponseStandardScheme extends StandardScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TProtocolException, TTransportException {
        TSaveRaceResponse response = (TSaveRaceResponse) base;
        response.validate();
        TStruct struct = TSaveRaceResponse.STRUCT_DESC;
        protocol.a();
        // A null result is left out of the stream.
        if (response.result != null) {
            protocol.writeFieldBegin(TSaveRaceResponse.RESULT_FIELD_DESC);
            protocol.writeI32(response.result.getValue());
        }
        protocol.c();
        protocol.b();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TSaveRaceResponse response = (TSaveRaceResponse) base;
        protocol.e();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 ends the struct.
            if (field.type == 0) {
                break;
            }
            // Other ids, or id 1 with a type other than i32, are skipped.
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        response.result = RaceResult.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
            }
        }
        protocol.f();
        // Validation runs on the decoded response after the whole struct has been read.
        response.validate();
    }

    private SaveRaceResponseStandardScheme() {
    }

    SaveRaceResponseStandardScheme(byte b) {
        this();
    }
}
