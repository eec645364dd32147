/*
 * Gives the exception's schemes map a new tuple scheme on every getScheme call; the byte
 * constructor argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.common;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TDragRacingBEExceptionTupleSchemeFactory
    implements SchemeFactory
{

    @Override
    public final IScheme getScheme()
    {
        return new TDragRacingBEExceptionTupleScheme((byte)0);
    }

    private TDragRacingBEExceptionTupleSchemeFactory()
    {
    }

    TDragRacingBEExceptionTupleSchemeFactory(byte b)
    {
        this();
    }

}
