/*
 * Preview screen for an image file whose path arrives in the "path" extra: it shows the image,
 * loads a banner ad and wires the save and share buttons. The saved field decides what back does.
 * Until SaveClickListener sets it, back asks whether to delete the file; afterwards back just
 * closes the screen. SaveClickListener also calls showRateDialog.
 */
package com.syvazo.filters.sweetsnap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class Main2Activity extends AppCompatActivity {
    /**
     * Path of the shown image, read by the share and delete listeners; empty until onCreate fills
     * it.
     */
    public String imagePath = "";
    public boolean saved = false;

    @Override
    public void onBackPressed() {
        if (!saved) {
            AlertDialog.Builder builder;
            // The Material alert theme exists only from API 21, so older devices fall back to the
            // default dialog theme. Choosing Yes deletes the file and closes the screen; No keeps
            // the user on this screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle("Delete entry")
                    .setMessage("Are you sure you want to delete this entry?")
                    .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this))
                    .setNegativeButton(android.R.string.no, new DeleteCancelListener(this))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // The starting intent must carry extras that include a "path" string.
        imagePath = getIntent().getExtras().getString("path");
        final AdView mAdView = findViewById(R.id.ad_view);
        AdRequest request = new AdRequest.Builder()
                .build();
        mAdView.loadAd(request);
        File file = new File(imagePath);
        FloatingActionButton saveImg = findViewById(R.id.floatingActionButton2);
        FloatingActionButton shareImg = findViewById(R.id.floatingActionButton);
        // If no file exists at the path, the ImageView keeps its layout content, and both buttons
        // are still wired.
        if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ImageView myImage = findViewById(R.id.rate);
            myImage.setImageBitmap(myBitmap);
        }
        saveImg.setOnClickListener(new SaveClickListener(this));
        shareImg.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Shown after a save. "Rate" opens the store link; "No thanks" only closes the dialog. It uses
     * the device default alert theme on API 21 and later.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Image Saved ! \uD83D\uDC4D ")
                .setMessage("you look so Beautiful. if you liked this app please rate us on Google play !")
                .setPositiveButton("Rate", new RateClickListener(this))
                .setNegativeButton("No thanks", new RateCancelListener(this))
                .setIcon(android.R.drawable.ic_menu_agenda)
                .show();
    }
}
