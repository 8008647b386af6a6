/*
 * "Rate" button of Main2Activity's rating dialog. It opens the rateuslink string resource with a
 * view intent, leaving the preview screen in the back stack.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateClickListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    RateClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rateuslink))));
    }
}
