package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsBadGoogleProductDataException: no optional fields.
 */
final class BadGoogleProductDataExceptionTupleScheme extends TupleScheme {
    private BadGoogleProductDataExceptionTupleScheme() {
    }

    BadGoogleProductDataExceptionTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsBadGoogleProductDataException struct = (TShieldsBadGoogleProductDataException) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsBadGoogleProductDataException struct = (TShieldsBadGoogleProductDataException) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
    }
}
