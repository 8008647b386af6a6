/*
 * Closes MainActivity when the bound view is clicked, which returns to the previous activity in
 * the back stack.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    CloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
