/*
 * "No" button of the splash screen's privacy prompt. It does nothing, so the dialog just closes
 * and the app stays open.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;

class PrivacyCancelListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    PrivacyCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Do nothing
    }
}
