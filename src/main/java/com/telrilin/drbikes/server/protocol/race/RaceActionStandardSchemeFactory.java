/*
 * Supplies a new RaceActionStandardScheme on each getScheme call, built through its byte-taking
 * constructor. This factory's own byte-taking constructor only delegates to the private one.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RaceActionStandardSchemeFactory implements SchemeFactory
{

    private RaceActionStandardSchemeFactory()
    {
    }

    @Override
    public final IScheme getScheme() {
        return new RaceActionStandardScheme((byte) 0);
    }

    RaceActionStandardSchemeFactory(byte b)
    {
        this();
    }
}
