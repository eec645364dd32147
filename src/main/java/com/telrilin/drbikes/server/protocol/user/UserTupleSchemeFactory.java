/*
 * Creates a new UserTupleScheme whenever the tuple encoding of a TUser is requested.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UserTupleSchemeFactory implements SchemeFactory {
  @Override
  public IScheme getScheme() {
    return new UserTupleScheme();
  }
}
