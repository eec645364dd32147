package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TGameResourcesService$getGameResources_result on every call.
 */
final class GetGameResourcesResultStandardSchemeFactory implements SchemeFactory {

  private GetGameResourcesResultStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  GetGameResourcesResultStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new GetGameResourcesResultStandardScheme((byte) 0);
  }

}
