// Stand-in for the ad service's full-screen ad: loaded after loadAd until show(); nothing is
// fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once here; the real ad loads asynchronously.
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which uses it up. */
    public void show() {
        loaded = false;
    }
}
