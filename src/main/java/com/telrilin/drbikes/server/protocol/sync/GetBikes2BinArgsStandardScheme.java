/*
 * Reads and writes the getBikes2Bin request arguments with Thrift's field-tagged standard
 * encoding, whose only field is the version string under id 1. write emits a struct header, the
 * version field when it is non-null, and a stop marker. read loops over incoming fields until the
 * stop marker and keeps a field only when both its id and wire type match. Anything else is
 * skipped, so unknown or mistyped fields from a peer do not break parsing.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetBikes2BinArgsStandardScheme extends StandardScheme {
    private GetBikes2BinArgsStandardScheme() {}

    GetBikes2BinArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_args args = (TSyncService$getBikes2Bin_args) struct;
        TSyncService$getBikes2Bin_args.validate();
        TStruct unused = TSyncService$getBikes2Bin_args.STRUCT_DESC;
        oprot.writeStructBegin(TSyncService$getBikes2Bin_args.STRUCT_DESC);
        // A null version is left out entirely rather than written as empty, so the reader leaves
        // its own field untouched.
        if (args.version != null) {
            oprot.writeFieldBegin(TSyncService$getBikes2Bin_args.VERSION_FIELD_DESC);
            oprot.writeString(args.version);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_args args = (TSyncService$getBikes2Bin_args) struct;
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the field list.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Id 1 must arrive as type 11, Thrift's STRING; a mismatched type is skipped
                    // rather than misread.
                    if (field.type != 11) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        args.version = iprot.readString();
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        }
        iprot.readStructEnd();
        TSyncService$getBikes2Bin_args.validate();
    }
}
