/*
 * Receives a loaded native ad for SplashActivity and shows it in the my_template view.
 */
package com.syvazo.filters.sweetsnap;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final SplashActivity activity;

    NativeAdLoadedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // An empty builder keeps the template's default look; the style is applied before the ad
        // is set.
        NativeTemplateStyle styles =
                new NativeTemplateStyle.Builder().build();
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(unifiedNativeAd);
    }
}
