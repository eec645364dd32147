package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for TourneyInfoResponse on every call.
 */
final class TourneyInfoResponseTupleSchemeFactory implements SchemeFactory {

  private TourneyInfoResponseTupleSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  TourneyInfoResponseTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new TourneyInfoResponseTupleScheme((byte) 0);
  }

}
