/*
 * Converts the four arguments of an ad-watch call (password, WatchAd type, offerId and signature)
 * between a watchAdd_args object and Thrift's standard field-tagged encoding. read loops over
 * field headers until the stop marker, stores each field whose id and wire type match, skips the
 * rest and then validates. write validates first and writes only non-null members, ending with a
 * stop marker.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class WatchAddArgsStandardScheme extends StandardScheme {

	private WatchAddArgsStandardScheme() {}

	WatchAddArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TGameResourcesService$watchAdd_args args = (TGameResourcesService$watchAdd_args)struct;
		iprot.readStructBegin();
		while (true)
		{
			TField schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) {
				break;
			}
			switch (schemeField.id)
			{
			case 1:
				if (schemeField.type == 11) {
					args.password = iprot.readString();
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			case 2:
				// Type 8 is I32; the integer is mapped to a WatchAd through findByValue.
				if (schemeField.type == 8) {
					args.watchType = WatchAd.findByValue(iprot.readI32());
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			case 3:
				// Ids 3 and 4 expect type 11, STRING. For example, if id 3 arrives as an i32 it is
				// skipped and offerId keeps its prior value.
				if (schemeField.type == 11) {
					args.offerId = iprot.readString();
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			case 4:
				if (schemeField.type == 11) {
					args.signature = iprot.readString();
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			// Unknown ids are skipped, so extra fields from the sender do not stop decoding.
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		args.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException {
		TGameResourcesService$watchAdd_args args = (TGameResourcesService$watchAdd_args)struct;
		args.validate();

		TStruct tStruct = TGameResourcesService$watchAdd_args.STRUCT_DESC;
		// struct begin
		oprot.writeStructBegin(TGameResourcesService$watchAdd_args.STRUCT_DESC);
		if (args.password != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$watchAdd_args.PASSWORD_FIELD_DESC);
			oprot.writeString(args.password);
		}
		// The enum is written as its getValue() integer under the watchType field descriptor.
		if (args.watchType != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$watchAdd_args.WATCH_TYPE_FIELD_DESC);
			oprot.writeI32(args.watchType.getValue());
		}
		if (args.offerId != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$watchAdd_args.OFFER_ID_FIELD_DESC);
			oprot.writeString(args.offerId);
		}
		if (args.signature != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$watchAdd_args.SIGNATURE_FIELD_DESC);
			oprot.writeString(args.signature);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
