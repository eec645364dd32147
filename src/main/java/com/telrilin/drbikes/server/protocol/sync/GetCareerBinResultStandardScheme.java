/*
 * Serializes the getCareerBin reply in Thrift's standard tagged encoding, which carries a
 * TBinFileResponse under id 0 and a TDragRacingBEException under id 1. write validates the result,
 * emits each non-null field as a nested struct, and finishes with a stop marker. read consumes
 * fields until the stop marker, creates a new nested object for each recognised struct field and
 * lets that object read its own body, then validates what was assembled. Ids it does not know and
 * fields with the wrong wire type are skipped, so a peer's extra fields do not stop the parse.
 */
package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetCareerBinResultStandardScheme extends StandardScheme {
    private GetCareerBinResultStandardScheme() {}

    GetCareerBinResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TSyncService$getCareerBin_result result = (TSyncService$getCareerBin_result) struct;
        result.validate();
        TStruct unused = TSyncService$getCareerBin_result.STRUCT_DESC;
        oprot.writeStructBegin(TSyncService$getCareerBin_result.STRUCT_DESC);
        // The two fields are checked independently; if neither is set, only the header and stop
        // marker are written.
        if (result.success != null) {
            oprot.writeFieldBegin(TSyncService$getCareerBin_result.SUCCESS_FIELD_DESC);
            result.success.write(oprot);
        }
        if (result.unknownError != null) {
            oprot.writeFieldBegin(TSyncService$getCareerBin_result.UNKNOWN_ERROR_FIELD_DESC);
            result.unknownError.write(oprot);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TSyncService$getCareerBin_result result = (TSyncService$getCareerBin_result) struct;
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 0:
                    // Type 12 is Thrift's STRUCT; the nested object reads its own fields up to its
                    // own stop marker.
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        result.success = new TBinFileResponse();
                        result.success.read(iprot);
                        break;
                    }
                case 1:
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        result.unknownError = new TDragRacingBEException();
                        result.unknownError.read(iprot);
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        }
        iprot.readStructEnd();
        result.validate();
    }
}
