/*
 * Hands out a new standard-format scheme for saveBackup arguments on each getScheme call; the byte
 * constructor ignores its argument and only reaches the private one.
 */
package com.telrilin.dragracing.backup;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveBackupArgsStandardSchemeFactory
    implements SchemeFactory
{

    private SaveBackupArgsStandardSchemeFactory()
    {
    }

    SaveBackupArgsStandardSchemeFactory(byte ignored)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new SaveBackupArgsStandardScheme((byte)0);
    }
}
