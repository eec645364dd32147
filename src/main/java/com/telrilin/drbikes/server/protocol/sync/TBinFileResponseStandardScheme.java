package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TBinFileResponseStandardScheme extends StandardScheme
{
  @Override
  public final void b(TProtocol iprot, TBase struct)
  throws TException
  {
    TBinFileResponse response = (TBinFileResponse)struct;
    iprot.e();
    // Fields can arrive in any order until one whose b is 0. A value under an unexpected code goes
    // to TProtocolUtil.a and the member stays unset, which for id 1 makes validate() throw.
    for (;;)
    {
      TField field = iprot.g();
      if (field.b == 0) break;
      switch (field.c) {
      case 1:
        if (field.b == 2) {
          response.newUpdateAvailable = iprot.k();
          response.setNewUpdateAvailableSet();
        } else {
          TProtocolUtil.a(iprot, field.b);
        }
        break;
      case 2:
        if (field.b != 11) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          response.binFile = iprot.r();
        }break;
      case 3:
        if (field.b != 11) {
          TProtocolUtil.a(iprot, field.b);
        }
        else {
          response.version = iprot.q();
        }break;
      default:
        TProtocolUtil.a(iprot, field.b);
      }
    }
    iprot.f();
    response.validate();
  }

  @Override
  public final void a(TProtocol oprot, TBase struct) throws TException
  {
    TBinFileResponse response = (TBinFileResponse)struct;

    response.validate();

    TStruct structDesc = TBinFileResponse.STRUCT_DESC;
    oprot.a();
    // newUpdateAvailable is always written. validate() above has already ensured it was marked
    // set.
    oprot.a(TBinFileResponse.NEW_UPDATE_AVAILABLE_FIELD_DESC);
    oprot.a(response.newUpdateAvailable);
    // An absent binFile or version is left out of the output entirely.
    if ((response.binFile != null) && (response.isBinFileSet())) {
      oprot.a(TBinFileResponse.BIN_FILE_FIELD_DESC);
      oprot.a(response.binFile);
    }
    if ((response.version != null) && (response.isVersionSet())) {
      oprot.a(TBinFileResponse.VERSION_FIELD_DESC);
      oprot.a(response.version);
    }
    oprot.c();
    oprot.b();
  }

  private TBinFileResponseStandardScheme() { }

  TBinFileResponseStandardScheme(byte ignored) {
    this();
  }
}
