package com.telrilin.drbikes.server.protocol.shields;

import com.telrilin.drbikes.server.protocol.user.TUnknownUserException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TShieldsService$incrementOnOffer_result (0 success, 1 unknownUser, 2
 * invalidSignature). Unknown or mistyped fields are skipped.
 */
final class IncrementOnOfferResultStandardScheme extends StandardScheme {
    private IncrementOnOfferResultStandardScheme() {
    }

    IncrementOnOfferResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TShieldsService$incrementOnOffer_result struct = (TShieldsService$incrementOnOffer_result) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 0: // SUCCESS
                    if (schemeField.type == (byte) 8) {
                        struct.success = iprot.readI32();
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 1: // UNKNOWN_USER
                    if (schemeField.type == (byte) 12) {
                        struct.unknownUser = new TUnknownUserException();
                        struct.unknownUser.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // INVALID_SIGNATURE
                    if (schemeField.type == (byte) 12) {
                        struct.invalidSignature = new TShieldsInvalidSignatureException();
                        struct.invalidSignature.read(iprot);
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
        TShieldsService$incrementOnOffer_result struct = (TShieldsService$incrementOnOffer_result) base;
        struct.validate();

        oprot.writeStructBegin(TShieldsService$incrementOnOffer_result.STRUCT_DESC);
        if (struct.isSuccessSet()) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_result.SUCCESS_FIELD_DESC);
            oprot.writeI32(struct.success);
            oprot.writeFieldEnd();
        }
        if (struct.unknownUser != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_result.UNKNOWN_USER_FIELD_DESC);
            struct.unknownUser.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.invalidSignature != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_result.INVALID_SIGNATURE_FIELD_DESC);
            struct.invalidSignature.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
