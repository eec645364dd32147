package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

	/**
	 * Reads and writes TReward one field at a time; fields may arrive in any order.
	 */
	final class TRewardStandardScheme extends StandardScheme {

		private TRewardStandardScheme() {}

		TRewardStandardScheme(byte ignored) {
			this();
		}

		@Override
		public final void b(TProtocol iprot, TBase base) throws TException {
			TReward struct = (TReward) base;
			TField schemeField;
			iprot.e();
			while (true)
			{
				schemeField = iprot.g();
				// field type 0 marks the end of the struct
				if (schemeField.b == 0) { 
					break;
				}
				// Unknown ids are skipped, and so are known ids with an unexpected type code,
				// rather than being misread.
				switch (schemeField.c) {
				case 1: 
					if (schemeField.b == 8) {
						struct.week = iprot.n();
						struct.setWeekIsSet();
					} else { 
						TProtocolUtil.a(iprot, schemeField.b);
					}
					break;
				case 2: 
					if (schemeField.b == 12) {
						// A fresh instance is created each time, so a repeated field replaces the
						// earlier value.
						struct.topInfo = new TTournamentTopInfo();
						struct.topInfo.a(iprot);
					} else { 
						TProtocolUtil.a(iprot, schemeField.b);
					}
					break;
				default: 
					TProtocolUtil.a(iprot, schemeField.b);
				}
			}
			iprot.f();
			// Validation runs only after the whole struct has been read.
			struct.validate();
		}

		@Override
		public final void a(TProtocol oprot, TBase base) throws TException {
			TReward struct = (TReward) base;
			// Validating first means nothing is written for a struct that fails.
			struct.validate();

			TStruct structDesc = TReward.STRUCT_DESC;
			oprot.a();
			// week is always written; topInfo is written only when it is non-null.
			oprot.a(TReward.WEEK_FIELD_DESC);
			oprot.a(struct.week);
			if (struct.topInfo != null) {
				oprot.a(TReward.TOP_INFO_FIELD_DESC);
				struct.topInfo.b(oprot);
			}
			oprot.c();
			oprot.b();
		}

	}
