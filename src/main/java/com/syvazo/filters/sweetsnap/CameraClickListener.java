/*
 * Handles the camera button on the splash screen. It shows the interstitial ad when one is ready,
 * then opens the camera either way.
 */
package com.syvazo.filters.sweetsnap;

import android.util.Log;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final SplashActivity activity;

    CameraClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
            // A shown interstitial is not shown again, so a fresh one starts loading right away
            // for the next click.
            activity.loadInterstitialAd();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        activity.openCamera();
    }
}
