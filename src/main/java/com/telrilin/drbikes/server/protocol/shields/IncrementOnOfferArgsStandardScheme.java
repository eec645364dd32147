package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TShieldsService$incrementOnOffer_args (1 password, 2 offerType, 3
 * offerId, 4 signature). Unknown or mistyped fields are skipped.
 */
final class IncrementOnOfferArgsStandardScheme extends StandardScheme {
    private IncrementOnOfferArgsStandardScheme() {
    }

    IncrementOnOfferArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TShieldsService$incrementOnOffer_args struct = (TShieldsService$incrementOnOffer_args) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1: // PASSWORD
                    if (schemeField.type == (byte) 11) {
                        struct.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // OFFER_TYPE
                    if (schemeField.type == (byte) 8) {
                        struct.offerType = TOfferType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // OFFER_ID
                    if (schemeField.type == (byte) 11) {
                        struct.offerId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // SIGNATURE
                    if (schemeField.type == (byte) 11) {
                        struct.signature = iprot.readString();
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
        TShieldsService$incrementOnOffer_args struct = (TShieldsService$incrementOnOffer_args) base;
        struct.validate();

        oprot.writeStructBegin(TShieldsService$incrementOnOffer_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
            oprot.writeFieldEnd();
        }
        if (struct.offerType != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_args.OFFER_TYPE_FIELD_DESC);
            oprot.writeI32(struct.offerType.getValue());
            oprot.writeFieldEnd();
        }
        if (struct.offerId != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_args.OFFER_ID_FIELD_DESC);
            oprot.writeString(struct.offerId);
            oprot.writeFieldEnd();
        }
        if (struct.signature != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnOffer_args.SIGNATURE_FIELD_DESC);
            oprot.writeString(struct.signature);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
