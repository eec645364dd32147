package com.seldavan.drbikes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TourneyInfoResponse: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class TourneyInfoResponseTupleScheme extends TupleScheme<TourneyInfoResponse> {

  private TourneyInfoResponseTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  TourneyInfoResponseTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TourneyInfoResponse struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetId()) {
      optionals.set(0);
    }
    if (struct.isSetLevel()) {
      optionals.set(1);
    }
    if (struct.isSetStartTime()) {
      optionals.set(2);
    }
    if (struct.isSetVehicle()) {
      optionals.set(3);
    }
    if (struct.isSetUpgrades()) {
      optionals.set(4);
    }
    if (struct.isSetNextLevel()) {
      optionals.set(5);
    }
    oprot.writeBitSet(optionals, 6);
    if (struct.isSetId()) {
      oprot.writeI64(struct.id);
    }
    if (struct.isSetLevel()) {
      oprot.writeI32(struct.level);
    }
    if (struct.isSetStartTime()) {
      oprot.writeI32(struct.startTime);
    }
    if (struct.isSetVehicle()) {
      oprot.writeI32(struct.vehicle);
    }
    if (struct.isSetUpgrades()) {
      oprot.writeString(struct.upgrades);
    }
    if (struct.isSetNextLevel()) {
      oprot.writeI32(struct.nextLevel);
    }
  }

  @Override
  public void read(TProtocol prot, TourneyInfoResponse struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(6);
    if (incoming.get(0)) {
      struct.id = iprot.readI64();
      struct.setIdIsSet(true);
    }
    if (incoming.get(1)) {
      struct.level = iprot.readI32();
      struct.setLevelIsSet(true);
    }
    if (incoming.get(2)) {
      struct.startTime = iprot.readI32();
      struct.setStartTimeIsSet(true);
    }
    if (incoming.get(3)) {
      struct.vehicle = iprot.readI32();
      struct.setVehicleIsSet(true);
    }
    if (incoming.get(4)) {
      struct.upgrades = iprot.readString();
      struct.setUpgradesIsSet(true);
    }
    if (incoming.get(5)) {
      struct.nextLevel = iprot.readI32();
      struct.setNextLevelIsSet(true);
    }
  }

}
