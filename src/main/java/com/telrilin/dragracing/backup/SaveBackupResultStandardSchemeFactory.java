/*
 * Hands out a new standard-format scheme for the saveBackup reply on each getScheme call; the byte
 * constructor ignores its argument and only reaches the private one.
 */
package com.telrilin.dragracing.backup;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveBackupResultStandardSchemeFactory
    implements SchemeFactory
{

    private SaveBackupResultStandardSchemeFactory()
    {
    }

    SaveBackupResultStandardSchemeFactory(byte ignored)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new SaveBackupResultStandardScheme((byte)0);
    }
}
