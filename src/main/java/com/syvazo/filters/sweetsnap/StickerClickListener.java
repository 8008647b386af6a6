/*
 * Click handler for one grid cell. It holds the adapter and the cell position, and on a tap
 * reaches through the adapter to the activity's shared views.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

import com.syvazo.filters.sweetsnap.custom.StickerView;

/**
 * Tapping a grid cell hides the grid and adds a new sticker. Repeated taps stack more stickers.
 */
class StickerClickListener implements View.OnClickListener {
    final MainActivity.StickerGridAdapter adapter;
    final int position;

    StickerClickListener(MainActivity.StickerGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The grid closes after one pick, so adding the next sticker means opening a category
        // again; each tap adds a new view and replaces none.
        adapter.mainActivity.stickerGrid.setVisibility(View.GONE);
        adapter.logIndex = position;
        // The asset name is the position, so position 4 in folder f loads "f/4.png".
        adapter.mainActivity.stickersView.addView(new StickerView(adapter.mainActivity, MainActivity.loadAssetBitmap(adapter.mainActivity, adapter.assetFolder + "/" + this.position + ".png")));
    }
}
