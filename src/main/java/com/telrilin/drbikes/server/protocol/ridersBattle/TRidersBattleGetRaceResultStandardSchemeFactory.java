/*
 * Lets the getRace result envelope's standard-scheme slot create a new
 * TRidersBattleGetRaceResultStandardScheme per request; the byte argument of the package
 * constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TRidersBattleGetRaceResultStandardSchemeFactory
    implements SchemeFactory
{

    private TRidersBattleGetRaceResultStandardSchemeFactory()
    {
    }

    TRidersBattleGetRaceResultStandardSchemeFactory(byte marker)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new TRidersBattleGetRaceResultStandardScheme((byte)0);
    }
}
