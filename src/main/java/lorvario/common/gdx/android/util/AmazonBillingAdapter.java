/*
 * Binds AbstractBillingAdapter to backend class a, built from a Context; all event handling is
 * inherited.
 */
package lorvario.common.gdx.android.util;

import android.content.Context;

import com.cm.billing.a.a;

import lorvario.common.gdx.api.billing.impl.PaymentApiImpl;

public class AmazonBillingAdapter extends AbstractBillingAdapter<a> {

	public AmazonBillingAdapter(Context context, PaymentApiImpl androidPaymentApi) {
		super(new a(context), androidPaymentApi);
	}

}
