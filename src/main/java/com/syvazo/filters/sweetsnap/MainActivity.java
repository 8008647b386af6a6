/*
 * Editor screen. onCreate shows the photo, wires the buttons and loads a banner ad. Each show
 * method swaps the adapter of one horizontal panel list. StickerRecyclerAdapter sends a tap on an
 * entry with a folder to CategoryClickListener, which opens that folder's StickerGridAdapter in
 * stickerGrid, and a tap on an entry without a folder to BackgroundClickListener. A tap on a grid
 * cell adds a StickerView to stickersView. The package-private fields are the shared state that
 * these listener classes read and write.
 */
package com.syvazo.filters.sweetsnap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Editor of the cropped photo from the "uri" extra. Stickers and emoji from the asset folders go
 * onto the sticker layer, and an effect entry sets the background of the bgEffect layer over the
 * photo.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * StickerClickListener hides this grid after a pick, and a category tap makes it visible
     * again.
     */
    RecyclerView stickerGrid;
    /**
     * Grid adapter of the category opened last. The tests read its assetFolder and item count
     * after a category tap.
     */
    StickerGridAdapter gridAdapter;
    /**
     * Every StickerView is added here. Children stack in the order they are added, so the newest
     * sticker is the last child and is drawn on top.
     */
    FrameLayout stickersView;
    /**
     * Overlay over the editor. EnjoyClickListener hides it on tap and shows an "Enjoy !" toast.
     */
    ImageView ttImageView;
    /**
     * One list reused by all three panel buttons. Each show method replaces its adapter, and with
     * it every cell.
     */
    private RecyclerView panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView photo = findViewById(R.id.photo);
        // The Uri comes from the crop result under "uri". setImageURI with null shows no image.
        photo.setImageURI(getIntent().getParcelableExtra("uri"));
        stickersView = findViewById(R.id.stickers);
        stickerGrid = findViewById(R.id.stickerGrid);
        // Category grids show four cells per row.
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 4));
        panel = findViewById(R.id.panel);
        // A horizontal strip. With reverseLayout false, entries run left to right in list order.
        panel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ttImageView = findViewById(R.id.ttImageView);
        ttImageView.setOnClickListener(new EnjoyClickListener(this));
        // actionOne, actionTwo and actionThree open stickers, effects and emoji, in that order.
        findViewById(R.id.actionOne).setOnClickListener(new StickerPanelClickListener(this));
        findViewById(R.id.actionTwo).setOnClickListener(new FilterPanelClickListener(this));
        findViewById(R.id.actionThree).setOnClickListener(new EmojiPanelClickListener(this));
        findViewById(R.id.save).setOnClickListener(new MainSaveClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        AdView adView = findViewById(R.id.ad_view);
        adView.setAdListener(new MainAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Positions matter because cells are tapped by position: 0 opens stickers1 and 1 opens
     * stickers2.
     */
    void showStickerPanel() {
        panel.setAdapter(new StickerRecyclerAdapter(this, Arrays.asList(
                new Entry(R.drawable.sticker_cat1, "stickers1"),
                new Entry(R.drawable.sticker_cat2, "stickers2"))));
    }

    void showFilterPanel() {
        // Every entry has a null folder, so all of them go to BackgroundClickListener. Position 0,
        // the cross mark, clears the bgEffect background, and positions 1 to 3 set effect1 to
        // effect3.
        panel.setAdapter(new StickerRecyclerAdapter(this, Arrays.asList(
                new Entry(R.drawable.cross_mark, null),
                new Entry(R.drawable.effect1, null),
                new Entry(R.drawable.effect2, null),
                new Entry(R.drawable.effect3, null))));
    }

    void showEmojiPanel() {
        // A single category, so the panel has one cell, at position 0.
        panel.setAdapter(new StickerRecyclerAdapter(this, Arrays.asList(
                new Entry(R.drawable.emoji_cat1, "emoji1"))));
    }

    /**
     * Decodes an asset such as "folder/4.png"; null when it is missing.
     */
    static Bitmap loadAssetBitmap(Context context, String path) {
        // try-with-resources closes the asset stream even when decoding fails.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset yields null, so callers show a blank image instead of crashing.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A panel entry: its picture, and the asset folder of a sticker or emoji category (null for an
     * effect).
     */
    static class Entry {
        final int drawableId;
        /**
         * Whether this is null decides in onBindViewHolder which listener the cell gets.
         */
        final String assetFolder;

        Entry(int drawableId, String assetFolder) {
            this.drawableId = drawableId;
            this.assetFolder = assetFolder;
        }
    }

    /**
     * The cells are plain ImageViews, so the holder has no child views to cache.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    /**
     * The panel: a category entry opens its grid, an effect entry sets the effect.
     */
    static class StickerRecyclerAdapter extends RecyclerView.Adapter<Holder> {
        final MainActivity mainActivity;
        final List<Entry> stickers;

        StickerRecyclerAdapter(MainActivity mainActivity, List<Entry> stickers) {
            this.mainActivity = mainActivity;
            this.stickers = stickers;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a new ImageView with default layout params, and its image is set on
            // bind.
            return new Holder(new ImageView(mainActivity));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            // On each bind, a recycled view gets both a new image and a new listener, so it never
            // keeps the action of an earlier position.
            image.setImageResource(stickers.get(position).drawableId);
            // For example, in the sticker panel both entries have folders and get
            // CategoryClickListener, while in the filter panel all four get
            // BackgroundClickListener.
            if (stickers.get(position).assetFolder != null) {
                image.setOnClickListener(new CategoryClickListener(this, position));
            } else {
                image.setOnClickListener(new BackgroundClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    /**
     * The grid of one category: cell N shows assetFolder/N.png and adds it as a sticker.
     */
    class StickerGridAdapter extends RecyclerView.Adapter<Holder> {
        final MainActivity mainActivity;
        final String assetFolder;
        /**
         * StickerClickListener sets this to the position tapped last.
         */
        int logIndex;
        /**
         * Stays 0 if the asset listing fails, which leaves the grid empty.
         */
        private int count;

        /**
         * The class is not static, so the getAssets() call below uses the enclosing activity.
         */
        StickerGridAdapter(MainActivity mainActivity, String assetFolder, int logIndex) {
            this.mainActivity = mainActivity;
            this.assetFolder = assetFolder;
            this.logIndex = logIndex;
            try {
                // The count is read once, from the number of entries in the folder; stickers2
                // gives 4. Cells load 0.png to (count-1).png, so the folder should hold only those
                // files.
                count = getAssets().list(assetFolder).length;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new ImageView(mainActivity));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            // Position 3 in emoji1 loads "emoji1/3.png". A missing file gives a null bitmap and a
            // blank cell.
            image.setImageBitmap(loadAssetBitmap(mainActivity, assetFolder + "/" + position + ".png"));
            // The listener carries this adapter, so a tap can reach the folder and the activity.
            image.setOnClickListener(new StickerClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
