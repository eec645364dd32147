/*
 * Supplies the getRace argument struct's tuple-scheme slot with a new
 * TRidersBattleGetRaceArgsTupleScheme per request; the byte constructor argument is unused.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TRidersBattleGetRaceArgsTupleSchemeFactory
    implements SchemeFactory
{

    private TRidersBattleGetRaceArgsTupleSchemeFactory()
    {
    }

    TRidersBattleGetRaceArgsTupleSchemeFactory(byte marker)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new TRidersBattleGetRaceArgsTupleScheme((byte)0);
    }
}
