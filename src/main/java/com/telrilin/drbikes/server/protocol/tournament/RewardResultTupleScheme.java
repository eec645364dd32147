/*
 * Encodes and decodes the getReward reply in Thrift's tuple form, which carries no field ids or
 * types. write() first sends a two-bit presence set, with bit 0 for the success map and bit 1 for
 * the exception. It then sends only the flagged fields, in bit order. read() consumes them in
 * exactly that order, so both sides must share the same field layout.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RewardResultTupleScheme extends TupleScheme {
	private RewardResultTupleScheme() {
	}

	RewardResultTupleScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getReward_result rewardResult = (TTournamentRatingService$getReward_result) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// Two bits are read because there are two optional fields; a clear bit leaves that field
		// at whatever the result object already holds.
		BitSet presentFields = tupleProtocol.readBitSet(2);
		if (presentFields.get(0)) {
			// Only the entry count is on the wire; key and value types are fixed to struct (12),
			// matching write(), which writes just the size.
			TMap map = new TMap((byte) 12, (byte) 12,
					tupleProtocol.readI32());
			// Sized the same way as in the standard scheme: 5 entries ask for capacity 10, which
			// rounds up to 16 with a threshold of 12, so filling causes no rehash.
			rewardResult.success = new HashMap(2 * map.size);
			for (int i = 0; i < map.size; i++) {
				TRatingType ratingType = new TRatingType();
				ratingType.read(tupleProtocol);
				TReward reward = new TReward();
				reward.read(tupleProtocol);
				rewardResult.success.put(ratingType, reward);
			}
		}
		if (presentFields.get(1)) {
			rewardResult.dragRacingException = new TDragRacingBEException();
			rewardResult.dragRacingException.read(tupleProtocol);
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getReward_result rewardResult = (TTournamentRatingService$getReward_result) base;
		TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
		// bit 0: success, bit 1: dragRacingException
		BitSet presentFields = new BitSet();
		// Presence comes from the isSet methods, and the same methods gate the payloads below, so
		// the bits and the data that follow always agree.
		if (rewardResult.isSetSuccess()) {
			presentFields.set(0);
		}
		if (rewardResult.isSetDragRacingException()) {
			presentFields.set(1);
		}
		// The width 2 must equal the width passed to readBitSet in read().
		tupleProtocol.writeBitSet(presentFields, 2);

		if (rewardResult.isSetSuccess()) {
			// The count goes first so that read() knows how many key/value pairs follow; read()
			// supplies the element types itself.
			tupleProtocol.writeI32(rewardResult.success.size());
			Iterator iterator = rewardResult.success.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				((TRatingType) entry.getKey()).write(tupleProtocol);
				((TReward) entry.getValue()).write(tupleProtocol);
			}
		}
		if (rewardResult.isSetDragRacingException()) {
			rewardResult.dragRacingException
					.write(tupleProtocol);
		}
	}
}
