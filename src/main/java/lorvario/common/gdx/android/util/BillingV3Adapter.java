/*
 * Binds AbstractBillingAdapter to backend class e, built from an Activity. As a
 * GdxContextGameActivity Listener it forwards every activity result to billing.a(), ignores new
 * intents, and onBackPressed always returns false.
 */
package lorvario.common.gdx.android.util;

import android.app.Activity;
import android.content.Intent;

import com.cm.billing.a.e;

import lorvario.common.gdx.android.GdxContextGameActivity.Listener;
import lorvario.common.gdx.api.billing.impl.PaymentApiImpl;

public class BillingV3Adapter extends AbstractBillingAdapter<e> implements Listener {

	public BillingV3Adapter(Activity activity, PaymentApiImpl androidPaymentApi) {
		super(new e(activity), androidPaymentApi);
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		billing.a(requestCode, resultCode, data);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
