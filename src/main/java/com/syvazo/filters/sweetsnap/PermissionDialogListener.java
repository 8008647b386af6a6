/*
 * Single handler for both buttons of SplashActivity's permission explanation dialog.
 */
package com.syvazo.filters.sweetsnap;

import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    PermissionDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // OK asks again for the missing permissions; Cancel does nothing, leaving them denied.
            case DialogInterface.BUTTON_POSITIVE:
                activity.checkAndRequestPermissions();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
