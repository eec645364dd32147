package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TShieldsInvalidSignatureException (no fields). Unknown or mistyped
 * fields are skipped.
 */
final class InvalidSignatureExceptionStandardScheme extends StandardScheme {
    private InvalidSignatureExceptionStandardScheme() {
    }

    InvalidSignatureExceptionStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TShieldsInvalidSignatureException struct = (TShieldsInvalidSignatureException) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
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
        TShieldsInvalidSignatureException struct = (TShieldsInvalidSignatureException) base;
        struct.validate();

        oprot.writeStructBegin(TShieldsInvalidSignatureException.structDesc);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
