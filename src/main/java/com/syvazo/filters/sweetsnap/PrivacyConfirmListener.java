/*
 * "Yes" button of the privacy prompt. It opens the privacylink string resource with a view intent,
 * usually in a browser, and shows a short toast.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class PrivacyConfirmListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    PrivacyConfirmListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privecylink))));

        Toast.makeText(activity, "Privacy Policy", Toast.LENGTH_SHORT).show();
    }
}
