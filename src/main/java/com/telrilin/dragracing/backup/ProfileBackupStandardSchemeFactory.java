/*
 * Hands out a new standard-format scheme for profile backups on each getScheme call; the byte
 * constructor ignores its argument and only reaches the private one.
 */
package com.telrilin.dragracing.backup;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ProfileBackupStandardSchemeFactory
    implements SchemeFactory
{

    private ProfileBackupStandardSchemeFactory()
    {
    }

    ProfileBackupStandardSchemeFactory(byte ignored)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new ProfileBackupStandardScheme((byte)0);
    }
}
