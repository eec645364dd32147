/*
 * Encodes and decodes getServerTime_result with the field-tagged standard protocol: an i32 success
 * field (id 0) and a ThriftServerException exc (id 1), then a stop marker. read loops over tagged
 * fields until the stop type, fills in recognised ones and skips the rest. The static validate
 * runs before writing and after reading.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetServerTimeResultStandardScheme extends StandardScheme {
	private GetServerTimeResultStandardScheme() {
	}

	GetServerTimeResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_result result = (PurchaseCheckService$getServerTime_result) tbase;
		PurchaseCheckService$getServerTime_result.validate();
		TStruct struct = PurchaseCheckService$getServerTime_result.STRUCT_DESC;
		tprotocol.writeStructBegin(PurchaseCheckService$getServerTime_result.STRUCT_DESC);
		// success is a primitive int, so presence comes from its isset flag rather than a null
		// check; a success of 0 is still written when the flag is set.
		if (result.isSetSuccess()) {
			tprotocol
					.writeFieldBegin(PurchaseCheckService$getServerTime_result.SUCCESS_FIELD_DESC);
			tprotocol.writeI32(result.success);
		}
		if (result.exc != null) {
			tprotocol
					.writeFieldBegin(PurchaseCheckService$getServerTime_result.EXC_FIELD_DESC);
			result.exc.write(tprotocol);
		}
		tprotocol.writeFieldStop();
		tprotocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_result result = (PurchaseCheckService$getServerTime_result) tbase;
		tprotocol.readStructBegin();
		do {
			TField tfield = tprotocol.readFieldBegin();
			if (tfield.type == 0)
				break;
			switch (tfield.id) {
			case 0:
				// Type 8 is Thrift I32.
				if (tfield.type == 8) {
					result.success = tprotocol.readI32();
					// Setting the flag is required; without it isSetSuccess stays false and a
					// later write would drop the value.
					result.setSuccessIsSet(true);
				} else {
					TProtocolUtil.skip(tprotocol, tfield.type);
				}
				break;

			case 1:
				// Type 12 is STRUCT; an id-1 field of any other type is skipped.
				if (tfield.type == 12) {
					result.exc = new ThriftServerException();
					result.exc.read(tprotocol);
				} else {
					TProtocolUtil.skip(tprotocol, tfield.type);
				}
				break;

			default:
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;
			}
		} while (true);
		tprotocol.readStructEnd();
		PurchaseCheckService$getServerTime_result.validate();
	}
}
