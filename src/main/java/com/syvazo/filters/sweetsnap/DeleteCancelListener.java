/*
 * Negative button of Main2Activity's delete prompt. It leaves the image file in place, and the
 * dialog simply closes.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    DeleteCancelListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
