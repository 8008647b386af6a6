/*
 * Click handler for one entry in MainActivity's sticker list. It sets the bgEffect view's
 * background to that entry's drawable, or clears it.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final MainActivity.StickerRecyclerAdapter adapter;
    final int position;

    BackgroundClickListener(MainActivity.StickerRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cross_mark entry acts as a "none" choice: it removes the background instead of
        // applying the cross image.
        if (adapter.stickers.get(this.position).drawableId == R.drawable.cross_mark) {
            adapter.mainActivity.findViewById(R.id.bgEffect).setBackgroundDrawable(null);
        } else {
            adapter.mainActivity.findViewById(R.id.bgEffect).setBackgroundResource(adapter.stickers.get(this.position).drawableId);
        }
    }
}
