/*
 * Positive button of Main2Activity's delete prompt: it removes the image at imagePath and closes
 * the preview screen.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final Main2Activity activity;

    DeleteConfirmListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(activity.imagePath);
        // The screen closes whatever delete returns.
        file.delete();
        activity.finish();
    }
}
