/*
 * Reads and writes the argument struct of getBestRacesOverall in the field-tagged standard
 * encoding. The struct has no fields, so writing emits only a begin, a stop marker and an end.
 * Reading discards every field that arrives until it reaches the stop marker.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetBestRacesOverallArgsStandardScheme extends StandardScheme {

    private GetBestRacesOverallArgsStandardScheme() {
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the field list. Validation runs only after the
            // whole struct has been consumed.
            if (schemeField.type == (byte) 0) {
                iprot.readStructEnd();
                TBestRacesRaceService$getBestRacesOverall_args.validate();
                return;
            }
            // Every field is skipped by its type, known or not, so the stream stays aligned on the
            // next field header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        // Validation runs before any bytes are written, so a failing check leaves the output
        // untouched.
        TBestRacesRaceService$getBestRacesOverall_args.validate();
        TStruct tStruct = TBestRacesRaceService$getBestRacesOverall_args.STRUCT_DESC;
        oprot.writeStructBegin(TBestRacesRaceService$getBestRacesOverall_args.STRUCT_DESC);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    GetBestRacesOverallArgsStandardScheme(byte b) {
        this();
    }
}
