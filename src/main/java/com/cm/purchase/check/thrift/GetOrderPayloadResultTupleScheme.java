/*
 * Tuple-protocol codec for getOrderPayload_result. write sends a two-bit mask, with bit 0 for
 * success and bit 1 for exc, followed by only the set values in that order. read decodes the mask
 * and then the values in the same order. With no field ids on the wire, the width, bit positions
 * and value order must match on both sides.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetOrderPayloadResultTupleScheme extends TupleScheme {
	private GetOrderPayloadResultTupleScheme() {
	}

	GetOrderPayloadResultTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_result result = (PurchaseCheckService$getOrderPayload_result) tbase;
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = new BitSet();
		if (result.isSetSuccess())
			bitset.set(0);
		if (result.isSetExc())
			bitset.set(1);
		// When both bits are set, a string and then a ThriftServerException follow the mask.
		ttupleprotocol.writeBitSet(bitset, 2);
		if (result.isSetSuccess())
			ttupleprotocol.writeString(result.success);
		if (result.isSetExc())
			result.exc.write(ttupleprotocol);
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_result result = (PurchaseCheckService$getOrderPayload_result) tbase;
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = ttupleprotocol.readBitSet(2);
		if (bitset.get(0))
			result.success = ttupleprotocol.readString();
		if (bitset.get(1)) {
			// A fresh exception object is created before reading, so the decoded values never mix
			// with an earlier instance.
			result.exc = new ThriftServerException();
			result.exc.read(ttupleprotocol);
		}
	}
}
