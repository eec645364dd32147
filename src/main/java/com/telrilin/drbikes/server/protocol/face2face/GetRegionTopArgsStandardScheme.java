package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TEloRatingService$getRegionTop_args (1 password, 2 ratingType, 3
 * country). Unknown or mistyped fields are skipped.
 */
final class GetRegionTopArgsStandardScheme extends StandardScheme {
    private GetRegionTopArgsStandardScheme() {
    }

    GetRegionTopArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TEloRatingService$getRegionTop_args struct = (TEloRatingService$getRegionTop_args) base;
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
                case 2: // RATING_TYPE
                    if (schemeField.type == (byte) 12) {
                        struct.ratingType = new TRatingType();
                        struct.ratingType.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // COUNTRY
                    if (schemeField.type == (byte) 11) {
                        struct.country = iprot.readString();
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
        TEloRatingService$getRegionTop_args struct = (TEloRatingService$getRegionTop_args) base;
        struct.validate();

        oprot.writeStructBegin(TEloRatingService$getRegionTop_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TEloRatingService$getRegionTop_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
            oprot.writeFieldEnd();
        }
        if (struct.ratingType != null) {
            oprot.writeFieldBegin(TEloRatingService$getRegionTop_args.RATING_TYPE_FIELD_DESC);
            struct.ratingType.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.country != null) {
            oprot.writeFieldBegin(TEloRatingService$getRegionTop_args.COUNTRY_FIELD_DESC);
            oprot.writeString(struct.country);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
