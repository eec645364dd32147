package com.telrilin.dragracing.backup;

import com.telrilin.drbikes.server.protocol.user.OsType;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TBackupService.getBackup_args: required fields in order, then a presence bit set for the other
 * fields followed by the fields that are set.
 */
final class GetBackupArgsTupleScheme extends TupleScheme<TBackupService.getBackup_args> {

  private GetBackupArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  GetBackupArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TBackupService.getBackup_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPassword()) {
      optionals.set(0);
    }
    if (struct.isSetOsType()) {
      optionals.set(1);
    }
    if (struct.isSetAppVersion()) {
      optionals.set(2);
    }
    oprot.writeBitSet(optionals, 3);
    if (struct.isSetPassword()) {
      oprot.writeString(struct.password);
    }
    if (struct.isSetOsType()) {
      oprot.writeI32(struct.osType.getValue());
    }
    if (struct.isSetAppVersion()) {
      oprot.writeI32(struct.appVersion);
    }
  }

  @Override
  public void read(TProtocol prot, TBackupService.getBackup_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      struct.password = iprot.readString();
    }
    if (incoming.get(1)) {
      struct.osType = OsType.findByValue(iprot.readI32());
    }
    if (incoming.get(2)) {
      struct.appVersion = iprot.readI32();
      struct.setAppVersionIsSet(true);
    }
  }

}
