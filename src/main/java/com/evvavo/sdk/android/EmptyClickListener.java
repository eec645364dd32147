/*
 * Dialog click handler with no action, for buttons that need a listener but no behavior.
 */
package com.evvavo.sdk.android;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Intentionally empty.
	}
}
