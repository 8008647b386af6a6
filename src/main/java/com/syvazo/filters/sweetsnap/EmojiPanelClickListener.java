/*
 * Click handler that makes its MainActivity fill the shared panel list with the single emoji
 * category entry.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

/**
 * Opens the emoji panel of MainActivity.
 */
class EmojiPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmojiPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmojiPanel();
    }
}
