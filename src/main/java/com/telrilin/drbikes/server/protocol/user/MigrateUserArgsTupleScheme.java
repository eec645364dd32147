/*
 * Encodes migrateUser arguments in Thrift's tuple form. write builds a three-bit set, with bit 0
 * for name, bit 1 for os and bit 2 for country, writes it, and then writes only the set fields in
 * that order, with os as its numeric value. read takes the same three bits and reads back the
 * flagged fields in the same order.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class MigrateUserArgsTupleScheme extends TupleScheme {

  // read
  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    TUsersService$migrateUser_args migrateUser_args = (TUsersService$migrateUser_args) struct;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // For example, bits {0, 2} mean a name string followed directly by a country string, with no
    // os integer between them.
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      migrateUser_args.name = iprot.readString();
    }
    if (incoming.get(1)) {
      migrateUser_args.os = OsType.findByValue(iprot.readI32());
    }
    if (incoming.get(2)) {
      migrateUser_args.country = iprot.readString();
    }
  }
  
  // write
  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TUsersService$migrateUser_args migrateUser_args = (TUsersService$migrateUser_args) struct;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (migrateUser_args.isSetName()) {
      optionals.set(0);
    }
    if (migrateUser_args.isSetOs()) {
      optionals.set(1);
    }
    if (migrateUser_args.isSetCountry()) {
      optionals.set(2);
    }
    oprot.writeBitSet(optionals, 3);
    if (migrateUser_args.isSetName()) {
      oprot.writeString(migrateUser_args.name);
    }
    if (migrateUser_args.isSetOs()) {
      oprot.writeI32(migrateUser_args.os.getValue());
    }
    if (migrateUser_args.isSetCountry()) {
      oprot.writeString(migrateUser_args.country);
    }
  }

}
