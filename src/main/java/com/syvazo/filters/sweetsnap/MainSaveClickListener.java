/*
 * Click handler for save. It draws the editFrame view at its laid-out size into a bitmap, writes
 * it as a PNG with a time-stamped name under the public DCIM/Camera folder, and starts
 * Main2Activity with the file's absolute path in "path" only when the write succeeded. A failed
 * write shows a toast and leaves the editor open.
 */
package com.syvazo.filters.sweetsnap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the photo with its effect and stickers into a PNG in DCIM/Camera, where the FileProvider
 * reaches for Share, and opens the preview with its "path".
 */
class MainSaveClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSaveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View frame = activity.findViewById(R.id.editFrame);
        // createBitmap throws on a zero width or height, so this must run only after the frame has
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The result of mkdirs is not checked. If Camera exists as a plain file, opening the
        // stream below fails and the toast path runs, as MainActivityTest checks.
        dir.mkdirs();
        File file = new File(dir, "Edit_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not save the image", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, Main2Activity.class);
        intent.putExtra("path", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
