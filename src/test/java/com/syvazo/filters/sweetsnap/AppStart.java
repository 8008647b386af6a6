/*
 * Robolectric test that runs start-up from end to end. IntroActivity is only created, because it
 * starts its successor during creation. The intent it starts is given to SplashActivity's full
 * setup, so the home screen is laid out and can be drawn. NATIVE graphics mode lets the decor view
 * draw real pixels into the bitmap.
 */
package com.syvazo.filters.sweetsnap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

/**
 * The start (see README): runs the app in Robolectric, its host, as a phone does. It creates the
 * launcher IntroActivity, follows the intent it starts into the home screen, prints each activity
 * it reaches, and writes the home screen's window to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Points the public folders into external storage before any activity runs, as they are on
        // a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        System.out.println("Started " + intro.getLocalClassName());
        // setup runs the lifecycle through resume and makes the window visible, so the decor view
        // has a size.
        Activity home = Robolectric.buildActivity(SplashActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        System.out.println("Reached " + home.getLocalClassName());
        View window = home.getWindow().getDecorView();
        // A zero width or height would make createBitmap throw, so this relies on the layout done
        // by setup.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to target/home.png");
    }
}
