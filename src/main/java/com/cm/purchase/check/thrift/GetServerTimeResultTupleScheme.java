/*
 * Tuple-protocol codec for getServerTime_result. write sends a two-bit mask, bit 0 for success and
 * bit 1 for exc, then the set values in that order. read decodes the mask and then reads the same
 * values in the same order. The mask width, bit positions and value order must agree on both
 * sides.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetServerTimeResultTupleScheme extends TupleScheme {
	private GetServerTimeResultTupleScheme() {
	}

	GetServerTimeResultTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_result result = (PurchaseCheckService$getServerTime_result) tbase;
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = new BitSet();
		if (result.isSetSuccess())
			bitset.set(0);
		if (result.isSetExc())
			bitset.set(1);
		ttupleprotocol.writeBitSet(bitset, 2);
		if (result.isSetSuccess())
			ttupleprotocol.writeI32(result.success);
		if (result.isSetExc())
			result.exc.write(ttupleprotocol);
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_result result = (PurchaseCheckService$getServerTime_result) tbase;
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = ttupleprotocol.readBitSet(2);
		if (bitset.get(0)) {
			result.success = ttupleprotocol.readI32();
			// Setting the flag mirrors the standard reader, so isSetSuccess reports the int as
			// present even when its value is 0.
			result.setSuccessIsSet(true);
		}
		if (bitset.get(1)) {
			result.exc = new ThriftServerException();
			result.exc.read(ttupleprotocol);
		}
	}
}
