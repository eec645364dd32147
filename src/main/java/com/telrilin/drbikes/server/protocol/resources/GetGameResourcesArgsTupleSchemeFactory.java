package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TGameResourcesService$getGameResources_args on every call.
 */
final class GetGameResourcesArgsTupleSchemeFactory implements SchemeFactory {

  private GetGameResourcesArgsTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetGameResourcesArgsTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetGameResourcesArgsTupleScheme((byte) 0);
  }

}
