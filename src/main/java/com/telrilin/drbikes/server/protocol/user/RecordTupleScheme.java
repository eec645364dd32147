/*
 * Packs TRecord for Thrift's tuple protocol as two bare I32 values, bikeId then time, with no
 * field ids or types. Reader and writer must keep this exact order, because nothing on the wire
 * identifies the fields.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

final class RecordTupleScheme extends TupleScheme<TRecord> {

  @Override
  public final void write(TProtocol prot, TRecord struct)
      throws TException {
    TTupleProtocol oprot;
    oprot = (TTupleProtocol) prot;
    oprot.writeI32(struct.bikeId);
    oprot.writeI32(struct.time);
  }

  @Override
  public final void read(TProtocol prot, TRecord struct) throws TException {
    TTupleProtocol iprot;
    iprot = (TTupleProtocol) prot;
    struct.bikeId = iprot.readI32();
    // Both flags are set unconditionally because the tuple form always carries both values.
    struct.setBikeIdIsSet(true);
    struct.time = iprot.readI32();
    struct.setTimeIsSet(true);
  }

  private RecordTupleScheme() {
  }

  RecordTupleScheme(byte b) {
    this();
  }
}
