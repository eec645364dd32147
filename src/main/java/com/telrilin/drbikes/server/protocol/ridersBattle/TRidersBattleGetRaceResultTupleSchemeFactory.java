/*
 * Supplies the getRace result envelope's tuple-scheme slot with a new
 * TRidersBattleGetRaceResultTupleScheme per request; the byte constructor argument is unused.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TRidersBattleGetRaceResultTupleSchemeFactory
    implements SchemeFactory
{

    private TRidersBattleGetRaceResultTupleSchemeFactory()
    {
    }

    TRidersBattleGetRaceResultTupleSchemeFactory(byte marker)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new TRidersBattleGetRaceResultTupleScheme((byte)0);
    }
}
