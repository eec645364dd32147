package com.seldavan.drbikes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TourneyInfoResponse: each field goes out with its id and wire type; unknown or
 * mistyped fields are skipped on reading.
 */
final class TourneyInfoResponseStandardScheme extends StandardScheme<TourneyInfoResponse> {

  private TourneyInfoResponseStandardScheme() {}

  // The argument only selects this constructor; its value is not used.
  TourneyInfoResponseStandardScheme(byte unused) {
    this();
  }

  @Override
  public void read(TProtocol iprot, TourneyInfoResponse struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ID
          if (schemeField.type == TType.I64) {
            struct.id = iprot.readI64();
            struct.setIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // LEVEL
          if (schemeField.type == TType.I32) {
            struct.level = iprot.readI32();
            struct.setLevelIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // START_TIME
          if (schemeField.type == TType.I32) {
            struct.startTime = iprot.readI32();
            struct.setStartTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // VEHICLE
          if (schemeField.type == TType.I32) {
            struct.vehicle = iprot.readI32();
            struct.setVehicleIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // UPGRADES
          if (schemeField.type == TType.STRING) {
            struct.upgrades = iprot.readString();
            struct.setUpgradesIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // NEXT_LEVEL
          if (schemeField.type == TType.I32) {
            struct.nextLevel = iprot.readI32();
            struct.setNextLevelIsSet(true);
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
  public void write(TProtocol oprot, TourneyInfoResponse struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(TourneyInfoResponse.STRUCT_DESC);
    if (struct.isSetId()) {
      oprot.writeFieldBegin(TourneyInfoResponse.ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
    }
    if (struct.isSetLevel()) {
      oprot.writeFieldBegin(TourneyInfoResponse.LEVEL_FIELD_DESC);
      oprot.writeI32(struct.level);
      oprot.writeFieldEnd();
    }
    if (struct.isSetStartTime()) {
      oprot.writeFieldBegin(TourneyInfoResponse.START_TIME_FIELD_DESC);
      oprot.writeI32(struct.startTime);
      oprot.writeFieldEnd();
    }
    if (struct.isSetVehicle()) {
      oprot.writeFieldBegin(TourneyInfoResponse.VEHICLE_FIELD_DESC);
      oprot.writeI32(struct.vehicle);
      oprot.writeFieldEnd();
    }
    if (struct.isSetUpgrades()) {
      oprot.writeFieldBegin(TourneyInfoResponse.UPGRADES_FIELD_DESC);
      oprot.writeString(struct.upgrades);
      oprot.writeFieldEnd();
    }
    if (struct.isSetNextLevel()) {
      oprot.writeFieldBegin(TourneyInfoResponse.NEXT_LEVEL_FIELD_DESC);
      oprot.writeI32(struct.nextLevel);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
