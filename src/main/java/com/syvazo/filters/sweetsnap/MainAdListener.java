package com.syvazo.filters.sweetsnap;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides onAdLoaded() only to call the parent, adding no behaviour.
 */
class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

    }
}
