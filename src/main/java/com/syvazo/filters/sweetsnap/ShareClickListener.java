/*
 * Shares the image at Main2Activity's imagePath as an image/png stream, through a system chooser.
 */
package com.syvazo.filters.sweetsnap;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final Main2Activity activity;

    ShareClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = new File(activity.imagePath);
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("image/png");
        Uri photoURI = null;
        // From API 24, a file: Uri handed to another app throws FileUriExposedException, so a
        // FileProvider content Uri is used instead. The authority must match the one the provider
        // is declared with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(activity, "com.syvazo.filters.sweetsnap" + ".provider", file);
        } else {
            photoURI = Uri.fromFile(file);
        }
        intentShareFile.putExtra(Intent.EXTRA_STREAM,
                photoURI);
        activity.startActivity(Intent.createChooser(intentShareFile, "Share Image"));

    }
}
