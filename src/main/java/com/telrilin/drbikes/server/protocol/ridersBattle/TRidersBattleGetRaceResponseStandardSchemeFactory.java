/*
 * Lets TRidersBattleGetRaceResponse's standard-scheme slot create a new
 * TRidersBattleGetRaceResponseStandardScheme per request; the byte argument of the package
 * constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TRidersBattleGetRaceResponseStandardSchemeFactory
    implements SchemeFactory
{

    private TRidersBattleGetRaceResponseStandardSchemeFactory()
    {
    }

    TRidersBattleGetRaceResponseStandardSchemeFactory(byte marker)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new TRidersBattleGetRaceResponseStandardScheme((byte)0);
    }
}
