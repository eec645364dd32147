package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TEloRatingService$getWorldTop_result (0 success, 1
 * dragRacingException). Unknown or mistyped fields are skipped.
 */
final class GetWorldTopResultStandardScheme extends StandardScheme {
    private GetWorldTopResultStandardScheme() {
    }

    GetWorldTopResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TEloRatingService$getWorldTop_result struct = (TEloRatingService$getWorldTop_result) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 0: // SUCCESS
                    if (schemeField.type == (byte) 12) {
                        struct.success = new TEloTopResponse();
                        struct.success.read(iprot);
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
        TEloRatingService$getWorldTop_result struct = (TEloRatingService$getWorldTop_result) base;
        struct.validate();

        oprot.writeStructBegin(TEloRatingService$getWorldTop_result.STRUCT_DESC);
        if (struct.success != null) {
            oprot.writeFieldBegin(TEloRatingService$getWorldTop_result.SUCCESS_FIELD_DESC);
            struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.dragRacingException != null) {
            oprot.writeFieldBegin(TEloRatingService$getWorldTop_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            struct.dragRacingException.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
