package com.seldavan.drbikes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of UserResponse: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class UserResponseTupleScheme extends TupleScheme<UserResponse> {

  private UserResponseTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  UserResponseTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, UserResponse struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isUidSet()) {
      optionals.set(0);
    }
    if (struct.isSetName()) {
      optionals.set(1);
    }
    if (struct.isSetOs()) {
      optionals.set(2);
    }
    if (struct.isSetCountry()) {
      optionals.set(3);
    }
    if (struct.isSetCity()) {
      optionals.set(4);
    }
    if (struct.isSetRates()) {
      optionals.set(5);
    }
    oprot.writeBitSet(optionals, 6);
    if (struct.isUidSet()) {
      oprot.writeI64(struct.uid);
    }
    if (struct.isSetName()) {
      oprot.writeString(struct.name);
    }
    if (struct.isSetOs()) {
      oprot.writeI32(struct.os.getValue());
    }
    if (struct.isSetCountry()) {
      oprot.writeString(struct.country);
    }
    if (struct.isSetCity()) {
      oprot.writeString(struct.city);
    }
    if (struct.isSetRates()) {
      oprot.writeString(struct.rates);
    }
  }

  @Override
  public void read(TProtocol prot, UserResponse struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(6);
    if (incoming.get(0)) {
      struct.uid = iprot.readI64();
      struct.setUidIsSet(true);
    }
    if (incoming.get(1)) {
      struct.name = iprot.readString();
      struct.setNameIsSet(true);
    }
    if (incoming.get(2)) {
      struct.os = OsType.findByValue(iprot.readI32());
      struct.setOsIsSet(true);
    }
    if (incoming.get(3)) {
      struct.country = iprot.readString();
      struct.setCountryIsSet(true);
    }
    if (incoming.get(4)) {
      struct.city = iprot.readString();
      struct.setCityIsSet(true);
    }
    if (incoming.get(5)) {
      struct.rates = iprot.readString();
      struct.setRatesIsSet(true);
    }
  }

}
