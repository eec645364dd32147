package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsInvalidSignatureException: no optional fields.
 */
final class InvalidSignatureExceptionTupleScheme extends TupleScheme {
    private InvalidSignatureExceptionTupleScheme() {
    }

    InvalidSignatureExceptionTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsInvalidSignatureException struct = (TShieldsInvalidSignatureException) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsInvalidSignatureException struct = (TShieldsInvalidSignatureException) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
    }
}
