package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TShieldsService$incrementOnGooglePlay_args (1 password, 2 signed_data,
 * 3 signature). Unknown or mistyped fields are skipped.
 */
final class IncrementOnGooglePlayArgsStandardScheme extends StandardScheme {
    private IncrementOnGooglePlayArgsStandardScheme() {
    }

    IncrementOnGooglePlayArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TShieldsService$incrementOnGooglePlay_args struct = (TShieldsService$incrementOnGooglePlay_args) base;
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
                case 2: // SIGNED_DATA
                    if (schemeField.type == (byte) 11) {
                        struct.signed_data = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // SIGNATURE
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
        TShieldsService$incrementOnGooglePlay_args struct = (TShieldsService$incrementOnGooglePlay_args) base;
        struct.validate();

        oprot.writeStructBegin(TShieldsService$incrementOnGooglePlay_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
            oprot.writeFieldEnd();
        }
        if (struct.signed_data != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_args.SIGNED_DATA_FIELD_DESC);
            oprot.writeString(struct.signed_data);
            oprot.writeFieldEnd();
        }
        if (struct.signature != null) {
            oprot.writeFieldBegin(TShieldsService$incrementOnGooglePlay_args.SIGNATURE_FIELD_DESC);
            oprot.writeString(struct.signature);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
