/*
 * Tuple-encodes the watchAdd call arguments as a four-bit presence set for password, watchType,
 * offerId and signature. Only the present values follow, in that same order. watchType travels as
 * its enum int value and is mapped back with WatchAd.findByValue on read. Fields whose bits are
 * clear are left as they were on the target struct.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class WatchAddArgsTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGameResourcesService$watchAdd_args add_args = (TGameResourcesService$watchAdd_args)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // One presence bit per optional field
    java.util.BitSet optionals = new java.util.BitSet();
    if (add_args.isSetPassword()) {
      optionals.set(0);
    }
    if (add_args.isSetWatchType()) {
      optionals.set(1);
    }
    if (add_args.isSetOfferId()) {
      optionals.set(2);
    }
    if (add_args.isSetSignature()) {
      optionals.set(3);
    }
    // Four bits, matching readBitSet(4) in read. For example, with only password and signature
    // set, bits 0 and 3 go out, followed by exactly two strings.
    oprot.writeBitSet(optionals, 4);
    if (add_args.isSetPassword()) {
      oprot.writeString(add_args.password);
    }
    if (add_args.isSetWatchType()) {
      // Only the int from getValue is sent; the reading side rebuilds the enum constant from it.
      oprot.writeI32(add_args.watchType.getValue());
    }
    if (add_args.isSetOfferId()) {
      oprot.writeString(add_args.offerId);
    }
    if (add_args.isSetSignature()) {
      oprot.writeString(add_args.signature);
    }
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGameResourcesService$watchAdd_args add_args = (TGameResourcesService$watchAdd_args)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    java.util.BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      add_args.password = iprot.readString();
    }
    if (incoming.get(1)) {
      // The enum is rebuilt from the int that write produced with getValue, so both sides must
      // share the same WatchAd value numbering.
      add_args.watchType = WatchAd.findByValue(iprot.readI32());
    }
    if (incoming.get(2)) {
      add_args.offerId = iprot.readString();
    }
    if (incoming.get(3)) {
      add_args.signature = iprot.readString();
    }
  }
}
