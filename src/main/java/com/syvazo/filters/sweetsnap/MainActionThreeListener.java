package com.syvazo.filters.sweetsnap;

import android.view.View;

/**
 * Opens the emoji panel of MainActivity.
 */
class MainActionThreeListener implements View.OnClickListener {
    final MainActivity activity;

    MainActionThreeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmojiPanel();
    }
}
