/*
 * Click handler for the browser popup's close button, which dismisses the popup.
 */
package com.evvavo.sdk.android;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        BrowserPopup.dismiss();
    }

}
