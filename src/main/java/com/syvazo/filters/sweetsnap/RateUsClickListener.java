/*
 * Click handler for the rate icon on the splash screen. It opens the rateuslink string resource
 * with a view intent and shows a "More app" toast.
 */
package com.syvazo.filters.sweetsnap;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateUsClickListener implements View.OnClickListener {
    final SplashActivity activity;

    RateUsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.rateuslink))));
        Toast.makeText(activity, "More app", Toast.LENGTH_SHORT).show();
    }
}
