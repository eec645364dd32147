/*
 * Tuple-encodes a TGold as nothing but its nested TResource, with no presence bit, so read always
 * builds and fills a new TResource.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GoldTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGold gold = (TGold)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // resource is dereferenced with no null check, so it must be set before writing.
    gold.resource.write(oprot);
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGold gold = (TGold)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    gold.resource = new TResource();
    gold.resource.read(iprot);
  }
}
