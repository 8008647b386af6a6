/*
 * Click handler that makes its MainActivity fill the shared panel list with the effect entries,
 * led by the cross mark.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

/**
 * Opens the filter panel of MainActivity.
 */
class FilterPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    FilterPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPanel();
    }
}
