package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsUnnknownGoogleProductException: no optional fields.
 */
final class UnknownGoogleProductExceptionTupleScheme extends TupleScheme {
    private UnknownGoogleProductExceptionTupleScheme() {
    }

    UnknownGoogleProductExceptionTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsUnnknownGoogleProductException struct = (TShieldsUnnknownGoogleProductException) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsUnnknownGoogleProductException struct = (TShieldsUnnknownGoogleProductException) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
    }
}
