/*
 * Shows an "Enjoy !" toast and hides MainActivity's ttImageView with GONE, which also frees the
 * space it took, unlike INVISIBLE.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;
import android.widget.Toast;

class EnjoyClickListener implements View.OnClickListener {
    final MainActivity activity;

    EnjoyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Enjoy !", Toast.LENGTH_LONG).show();
        activity.ttImageView.setVisibility(View.GONE);
    }
}
