/*
 * Robolectric tests of the preview screen, Main2Activity, run against a 10×10 PNG written to
 * DCIM/Camera/edit.png before each test. preview() opens the screen the way the save step does,
 * with the file path in "path". The tests cover the keep button (floatingActionButton2), which
 * sets saved, shows a toast and offers a rating dialog. They also cover share, which sends the
 * file through the FileProvider, and back, which deletes an unsaved file only after confirmation.
 * Dialogs are answered with clickDialog from SplashActivityTest.
 */
package com.syvazo.filters.sweetsnap;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.syvazo.filters.sweetsnap.SplashActivityTest.clickDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * NATIVE graphics lets Bitmap.compress write real PNG bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main2ActivityTest {
    /**
     * Reassigned in each setUp; edit.png is written again every time.
     */
    private File image;

    @Before
    public void setUp() throws Exception {
        // Runs before the folder is made, so DCIM resolves inside external storage and the
        // FileProvider cache holds no roots from an earlier test.
        SplashActivityTest.setUpHost();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        image = new File(dir, "edit.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The pixels do not matter; the tests need only a real PNG file of known length.
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Main2Activity preview() {
        return Robolectric.buildActivity(Main2Activity.class, new Intent().putExtra("path", image.getPath())).setup().get();
    }

    @Test
    public void keepMarksTheImageSavedAndAsksForARating() {
        Main2Activity preview = preview();
        assertNotNull(((ImageView) preview.findViewById(R.id.rate)).getDrawable());
        preview.findViewById(R.id.floatingActionButton2).performClick();
        assertEquals(preview.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(preview.saved);
        // The negative answer declines the rating, so no activity starts.
        clickDialog(BUTTON_NEGATIVE);
        assertNull(shadowOf(preview).getNextStartedActivity());
        // Pressing keep again brings the dialog back, and the positive answer opens rateuslink
        // with ACTION_VIEW.
        preview.findViewById(R.id.floatingActionButton2).performClick();
        clickDialog(BUTTON_POSITIVE);
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(preview.getString(R.string.rateuslink), view.getDataString());
    }

    @Test
    public void shareSendsThePngThroughTheProvider() throws Exception {
        Main2Activity preview = preview();
        preview.findViewById(R.id.floatingActionButton).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected URI is the provider authority, then "camera" for the DCIM/Camera root, then
        // the file name.
        assertEquals("content://com.syvazo.filters.sweetsnap.provider/camera/edit.png", stream.toString());
        try (InputStream in = preview.getContentResolver().openInputStream(stream)) {
            // The stream resolved through the provider has the file's full length available, which
            // shows that the URI reaches this file.
            assertEquals(image.length(), in.available());
        }
    }

    @Test
    public void backAsksBeforeDeletingUnlessSaved() {
        Main2Activity preview = preview();
        // The first back press asks. The negative answer keeps both the file and the activity.
        preview.onBackPressed();
        clickDialog(BUTTON_NEGATIVE);
        assertTrue(image.exists());
        assertFalse(preview.isFinishing());
        preview.onBackPressed();
        // The positive answer deletes the file and finishes.
        clickDialog(BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void backAfterKeepJustCloses() {
        Main2Activity preview = preview();
        // After keep, saved is true, so back closes without a dialog and the file stays.
        preview.findViewById(R.id.floatingActionButton2).performClick();
        clickDialog(BUTTON_NEGATIVE);
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertTrue(image.exists());
    }
}
