/*
 * Click handler that asks MainActivity to show its sticker panel when the bound view is clicked.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

class StickerPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    StickerPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStickerPanel();
    }
}
