/*
 * Decodes and encodes a TBestRacesList in Thrift's standard field-tagged encoding, where field id
 * 1 is the races list. Reading goes through field headers until the stop marker. It fills races
 * one element at a time through TBestRace.read, skips any other id or an unexpected type, and
 * calls validate when the struct ends. Writing validates first and emits the list field only when
 * races is non-null.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class BestRacesListStandardScheme extends StandardScheme {
	private BestRacesListStandardScheme() {
	}

	// The argument only selects this package-visible constructor.
	BestRacesListStandardScheme(byte ignored) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct)
			throws TException {
		TBestRacesList racesList = (TBestRacesList) struct;
		iprot.readStructBegin();
		while (true) {
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is Thrift's stop marker, which ends the field loop.
			if (schemeField.type == (byte) 0) {
				break;
			}
			switch (schemeField.id) {
			case (short) 1:
				// 15 is the list type; a field 1 of any other type is skipped instead of failing
				// the read.
				if (schemeField.type != (byte) 15) {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				} else {
					TList listBegin = iprot.readListBegin();
					// The list is sized from the declared count, so a count of 0 yields an empty
					// list, not null.
					racesList.races = new ArrayList<TBestRace>(listBegin.size);
					for (int i = 0; i < listBegin.size; i++) {
						TBestRace race = new TBestRace();
						race.read(iprot);
						racesList.races.add(race);
					}
					iprot.readListEnd();
					break;
				}
			default:
				TProtocolUtil.skip(iprot, schemeField.type);
				break;
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		racesList.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct)
			throws TException {
		TBestRacesList racesList = (TBestRacesList) struct;
		racesList.validate();
		TStruct tStruct = TBestRacesList.STRUCT_DESC;
		oprot.writeStructBegin(TBestRacesList.STRUCT_DESC);
		if (racesList.races != null) {
			oprot.writeFieldBegin(TBestRacesList.RACES_FIELD_DESC);
			// 12 declares struct elements, and the count comes from the current size: 3 races
			// write a header of 3 followed by 3 structs.
			oprot.writeListBegin(new TList((byte) 12, racesList.races.size()));
			for (TBestRace race : racesList.races) {
				race.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
