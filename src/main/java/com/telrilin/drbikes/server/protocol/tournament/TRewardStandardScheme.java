/*
 * Reads and writes a TReward struct over a Thrift protocol in the standard tagged encoding.
 * Reading walks the tagged fields until the stop marker. It fills week (id 1, an i32) and topInfo
 * (id 2, a nested struct), skips every other field, and validates the result at the end. Writing
 * validates first, then emits week, then topInfo when it is non-null, and then the stop marker.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

	final class TRewardStandardScheme extends StandardScheme {

		private TRewardStandardScheme() {}

		/**
		 * The byte argument is not used; it only gives package code a non-private way to reach the
		 * private constructor.
		 */
		TRewardStandardScheme(byte ignored) {
			this();
		}

		@Override
		public final void read(TProtocol iprot, TBase base) throws TException {
			TReward struct = (TReward) base;
			TField schemeField;
			iprot.readStructBegin();
			while (true)
			{
				schemeField = iprot.readFieldBegin();
				// field type 0 marks the end of the struct
				if (schemeField.type == 0) { 
					break;
				}
				switch (schemeField.id) {
				case 1: 
					// A known id with an unexpected wire type is skipped rather than cast, so the
					// reader stays aligned with the stream.
					if (schemeField.type == 8) {
						struct.week = iprot.readI32();
						struct.setWeekIsSet();
					} else { 
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: 
					if (schemeField.type == 12) {
						// A new TTournamentTopInfo is created for each occurrence and decodes
						// itself through its own read, which picks its scheme from this same
						// protocol.
						struct.topInfo = new TTournamentTopInfo();
						struct.topInfo.read(iprot);
					} else { 
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default: 
					TProtocolUtil.skip(iprot, schemeField.type);
				}
			}
			iprot.readStructEnd();
			// Validation runs only after the whole struct has been consumed, so a missing required
			// field throws without leaving the stream mid-struct.
			struct.validate();
		}

		@Override
		public final void write(TProtocol oprot, TBase base) throws TException {
			TReward struct = (TReward) base;
			struct.validate();

			TStruct structDesc = TReward.STRUCT_DESC;
			oprot.writeStructBegin(TReward.STRUCT_DESC);
			oprot.writeFieldBegin(TReward.WEEK_FIELD_DESC);
			oprot.writeI32(struct.week);
			if (struct.topInfo != null) {
				oprot.writeFieldBegin(TReward.TOP_INFO_FIELD_DESC);
				struct.topInfo.write(oprot);
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}
