/*
 * Home screen that takes a picture from the camera or the gallery, crops it square with UCrop and
 * passes the cropped Uri to MainActivity. Both sources return through onActivityResult. A camera
 * shot (request 610) is cropped in place at the file recorded in cameraUri. A gallery pick
 * (request 2) is cropped into a new file from createImageFile. The crop result then starts
 * MainActivity. Camera and storage permissions are requested on start under code 7, and the answer
 * is handled in onRequestPermissionsResult. The screen also shows a random background, keeps an
 * interstitial ad in interstitialAd and loads a native ad.
 */
package com.syvazo.filters.sweetsnap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set by createImageFile as "file:" plus the absolute path, and read back when the camera
     * returns with request code 610. It is kept in the instance state, as the home screen may be
     * recreated while the camera app is in front.
     */
    String cameraUri = "";
    private AdView adView;
    /**
     * Replaced by a new instance on every loadInterstitialAd call. CameraClickListener and the
     * crop result read it; it is null only until onCreate calls loadInterstitialAd.
     */
    InterstitialAd interstitialAd;
    /**
     * Content Uri of the last gallery pick, used as the crop source.
     */
    private Uri sourceUri;

    /**
     * UCrop reports back to onActivityResult with UCrop.REQUEST_CROP, and that handler forwards
     * the cropped Uri.
     */
    private void startCrop(Uri sourceUri, Uri destinationUri) {
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        // A 5 by 5 ratio is 1:1, so the crop frame is square.
        uCrop.withAspectRatio(5f, 5f);
        uCrop.start(SplashActivity.this);
    }

    /**
     * Both buttons get the same listener, which tells them apart by its which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", okListener);
        builder.create().show();
    }

    /**
     * Creates an empty file in DCIM/Camera named "JPEG_<millis>_<random>.jpg". The random part
     * from createTempFile keeps two calls in the same millisecond apart. When the file cannot be
     * created it says so and returns null.
     */
    private File createImageFile() {
        String timeStamp = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The result of mkdirs is not checked; if the folder is absent, createTempFile throws the
        // IOException handled below.
        storageDir.mkdirs();
        File image = null;
        try {
            image = File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not create the image file", Toast.LENGTH_LONG).show();
            return null;
        }
        // Recorded before returning so the camera result handler can find the file. A gallery pick
        // also passes through here and overwrites this value.
        cameraUri = "file:" + image.getAbsolutePath();

        return image;
    }

    /**
     * Returns true when an active network is connected or connecting. With no active network,
     * getActiveNetworkInfo gives null, so the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a fresh start, which leaves cameraUri empty.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getString("cameraUri", "");
        }
        setContentView(R.layout.activity_splash_change);
        adView = findViewById(R.id.ad_view);
        ImageView onebackground = findViewById(R.id.imgchange);
        ImageView rate_us = findViewById(R.id.rate);
        ImageView camera = findViewById(R.id.camera);
        ImageView gallery = findViewById(R.id.gallery);
        Button info = findViewById(R.id.info);

        // If anything is missing, the system permission dialog appears and its answer arrives in
        // onRequestPermissionsResult with code 7.
        checkAndRequestPermissions();

        info.setOnClickListener(new InfoClickListener(this));
        // Starts loading the first interstitial so one may be ready when the camera button is
        // pressed.
        loadInterstitialAd();

        rate_us.setOnClickListener(new RateUsClickListener(this));
        camera.setOnClickListener(new CameraClickListener(this));

  gallery.setOnClickListener(new GalleryClickListener(this));


        Random rand = new Random();
        // nextInt(11) yields 0 to 10, so n runs from 1 to 11 and every value has a case. For
        // example, a draw of 0 gives n = 1, which shows w1.
        int n = rand.nextInt(11) + 1;


        // Each branch maps n to drawable w<n>; with n = 7, either branch shows w7.
        if (isNetworkAvailable()) {

            switch (n) {
                case 1:
                    onebackground.setImageResource(R.drawable.w1);
                    break;

                case 2:
                    onebackground.setImageResource(R.drawable.w2);
                    break;

                case 3:
                    onebackground.setImageResource(R.drawable.w3);
                    break;

                case 4:
                    onebackground.setImageResource(R.drawable.w4);
                    break;

                case 5:
                    onebackground.setImageResource(R.drawable.w5);
                    break;

                case 6:
                    onebackground.setImageResource(R.drawable.w6);
                    break;

                case 7:
                    onebackground.setImageResource(R.drawable.w7);
                    break;

                case 8:
                    onebackground.setImageResource(R.drawable.w8);
                    break;

                case 9:
                    onebackground.setImageResource(R.drawable.w9);
                    break;

                case 10:
                    onebackground.setImageResource(R.drawable.w10);
                    break;


                case 11:
                    onebackground.setImageResource(R.drawable.w11);
                    break;


            }
        } else {

            switch (n) {
                case 1:
                    onebackground.setImageResource(R.drawable.w1);
                    break;

                case 2:
                    onebackground.setImageResource(R.drawable.w2);
                    break;

                case 3:
                    onebackground.setImageResource(R.drawable.w3);
                    break;

                case 4:
                    onebackground.setImageResource(R.drawable.w4);
                    break;

                case 5:
                    onebackground.setImageResource(R.drawable.w5);
                    break;

                case 6:
                    onebackground.setImageResource(R.drawable.w6);
                    break;

                case 7:
                    onebackground.setImageResource(R.drawable.w7);
                    break;

                case 8:
                    onebackground.setImageResource(R.drawable.w8);
                    break;

                case 9:
                    onebackground.setImageResource(R.drawable.w9);
                    break;

                case 10:
                    onebackground.setImageResource(R.drawable.w10);
                    break;
                case 11:
                    onebackground.setImageResource(R.drawable.w11);
                    break;
            }
        }
        // Initializes the ads SDK with the Appid string resource before the native ad request
        // below.
        MobileAds.initialize(this, getString(R.string.Appid));
        // Loads a native ad with the nativead unit id; when one arrives, NativeAdLoadedListener
        // puts it in the my_template view.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativead));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);


    }

    /**
     * Checks write storage, camera and read storage in that order and asks only for those not yet
     * granted, under request code 7. It returns true when nothing is missing. False means a
     * request was sent and the answer comes later in onRequestPermissionsResult. Example: if only
     * the camera is granted, the request lists write storage and then read storage.
     */
    final boolean checkAndRequestPermissions() {

        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // toArray with a presized array returns a String[] holding exactly the missing
            // permission names.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 7);
            return false;
        }
        return true;
    }

    /**
     * Launches the system camera to write into a fresh file from createImageFile. Any exception
     * there, or no file, returns before launching.
     */
    final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (photoFile == null) {
            return;
        }

        Uri photoURI = null;
        // From API 24, a file: Uri handed to the camera app throws FileUriExposedException, so a
        // FileProvider content Uri is used. Its authority string must match the declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(this, "com.syvazo.filters.sweetsnap" + ".provider", photoFile);
        } else {
            photoURI = Uri.fromFile(photoFile);
        }

        // EXTRA_OUTPUT makes the camera write the full-size photo into that file instead of
        // returning a thumbnail in the result data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Request code 610 is matched in onActivityResult, which then crops the file named by
        // cameraUri.
        startActivityForResult(cameraIntent, 610);
    }


    /**
     * Builds a new interstitial with the full_screen_ad_unit_id and starts loading it. isLoaded
     * stays false until loading completes, so callers check it before calling show.
     */
    final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    /**
     * Asks before leaving the app for the privacy policy. Yes opens the link through
     * PrivacyConfirmListener; No only closes the dialog. The Material alert theme is used from API
     * 21.
     */
    public void showPrivacyDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Privacy Policy ")
                .setMessage("Are you sure you want to exit the app to read privacy policy  ?")
                .setPositiveButton(android.R.string.yes, new PrivacyConfirmListener(this))
                .setNegativeButton(android.R.string.no, new PrivacyCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the camera, the gallery or the cropper are ignored,
        // which keeps the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                // getOutput reads the cropped image Uri from the result data; null leaves nothing
                // to pass on, and only an error is logged.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    try {
                        // The cropped Uri travels as the "uri" extra, with the boolean "realPath"
                        // set to false.
                        intent.putExtra("uri", resultUri);
                        intent.putExtra("realPath", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // MainActivity starts first, then the interstitial is shown over it if ready.
                    // Otherwise a new load starts for the next time.
                    startActivity(intent);
                    if (interstitialAd != null) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            loadInterstitialAd();
                        }
                    }
                } else {
                    Log.e("Error", "Error wile fetching image from gallery");
                }
            } else {
                // For request code 2, data carries the picked image's Uri. That image is cropped
                // into a new DCIM/Camera file, and nothing happens if the file cannot be created.
                if (requestCode == 2) {
                    sourceUri = data.getData();
                    File imageFile = createImageFile();
                    if (imageFile != null) {
                        // The destination is a file: Uri, which UCrop writes to from within this
                        // app.
                        Uri destinationUri = Uri.fromFile(imageFile);
                        startCrop(sourceUri, destinationUri);
                    }
                }

                if (requestCode == 610 && resultCode == Activity.RESULT_OK) {
                    // cameraUri holds "file:" plus the photo's path, so parsing it gives a file
                    // Uri. Passing the same Uri as source and destination makes the crop overwrite
                    // the camera photo.
                    Uri destinationUri = Uri.parse(cameraUri);
                    startCrop(destinationUri, destinationUri);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the read in onCreate under the same key, so cameraUri survives the activity
        // being destroyed while the camera app is in front.
        outState.putString("cameraUri", cameraUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.d("in fragment on request", "Permission callback called-------");
        // Only request code 7, the one checkAndRequestPermissions uses, is handled; other codes
        // are ignored.
        switch (requestCode) {
            case 7: {

                // Each permission defaults to granted, so any left out of this request because it
                // was already held counts as granted. Example: if only CAMERA was asked for and
                // denied, the map ends with write and read granted and camera denied, which leads
                // to the else branch. An empty grantResults means the request was interrupted, and
                // nothing is shown.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all requested permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays, so index i pairs a
                    // permission name with its result.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check all permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("in fragment on request", "CAMERA & WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE permission granted");
                    } else {
                        Log.d("in fragment on request", "Some permissions are not granted ask again ");
                        // permission denied without "never ask again": explain the usage and ask again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // OK in this dialog runs checkAndRequestPermissions again through
                            // PermissionDialogListener; Cancel leaves the permissions denied.
                            showMessageDialog("Camera and Storage Permission required for this app", new
                                    PermissionDialogListener(this));
                        }
                        // permission denied with "never ask again" checked
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions",
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }


}
