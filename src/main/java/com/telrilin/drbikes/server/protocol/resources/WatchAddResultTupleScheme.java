/*
 * Tuple-encodes the watchAdd result as a two-bit presence set, then the success container if bit 0
 * is on and the exception if bit 1 is on. Each part is written and read by its own struct
 * encoding. read builds a new object only for the bits that are set, so absent parts keep their
 * prior values.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class WatchAddResultTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGameResourcesService$watchAdd_result add_result = (TGameResourcesService$watchAdd_result)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // One presence bit per optional field
    java.util.BitSet optionals = new java.util.BitSet();
    if (add_result.isSetSuccess()) {
      optionals.set(0);
    }
    if (add_result.isSetDragRacingException()) {
      optionals.set(1);
    }
    // The width of 2 must equal readBitSet(2) in read. For example, with only the exception set,
    // bit 1 goes out alone, followed by the exception struct.
    oprot.writeBitSet(optionals, 2);
    if (add_result.isSetSuccess()) {
      add_result.success.write(oprot);
    }
    if (add_result.isSetDragRacingException()) {
      add_result.dragRacingException.write(oprot);
    }
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGameResourcesService$watchAdd_result add_result = (TGameResourcesService$watchAdd_result)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    java.util.BitSet incoming = iprot.readBitSet(2);
    // Bit order must match write: bit 0 selects the success container and bit 1 the exception.
    if (incoming.get(0)) {
      add_result.success = new TResourceContainer();
      add_result.success.read(iprot);
    }
    if (incoming.get(1)) {
      add_result.dragRacingException = new TDragRacingBEException();
      add_result.dragRacingException.read(iprot);
    }
  }
}
