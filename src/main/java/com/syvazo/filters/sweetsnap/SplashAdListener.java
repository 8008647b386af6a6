package com.syvazo.filters.sweetsnap;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides onAdLoaded() only to call the parent, adding no behaviour.
 */
class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
