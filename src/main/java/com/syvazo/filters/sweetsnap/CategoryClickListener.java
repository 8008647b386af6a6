/*
 * Opens the sticker grid for the category tapped in MainActivity's sticker list. It builds a new
 * grid adapter from that entry's asset folder.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final MainActivity.StickerRecyclerAdapter adapter;
    final int position;

    CategoryClickListener(MainActivity.StickerRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mainActivity.stickerGrid.setVisibility(View.VISIBLE);
        // The grid adapter receives a 1-based index, so the entry at position 0 is passed as 1.
        adapter.mainActivity.gridAdapter = adapter.mainActivity.new StickerGridAdapter(adapter.mainActivity, adapter.stickers.get(this.position).assetFolder, this.position + 1);
        adapter.mainActivity.stickerGrid.setAdapter(adapter.mainActivity.gridAdapter);
    }
}
