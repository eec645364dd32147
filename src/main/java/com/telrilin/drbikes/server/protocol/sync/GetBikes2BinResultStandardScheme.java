package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding for getBikes2Bin results. success is field 0 and the error is field 1, and
 * both are structs.
 */
final class GetBikes2BinResultStandardScheme extends StandardScheme {
    private GetBikes2BinResultStandardScheme() {}

    GetBikes2BinResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void a(TProtocol oprot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_result result = (TSyncService$getBikes2Bin_result) struct;
        result.validate();
        TStruct unused = TSyncService$getBikes2Bin_result.structDesc;
        oprot.a();
        if (result.success != null) {
            oprot.a(TSyncService$getBikes2Bin_result.successFieldDesc);
            result.success.b(oprot);
        }
        if (result.unknownError != null) {
            oprot.a(TSyncService$getBikes2Bin_result.unknownErrorFieldDesc);
            result.unknownError.b(oprot);
        }
        oprot.c();
        oprot.b();
    }

    @Override
    public final void b(TProtocol iprot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_result result = (TSyncService$getBikes2Bin_result) struct;
        iprot.e();
        while (true) {
            TField field = iprot.g();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 0:
                    // Only type 12 (struct) is accepted for success. Any other type is skipped,
                    // and success stays null.
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        result.success = new TBinFileResponse();
                        result.success.a(iprot);
                        break;
                    }
                case 1:
                    // The error field follows the same rule. If it is mistyped and success is also
                    // absent, the client reports MISSING_RESULT.
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        // A new exception instance is filled from the stream and replaces any
                        // earlier one.
                        result.unknownError = new TDragRacingBEException();
                        result.unknownError.a(iprot);
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        }
        iprot.f();
        // Validation runs after the stop marker, once every field has been read.
        result.validate();
    }
}
