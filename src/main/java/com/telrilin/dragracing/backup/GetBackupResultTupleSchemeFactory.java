/*
 * Hands out a new tuple-format scheme for the getBackup reply on each getScheme call; the byte
 * constructor ignores its argument and only reaches the private one.
 */
package com.telrilin.dragracing.backup;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBackupResultTupleSchemeFactory
    implements SchemeFactory
{

    private GetBackupResultTupleSchemeFactory()
    {
    }

    GetBackupResultTupleSchemeFactory(byte ignored)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new GetBackupResultTupleScheme((byte)0);
    }
}
