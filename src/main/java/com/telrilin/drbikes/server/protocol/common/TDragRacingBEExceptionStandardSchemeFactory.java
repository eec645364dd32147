/*
 * Gives the exception's schemes map a new field-tagged scheme on every getScheme call; the byte
 * constructor argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.common;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TDragRacingBEExceptionStandardSchemeFactory
    implements SchemeFactory
{

    @Override
    public final IScheme getScheme()
    {
        return new TDragRacingBEExceptionStandardScheme((byte)0);
    }

    private TDragRacingBEExceptionStandardSchemeFactory()
    {
    }

    TDragRacingBEExceptionStandardSchemeFactory(byte b)
    {
        this();
    }

}
