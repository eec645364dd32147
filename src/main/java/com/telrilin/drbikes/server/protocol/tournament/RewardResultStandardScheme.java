/*
 * Converts the getReward reply between its object form and Thrift's standard encoding, in which
 * every field carries an id and a type. read() walks the incoming fields one at a time, fills
 * either the success map of rating types to rewards or the exception, and validates once the stop
 * marker arrives. write() emits only the non-null fields, each after its header, and then a stop
 * marker. Every map entry goes on the wire as a TRatingType struct followed by a TReward struct,
 * and read() expects them in that order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class RewardResultStandardScheme extends StandardScheme {
	private RewardResultStandardScheme() {
	}

	/**
	 * The byte argument is never read; this constructor lets classes in the package create the
	 * scheme while the no-argument constructor stays private.
	 */
	RewardResultStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getReward_result rewardResult = (TTournamentRatingService$getReward_result) base;
		protocol.readStructBegin();
		while (true) {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if (field.type == 0) {
				protocol.readStructEnd();
				// Validation runs only after the stop marker, so every field present on the wire
				// has been consumed before the result is checked.
				TTournamentRatingService$getReward_result.validate();
				return;
			}
			// Dispatch is by field id; a known id whose wire type does not match leaves the switch
			// through the break and is skipped below instead of being parsed.
			switch (field.id) {
			case 1:
				// Type 12 is a Thrift struct; the exception object decodes its own fields from the
				// stream.
				if (field.type == 12) {
					rewardResult.dragRacingException = new TDragRacingBEException();
					rewardResult.dragRacingException
							.read(protocol);
					continue;
				}
				break;
			case 0:
				// Type 13 is a Thrift map; its header supplies the entry count that bounds the
				// loop.
				if (field.type == 13) {
					TMap map = protocol.readMapBegin();
					// Capacity is twice the entry count, so with HashMap's default 0.75 load
					// factor the map fills without rehashing: 3 entries give 6, rounded up to 8
					// with a threshold of 6. A count of 0 yields an empty map, and a negative
					// count makes the HashMap constructor throw IllegalArgumentException.
					rewardResult.success = new HashMap(2 * map.size);
					for (int i = 0; i < map.size; i++) {
						// Key and value alternate on the wire, key first, the same order write()
						// writes them.
						TRatingType ratingType = new TRatingType();
						ratingType.read(protocol);
						TReward reward = new TReward();
						reward.read(protocol);
						// A key equal to an earlier one replaces its value, so duplicate keys on
						// the wire leave a single entry holding the last reward.
						rewardResult.success.put(
								ratingType, reward);
					}
					continue;
				}
				break;
			}
			// unknown field or unexpected type
			TProtocolUtil.skip(protocol, field.type);
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase base)
			throws TException {
		TTournamentRatingService$getReward_result rewardResult = (TTournamentRatingService$getReward_result) base;
		TTournamentRatingService$getReward_result.validate();
		TStruct structDesc = TTournamentRatingService$getReward_result.STRUCT_DESC;
		protocol.writeStructBegin(TTournamentRatingService$getReward_result.STRUCT_DESC);
		if (rewardResult.success != null) {
			protocol
					.writeFieldBegin(TTournamentRatingService$getReward_result.SUCCESS_FIELD_DESC);
			// The map header declares struct (12) as both key and value type and gives the entry
			// count; the loop then writes each key immediately before its value.
			protocol.writeMapBegin(new TMap((byte) 12, (byte) 12,
					rewardResult.success.size()));
			Iterator iterator = rewardResult.success.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				((TRatingType) entry.getKey()).write(protocol);
				((TReward) entry.getValue()).write(protocol);
			}
		}
		if (rewardResult.dragRacingException != null) {
			protocol
					.writeFieldBegin(TTournamentRatingService$getReward_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
			rewardResult.dragRacingException
					.write(protocol);
		}
		// This stop marker (type 0) is what ends the field loop in read().
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
