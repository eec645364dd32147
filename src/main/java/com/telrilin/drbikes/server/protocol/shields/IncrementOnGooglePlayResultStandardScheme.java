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
 * Field-tagged encoding of TShieldsService$incrementOnGooglePlay_result (4 badProductData, 2
 * invalidSignature, 0 success, 3 unknownProduct, 1 unknownUser). Unknown or mistyped fields are
 * skipped.
 */
final class IncrementOnGooglePlayResultStandardScheme extends StandardScheme {
    private IncrementOnGooglePlayResultStandardScheme() {
    }

    IncrementOnGooglePlayResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TShieldsService$incrementOnGooglePlay_result struct = (TShieldsService$incrementOnGooglePlay_result) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 4: // BAD_PRODUCT_DATA
                    if (schemeField.type == (byte) 12) {
                        struct.badProductData = new TShieldsBadGoogleProductDataException();
                        struct.badProductData.read(iprot);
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
                case 0: // SUCCESS
                    if (schemeField.type == (byte) 8) {
                        struct.success = iprot.readI32();
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // UNKNOWN_PRODUCT
                    if (schemeField.type == (byte) 12) {
                        struct.unknownProduct = new TShieldsUnnknownGoogleProductException();
                        struct.unknownProduct.read(iprot);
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
        TShieldsService$incrementOnGooglePlay_result struct = (TShieldsService$incrementOnGooglePlay_result) base;
        struct.validate();

        oprot.writeStructBegin(TShieldsService$incrementOnGooglePlay_result.STRUCT_DESC);
        if (struct.badProductData != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_result.BAD_PRODUCT_DATA_FIELD_DESC);
            struct.badProductData.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.invalidSignature != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_result.INVALID_SIGNATURE_FIELD_DESC);
            struct.invalidSignature.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.isSuccessSet()) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_result.SUCCESS_FIELD_DESC);
            oprot.writeI32(struct.success);
            oprot.writeFieldEnd();
        }
        if (struct.unknownProduct != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_result.UNKNOWN_PRODUCT_FIELD_DESC);
            struct.unknownProduct.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.unknownUser != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_result.UNKNOWN_USER_FIELD_DESC);
            struct.unknownUser.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
