/*
 * Converts a check-if-order-exist result to and from Thrift's field-tagged standard encoding.
 * write emits the boolean success as field 0 and the ThriftServerException as field 1, each only
 * when present, and then a stop marker. read walks the tagged fields until that stop marker, fills
 * whichever of the two it finds and skips anything else.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class CheckIfOrderExistResultStandardScheme extends StandardScheme {
	private CheckIfOrderExistResultStandardScheme() {
	}

	CheckIfOrderExistResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkIfOrderExist_result result = (PurchaseCheckService$checkIfOrderExist_result)base;
		PurchaseCheckService$checkIfOrderExist_result.validate();
		TStruct struct = PurchaseCheckService$checkIfOrderExist_result.STRUCT_DESC;
		protocol.writeStructBegin(PurchaseCheckService$checkIfOrderExist_result.STRUCT_DESC);
		// Presence comes from the isSet flag, not from the value. A success that was set to false
		// still goes out as field 0, while an unset one writes no field 0 at all.
		if(result.isSetSuccess()) {
			protocol.writeFieldBegin(PurchaseCheckService$checkIfOrderExist_result.SUCCESS_FIELD_DESC);
			protocol.writeBool(result.success);
		}
		// The exception field is keyed on null instead of a flag. When both fields are present,
		// both are written and a reader fills both.
		if(result.exc != null) {
			protocol.writeFieldBegin(PurchaseCheckService$checkIfOrderExist_result.EXC_FIELD_DESC);
			result.exc.write(protocol);
		}
		// The stop marker is what ends the reader's loop. Without it, read would run on into
		// whatever bytes follow.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkIfOrderExist_result result = (PurchaseCheckService$checkIfOrderExist_result)base;
		protocol.readStructBegin();
		// Handles one field per pass, in whatever order the fields arrive. For example, field 1 of
		// type 12 followed by stop leaves success unset and exc populated.
		do {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if(field.type == 0)
				break;
			// Unknown ids are skipped according to their declared type, so a peer that sends extra
			// fields does not break decoding.
			switch(field.id) {
			default:
				TProtocolUtil.skip(protocol, field.type);
				break;

			// A field 0 with any type other than bool is skipped rather than rejected, which
			// leaves success unset.
			case 0: // '\0'
				// type 2: bool
				if(field.type == 2) {
					result.success = protocol.readBool();
					result.setSuccessIsSet(true);
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;

			// A new ThriftServerException is created for each occurrence, so a repeated field 1
			// replaces the earlier value.
			case 1: // '\001'
				// type 12: struct
				if(field.type == 12) {
					result.exc = new ThriftServerException();
					result.exc.read(protocol);
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;
			}
		} while(true);
		protocol.readStructEnd();
		PurchaseCheckService$checkIfOrderExist_result.validate();
	}
}
