/*
 * Encodes a checkPurchase result in Thrift's tuple form: a two-bit presence mask, then the present
 * values in fixed order, success before exc. There are no field ids or types, so the reader relies
 * entirely on matching that order.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class CheckPurchaseResultTupleScheme extends TupleScheme {
	private CheckPurchaseResultTupleScheme() {
	}

	CheckPurchaseResultTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_result result = (PurchaseCheckService$checkPurchase_result)base;
		TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
		// Bit 0 is success and bit 1 is exc. With both set the mask is {0,1}, followed by the
		// boolean and then the exception struct.
		BitSet bitSet = new BitSet();
		if(result.isSetSuccess()) {
			bitSet.set(0);
		}
		if(result.isSetExc()) {
			bitSet.set(1);
		}
		tupleProtocol.writeBitSet(bitSet, 2);
		if(result.isSetSuccess()) {
			tupleProtocol.writeBool(result.success);
		}
		if(result.isSetExc()) {
			result.exc.write(tupleProtocol);
		}
	}

	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_result result = (PurchaseCheckService$checkPurchase_result)base;
		TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
		// The mask width of two must equal the writer's. Values are then read back in the same
		// success-then-exc order, and a clear bit leaves that field unchanged.
		BitSet bitSet = tupleProtocol.readBitSet(2);
		if(bitSet.get(0)) {
			result.success = tupleProtocol.readBool();
			result.setSuccessIsSet(true);
		}
		if(bitSet.get(1)) {
			result.exc = new ThriftServerException();
			result.exc.read(tupleProtocol);
		}
	}
}
