/*
 * Supplies a fresh tuple-form scheme for the removeFriend argument struct on every getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RemoveFriendArgsTupleSchemeFactory implements SchemeFactory {
    private RemoveFriendArgsTupleSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    RemoveFriendArgsTupleSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new RemoveFriendArgsTupleScheme(
                (byte) 0);
    }


}
