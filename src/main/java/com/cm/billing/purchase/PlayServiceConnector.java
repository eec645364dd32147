/*
 * Binds the Play billing service for PlayBilling.
 */
package com.cm.billing.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.IInAppBillingService;
import com.cm.billing.b.service.AndroidServiceBinder;

final class PlayServiceConnector extends AndroidServiceBinder {
	final PlayBilling owner;

	PlayServiceConnector(PlayBilling owner, Context context, Intent bindIntent) {
		super(context, bindIntent);
		this.owner = owner;
	}

	/**
	 * The raw binder is wrapped through the generated AIDL stub so tasks can call
	 * IInAppBillingService methods.
	 */
	@Override
	protected IInterface toInterface(IBinder service) {
		return IInAppBillingService.Stub.asInterface(service);
	}
}
