package com.seldavan.drbikes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of UserResponse: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class UserResponseStandardScheme extends StandardScheme<UserResponse> {

  private UserResponseStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  UserResponseStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, UserResponse struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // UID
          if (schemeField.type == TType.I64) {
            struct.uid = iprot.readI64();
            struct.setUidIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // NAME
          if (schemeField.type == TType.STRING) {
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // OS
          if (schemeField.type == TType.I32) {
            struct.os = OsType.findByValue(iprot.readI32());
            struct.setOsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // COUNTRY
          if (schemeField.type == TType.STRING) {
            struct.country = iprot.readString();
            struct.setCountryIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // CITY
          if (schemeField.type == TType.STRING) {
            struct.city = iprot.readString();
            struct.setCityIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // RATES
          if (schemeField.type == TType.STRING) {
            struct.rates = iprot.readString();
            struct.setRatesIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, UserResponse struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(UserResponse.STRUCT_DESC);
    if (struct.isUidSet()) {
      oprot.writeFieldBegin(UserResponse.UID_FIELD_DESC);
      oprot.writeI64(struct.uid);
      oprot.writeFieldEnd();
    }
    if (struct.isSetName()) {
      oprot.writeFieldBegin(UserResponse.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if (struct.isSetOs()) {
      oprot.writeFieldBegin(UserResponse.OS_FIELD_DESC);
      oprot.writeI32(struct.os.getValue());
      oprot.writeFieldEnd();
    }
    if (struct.isSetCountry()) {
      oprot.writeFieldBegin(UserResponse.COUNTRY_FIELD_DESC);
      oprot.writeString(struct.country);
      oprot.writeFieldEnd();
    }
    if (struct.isSetCity()) {
      oprot.writeFieldBegin(UserResponse.CITY_FIELD_DESC);
      oprot.writeString(struct.city);
      oprot.writeFieldEnd();
    }
    if (struct.isSetRates()) {
      oprot.writeFieldBegin(UserResponse.RATES_FIELD_DESC);
      oprot.writeString(struct.rates);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
