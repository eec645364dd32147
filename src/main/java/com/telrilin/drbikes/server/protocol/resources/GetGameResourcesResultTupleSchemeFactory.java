package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TGameResourcesService$getGameResources_result on every call.
 */
final class GetGameResourcesResultTupleSchemeFactory implements SchemeFactory {

  private GetGameResourcesResultTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetGameResourcesResultTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetGameResourcesResultTupleScheme((byte) 0);
  }

}
