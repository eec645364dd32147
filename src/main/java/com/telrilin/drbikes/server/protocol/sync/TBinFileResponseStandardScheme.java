/*
 * Reads and writes a TBinFileResponse in Thrift's standard tagged form. write always emits
 * newUpdateAvailable under id 1 and adds binFile and version only when non-null. read stores
 * whichever of ids 1 to 3 arrive with the expected type code. Both directions call validate(),
 * read at the end and write at the start, so a response whose flag is not marked can be neither
 * decoded nor encoded here.
 */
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
  public final void read(TProtocol iprot, TBase struct)
  throws TException
  {
    TBinFileResponse response = (TBinFileResponse)struct;
    iprot.readStructBegin();
    // Fields can arrive in any order until one whose type is 0. A value under an unexpected code goes
    // to TProtocolUtil.skip and the member stays unset, which for id 1 makes validate() throw.
    for (;;)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) break;
      switch (field.id) {
      case 1:
        if (field.type == 2) {
          response.newUpdateAvailable = iprot.readBool();
          // Marking bit 0 is what lets validate() pass below; assigning the value alone would not.
          response.setNewUpdateAvailableSet();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type != 11) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          // binFile keeps the ByteBuffer that readBinary returns; this method makes no copy.
          response.binFile = iprot.readBinary();
        }break;
      case 3:
        if (field.type != 11) {
          TProtocolUtil.skip(iprot, field.type);
        }
        else {
          response.version = iprot.readString();
        }break;
      default:
        TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
    response.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException
  {
    TBinFileResponse response = (TBinFileResponse)struct;

    // The check runs before anything is written, so a failure leaves the output untouched.
    response.validate();

    TStruct structDesc = TBinFileResponse.STRUCT_DESC;
    oprot.writeStructBegin(TBinFileResponse.STRUCT_DESC);
    oprot.writeFieldBegin(TBinFileResponse.NEW_UPDATE_AVAILABLE_FIELD_DESC);
    oprot.writeBool(response.newUpdateAvailable);
    oprot.writeFieldEnd();
    // isBinFileSet is itself a non-null test, so the pair behaves as a single null check; the same
    // holds for version below.
    if ((response.binFile != null) && (response.isBinFileSet())) {
      oprot.writeFieldBegin(TBinFileResponse.BIN_FILE_FIELD_DESC);
      oprot.writeBinary(response.binFile);
      oprot.writeFieldEnd();
    }
    if ((response.version != null) && (response.isVersionSet())) {
      oprot.writeFieldBegin(TBinFileResponse.VERSION_FIELD_DESC);
      oprot.writeString(response.version);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  private TBinFileResponseStandardScheme() { }

  TBinFileResponseStandardScheme(byte ignored) {
    this();
  }
}
