/*
 * Supplies a fresh SaveRaceResponseStandardScheme on each getScheme call, so the saveRace response
 * can use standard encoding; the byte argument is unused.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseStandardSchemeFactory implements SchemeFactory {

	private SaveRaceResponseStandardSchemeFactory() {
	}

	SaveRaceResponseStandardSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceResponseStandardScheme((byte) 0);
	}
}
