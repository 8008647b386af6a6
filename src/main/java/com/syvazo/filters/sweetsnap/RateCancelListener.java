/*
 * "No thanks" button of the rating dialog shown after saving. It takes no action, so the dialog
 * closes and the preview stays.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    RateCancelListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
