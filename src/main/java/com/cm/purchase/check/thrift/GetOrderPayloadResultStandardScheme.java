/*
 * Encodes and decodes getOrderPayload_result with Thrift's field-tagged standard protocol. write
 * emits the string success field (id 0) and the exception field exc (id 1) only when they are
 * non-null, then a stop marker. read loops over tagged fields until the stop marker and fills in
 * the ones it recognises. The result class's static validate runs before writing and after
 * reading.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetOrderPayloadResultStandardScheme extends StandardScheme {
	private GetOrderPayloadResultStandardScheme() {
	}

	GetOrderPayloadResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_result result = (PurchaseCheckService$getOrderPayload_result) tbase;
		PurchaseCheckService$getOrderPayload_result.validate();
		TStruct struct = PurchaseCheckService$getOrderPayload_result.STRUCT_DESC;
		tprotocol.writeStructBegin(PurchaseCheckService$getOrderPayload_result.STRUCT_DESC);
		// A null success is left out entirely rather than written as an empty string, so a reader
		// leaves success untouched.
		if (result.success != null) {
			tprotocol
					.writeFieldBegin(PurchaseCheckService$getOrderPayload_result.SUCCESS_FIELD_DESC);
			tprotocol.writeString(result.success);
		}
		if (result.exc != null) {
			tprotocol
					.writeFieldBegin(PurchaseCheckService$getOrderPayload_result.EXC_FIELD_DESC);
			result.exc.write(tprotocol);
		}
		tprotocol.writeFieldStop();
		tprotocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_result result = (PurchaseCheckService$getOrderPayload_result) tbase;
		tprotocol.readStructBegin();
		do {
			TField tfield = tprotocol.readFieldBegin();
			// Type 0 is Thrift's STOP marker, which ends the struct.
			if (tfield.type == 0)
				break;
			switch (tfield.id) {
			case 0:
				// Type 11 is STRING; an id-0 field of any other type is skipped instead of failing
				// the whole read.
				if (tfield.type == 11) {
					result.success = tprotocol.readString();
				} else {
					TProtocolUtil.skip(tprotocol, tfield.type);
				}
				break;

			case 1:
				// Type 12 is STRUCT, the encoding used for ThriftServerException.
				if (tfield.type == 12) {
					result.exc = new ThriftServerException();
					result.exc.read(tprotocol);
				} else {
					TProtocolUtil.skip(tprotocol, tfield.type);
				}
				break;

			default:
				// Unknown field ids are skipped, so a peer that sends extra fields does not break
				// this reader.
				TProtocolUtil.skip(tprotocol, tfield.type);
				break;
			}
		} while (true);
		tprotocol.readStructEnd();
		PurchaseCheckService$getOrderPayload_result.validate();
	}
}
