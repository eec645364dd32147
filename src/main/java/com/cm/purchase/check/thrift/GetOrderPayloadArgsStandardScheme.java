/*
 * Converts getOrderPayload call arguments to and from Thrift's field-tagged standard encoding. The
 * single SecureOrderInfo travels as field id 1. write validates, emits the order when it is
 * non-null and ends with a stop marker. read collects fields until that marker and validates the
 * result.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetOrderPayloadArgsStandardScheme extends StandardScheme {
	private GetOrderPayloadArgsStandardScheme() {
	}

	GetOrderPayloadArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$getOrderPayload_args args = (PurchaseCheckService$getOrderPayload_args)base;
		args.validate();
		TStruct struct = PurchaseCheckService$getOrderPayload_args.STRUCT_DESC;
		protocol.writeStructBegin(PurchaseCheckService$getOrderPayload_args.STRUCT_DESC);
		// A null order produces no field at all, only the stop marker, so a reader sees an empty
		// struct.
		if(args.order != null) {
			protocol.writeFieldBegin(PurchaseCheckService$getOrderPayload_args.ORDER_FIELD_DESC);
			args.order.write(protocol);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$getOrderPayload_args args = (PurchaseCheckService$getOrderPayload_args)base;
		protocol.readStructBegin();
		// Each pass reads one field header. Field 1 holding a struct becomes a new
		// SecureOrderInfo, and any other id, or field 1 with the wrong type, is skipped by its
		// declared type.
		do {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if(field.type == 0)
				break;
			switch(field.id) {
			default:
				TProtocolUtil.skip(protocol, field.type);
				break;

			case 1: // '\001'
				// type 12: struct
				if(field.type == 12) {
					args.order = new SecureOrderInfo();
					args.order.read(protocol);
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;
			}
		} while(true);
		protocol.readStructEnd();
		// Validation happens only once the stop marker has been consumed, so it checks the fully
		// decoded arguments.
		args.validate();
	}
}
