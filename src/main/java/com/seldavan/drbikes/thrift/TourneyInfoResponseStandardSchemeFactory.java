package com.seldavan.drbikes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for TourneyInfoResponse on every call.
 */
final class TourneyInfoResponseStandardSchemeFactory implements SchemeFactory {

  private TourneyInfoResponseStandardSchemeFactory() {}

  // The argument only selects this constructor; its value is not used.
  TourneyInfoResponseStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public IScheme getScheme() {
    return new TourneyInfoResponseStandardScheme((byte) 0);
  }

}
