/*
 * Gives the getRace argument struct's standard-scheme slot a fresh
 * TRidersBattleGetRaceArgsStandardScheme on every request; the byte constructor argument is
 * ignored.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TRidersBattleGetRaceArgsStandardSchemeFactory
    implements SchemeFactory
{

    private TRidersBattleGetRaceArgsStandardSchemeFactory()
    {
    }

    TRidersBattleGetRaceArgsStandardSchemeFactory(byte marker)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new TRidersBattleGetRaceArgsStandardScheme((byte)0);
    }
}
