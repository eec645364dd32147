/*
 * Converts the reply of a gold purchase call between a purchaseResourceForGold_result object and
 * Thrift's standard field-tagged encoding. The reply holds a TResourceContainer under field id 0
 * or a TDragRacingBEException under id 1. Each is a nested struct that reads and writes itself
 * through the same protocol. read loops until the stop marker and validates afterwards; write
 * validates before emitting any bytes.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class PurchaseResourceForGoldResultStandardScheme extends StandardScheme {

	private PurchaseResourceForGoldResultStandardScheme() {}

	PurchaseResourceForGoldResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResourceForGold_result result = (TGameResourcesService$purchaseResourceForGold_result)struct;
		iprot.readStructBegin();
		while (true)
		{
			TField schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) {
				break;
			}
			switch (schemeField.id)
			{
			case 0:
				// Type 12 is STRUCT. A fresh object is created, so values from an earlier reply
				// are not mixed into the nested fields.
				if (schemeField.type == 12) {
					result.success = new TResourceContainer();
					result.success.read(iprot);
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			case 1:
				if (schemeField.type == 12) {
					result.dragRacingException = new TDragRacingBEException();
					result.dragRacingException.read(iprot);
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			// Field ids other than 0 and 1 are skipped whole.
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		result.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResourceForGold_result result = (TGameResourcesService$purchaseResourceForGold_result)struct;
		result.validate();

		TStruct tStruct = TGameResourcesService$purchaseResourceForGold_result.STRUCT_DESC;
		// struct begin
		oprot.writeStructBegin(TGameResourcesService$purchaseResourceForGold_result.STRUCT_DESC);
		// Each non-null member is written, so a result with both members set carries both fields.
		if (result.success != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResourceForGold_result.SUCCESS_FIELD_DESC);
			result.success.write(oprot);
		}
		if (result.dragRacingException != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResourceForGold_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			result.dragRacingException.write(oprot);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
