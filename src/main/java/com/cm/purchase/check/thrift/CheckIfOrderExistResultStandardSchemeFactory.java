/*
 * Hands Thrift a standard scheme for check-if-order-exist results. Each getScheme call builds a
 * new CheckIfOrderExistResultStandardScheme.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckIfOrderExistResultStandardSchemeFactory implements SchemeFactory {
	private CheckIfOrderExistResultStandardSchemeFactory() {
	}

	CheckIfOrderExistResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckIfOrderExistResultStandardScheme((byte)0);
	}
}
