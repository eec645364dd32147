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
 * Field-tagged encoding of TShieldsService$getCount_result (0 success, 1 unknownUser). Unknown or
 * mistyped fields are skipped.
 */
final class GetCountResultStandardScheme extends StandardScheme {
    private GetCountResultStandardScheme() {
    }

    GetCountResultStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TShieldsService$getCount_result struct = (TShieldsService$getCount_result) base;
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
        TShieldsService$getCount_result struct = (TShieldsService$getCount_result) base;
        struct.validate();

        oprot.writeStructBegin(TShieldsService$getCount_result.STRUCT_DESC);
        if (struct.isSetSuccess()) {
            oprot.writeFieldBegin(TShieldsService$getCount_result.SUCCESS_FIELD_DESC);
            oprot.writeI32(struct.success);
            oprot.writeFieldEnd();
        }
        if (struct.unknownUser != null) {
            oprot.writeFieldBegin(TShieldsService$getCount_result.UNKNOWN_USER_FIELD_DESC);
            struct.unknownUser.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
