/*
 * Supplies a new WatchAddArgsStandardScheme on each getScheme call; the scheme's constructor
 * ignores the byte passed to it.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class WatchAddArgsStandardSchemeFactory implements SchemeFactory {
	private WatchAddArgsStandardSchemeFactory() {}

	WatchAddArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new WatchAddArgsStandardScheme((byte) 0);
	}
}
