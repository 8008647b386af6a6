/*
 * Robolectric tests of the editor, opened the way the app opens it: a 100×100 blue PNG goes to
 * SplashActivity as a successful crop result, and the intent that SplashActivity starts builds
 * MainActivity. tap() idles the main looper and clicks a RecyclerView cell by adapter position.
 * addSticker goes through panel, category and cell, then returns the last child of stickersView,
 * which is the newest sticker. The tests cover the photo, the overlay, the sticker and emoji
 * grids, effects, dragging, close and save.
 */
package com.syvazo.filters.sweetsnap;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.filters.sweetsnap.custom.StickerView;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * NATIVE graphics gives real pixels for the getPixel and sameAs checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Built again for each test in setUp.
     */
    private MainActivity editor;

    /** The editor, opened by the crop result of the home screen with a blue square photo. */
    @Before
    public void setUp() throws Exception {
        SplashActivityTest.setUpHost();
        // Written to the root of external storage, which setUpHost made the parent of the public
        // folders.
        File photo = new File(Environment.getExternalStorageDirectory(), "cropped.png");
        Bitmap blue = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashActivity home = SplashActivityTest.home();
        // This result mimics what the crop screen returns. The home screen answers by starting
        // MainActivity with the "uri" extra.
        home.onActivityResult(UCrop.REQUEST_CROP, RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        editor = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private void tap(int list, int position) {
        // Idling lets pending layout bind the view holders. Without it,
        // findViewHolderForAdapterPosition can return null and the click throws.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) editor.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private StickerView addSticker(int action, int category, int cell) {
        editor.findViewById(action).performClick();
        tap(R.id.panel, category);
        tap(R.id.stickerGrid, cell);
        // Stickers are appended, so the last child is the one just added.
        return (StickerView) editor.stickersView.getChildAt(editor.stickersView.getChildCount() - 1);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // The photo and the stickers both hold BitmapDrawables, so the cast works for them.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void editorShowsThePhotoAndTheOverlayGoesOnTap() {
        // (50,50) is the centre of the 100×100 blue photo.
        assertEquals(Color.BLUE, bitmapOf((ImageView) editor.findViewById(R.id.photo)).getPixel(50, 50));
        editor.ttImageView.performClick();
        assertEquals("Enjoy !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.ttImageView.getVisibility());
    }

    @Test
    public void aStickerCategoryOpensItsGridAndCellsStack() {
        editor.findViewById(R.id.actionOne).performClick();
        // Position 1 is stickers2, whose folder holds four files.
        tap(R.id.panel, 1);
        assertEquals(View.VISIBLE, editor.stickerGrid.getVisibility());
        assertEquals("stickers2", editor.gridAdapter.assetFolder);
        assertEquals(4, editor.gridAdapter.getItemCount());
        tap(R.id.stickerGrid, 2);
        assertEquals(View.GONE, editor.stickerGrid.getVisibility());
        StickerView sticker = (StickerView) editor.stickersView.getChildAt(0);
        // sameAs compares pixels, so this shows that cell 2 loaded stickers2/2.png.
        assertTrue(bitmapOf(sticker).sameAs(MainActivity.loadAssetBitmap(editor, "stickers2/2.png")));
        // A second sticker is added and the first one stays.
        addSticker(R.id.actionOne, 0, 0);
        assertEquals(2, editor.stickersView.getChildCount());
    }

    @Test
    public void anEmojiComesFromTheEmojiCategory() {
        StickerView emoji = addSticker(R.id.actionThree, 0, 3);
        assertEquals("emoji1", editor.gridAdapter.assetFolder);
        assertTrue(bitmapOf(emoji).sameAs(MainActivity.loadAssetBitmap(editor, "emoji1/3.png")));
    }

    @Test
    public void anEffectSetsTheBackgroundAndTheCrossMarkClearsIt() {
        View effect = editor.findViewById(R.id.bgEffect);
        editor.findViewById(R.id.actionTwo).performClick();
        // Position 2 is effect2. Position 0, the cross mark, removes the background afterwards.
        tap(R.id.panel, 2);
        assertEquals(R.drawable.effect2, shadowOf(effect.getBackground()).getCreatedFromResId());
        tap(R.id.panel, 0);
        assertNull(effect.getBackground());
    }

    @Test
    public void aStickerFollowsTheFinger() {
        StickerView sticker = addSticker(R.id.actionOne, 0, 1);
        // The view starts at (0,0). A press at (10,10) and a move to (60,30) leave it at (50,20).
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 30, 0));
        assertEquals(50, sticker.getX(), 0);
        assertEquals(20, sticker.getY(), 0);
    }

    @Test
    public void closeFinishesTheEditor() {
        editor.findViewById(R.id.close).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesTheEditAndOpensThePreview() throws Exception {
        // The sticker lies at the top-left of the frame, so pixel (32,32) of the saved image
        // should match pixel (32,32) of the sticker bitmap.
        Bitmap sticker = bitmapOf(addSticker(R.id.actionOne, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // A plain file named Camera stops the folder from being made, so the PNG cannot be opened
        // and save must show a toast and start nothing.
        camera.getParentFile().mkdirs();
        camera.createNewFile();
        editor.findViewById(R.id.save).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        // Removing the file lets the second save make the folder and succeed.
        camera.delete();
        editor.findViewById(R.id.save).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), preview.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(preview.getStringExtra("path"));
        assertNotNull(saved);
        assertEquals(sticker.getPixel(32, 32), saved.getPixel(32, 32));
        // The centre is still blue, so the sticker covers only its own corner.
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
