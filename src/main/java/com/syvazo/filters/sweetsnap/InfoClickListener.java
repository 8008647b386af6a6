/*
 * Info button handler on the splash screen; it opens SplashActivity's privacy policy prompt.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final SplashActivity activity;

    InfoClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivacyDialog();
    }
}
