/*
 * Supplies the standard scheme for the removeFriend argument struct, building a new scheme on
 * every call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RemoveFriendArgsSchemeFactory implements SchemeFactory {
    private RemoveFriendArgsSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    RemoveFriendArgsSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new RemoveFriendArgsStandardScheme(
                (byte) 0);
    }


}
