/*
 * Converts the reply of a resource purchase call between a purchaseResource_result object and
 * Thrift's standard field-tagged encoding. Field id 0 carries a TResourceContainer and id 1 a
 * TDragRacingBEException, each a nested struct that handles its own bytes. read consumes field
 * headers until the stop marker, skips unknown or mistyped fields and validates once the struct
 * end is read. write validates before writing anything and emits only non-null members.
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

final class PurchaseResourceResultStandardScheme extends StandardScheme {

	private PurchaseResourceResultStandardScheme() {}

	PurchaseResourceResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResource_result result = (TGameResourcesService$purchaseResource_result)struct;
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
				// Type 12 means a nested struct; if id 0 arrives with another type it is skipped
				// and success stays as it was.
				if (schemeField.type == 12) {
					result.success = new TResourceContainer();
					result.success.read(iprot);
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			case 1:
				// A new exception object is filled from the stream; it is stored in the result,
				// not thrown here.
				if (schemeField.type == 12) {
					result.dragRacingException = new TDragRacingBEException();
					result.dragRacingException.read(iprot);
					break;
				}
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		result.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResource_result result = (TGameResourcesService$purchaseResource_result)struct;
		result.validate();

		TStruct tStruct = TGameResourcesService$purchaseResource_result.STRUCT_DESC;
		// struct begin
		oprot.writeStructBegin(TGameResourcesService$purchaseResource_result.STRUCT_DESC);
		if (result.success != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResource_result.SUCCESS_FIELD_DESC);
			result.success.write(oprot);
		}
		if (result.dragRacingException != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResource_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			result.dragRacingException.write(oprot);
		}
		// The stop marker is what ends the read loop on the receiving side.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
