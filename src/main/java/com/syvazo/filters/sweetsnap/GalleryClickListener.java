/*
 * Click handler on the home screen that starts the system picker over external-storage images and
 * asks for its result. The code 2 must match the one SplashActivity's onActivityResult checks, or
 * the picked image never reaches the square crop.
 */
package com.syvazo.filters.sweetsnap;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens an image pick. Its result comes back with request code 2, which onActivityResult crops.
 */
class GalleryClickListener implements View.OnClickListener {
    final SplashActivity activity;

    GalleryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }
}
