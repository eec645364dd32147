package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TGameResourcesService$purchaseAutoTune_args: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class PurchaseAutoTuneArgsStandardScheme extends StandardScheme<TGameResourcesService$purchaseAutoTune_args> {

  private PurchaseAutoTuneArgsStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  PurchaseAutoTuneArgsStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TGameResourcesService$purchaseAutoTune_args struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // PASSWORD
          if (schemeField.type == TType.STRING) {
            struct.password = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // BIKE_UPGRADE_PRICE
          if (schemeField.type == TType.I32) {
            struct.bikeUpgradePrice = GoldPack.findByValue(iprot.readI32());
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
  }

  @Override
  public void write(TProtocol oprot, TGameResourcesService$purchaseAutoTune_args struct) throws TException {
    oprot.writeStructBegin(TGameResourcesService$purchaseAutoTune_args.STRUCT_DESC);
    if (struct.isSetPassword()) {
      oprot.writeFieldBegin(TGameResourcesService$purchaseAutoTune_args.PASSWORD_FIELD_DESC);
      oprot.writeString(struct.password);
      oprot.writeFieldEnd();
    }
    if (struct.isSetBikeUpgradePrice()) {
      oprot.writeFieldBegin(TGameResourcesService$purchaseAutoTune_args.BIKE_UPGRADE_PRICE_FIELD_DESC);
      oprot.writeI32(struct.bikeUpgradePrice.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
