/*
 * Returns a new ChangeUserNameResultTupleScheme whenever the tuple encoding of the changeUserName
 * reply is needed.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ChangeUserNameResultTupleSchemeFactory implements SchemeFactory {
  @Override
  public IScheme getScheme() {
    return new ChangeUserNameResultTupleScheme();
  }
}
