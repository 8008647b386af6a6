/*
 * Robolectric tests of the start flow. IntroActivity forwards to SplashActivity, the home screen,
 * which shows a random background and a native ad and asks for missing permissions. It also
 * handles the privacy, rate, camera and gallery buttons, crops captured or picked images square
 * with UCrop, and opens the editor from the crop result. The static helpers are shared with the
 * other test classes: setUpHost prepares storage and the FileProvider cache, home() builds the
 * home screen with its started intents cleared, and clickDialog presses a button on the latest
 * AlertDialog and then drains the main looper.
 */
package com.syvazo.filters.sweetsnap;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    /**
     * assertArrayEquals checks order, so the request must list the permissions in exactly this
     * order.
     */
    private static final String[] ALL = {WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE};

    /**
     * The host's set-up for each test: on a device the public folders lie inside external storage,
     * FileProvider's root. FileProvider keeps the roots it found for the process, while each test
     * has folders of its own, so they are cleared.
     */
    static void setUpHost() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reflection reaches the private static field, so this line depends on the field keeping
        // this name.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        setUpHost();
    }

    /** The home screen, reached from the launcher activity. */
    static SplashActivity home() {
        // create alone is enough, because IntroActivity starts SplashActivity while it is being
        // created.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        // setup runs the lifecycle through resume, so any permission request made then is
        // recorded.
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // Clears the intents started during setup, so getNextStartedActivity in a test sees only
        // what that test's own action starts.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * The cast below throws if the latest dialog is not the androidx AlertDialog. Idling then runs
     * the work the click posted, such as starting an activity, before the caller asserts.
     */
    static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchAndDoneLeadToTheHomeScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        // IntroActivity forwards at once and finishes, and onDonePressed forwards again, so both
        // paths reach the home screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        intro.onDonePressed(null);
        assertEquals(SplashActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsABackgroundAndTheNativeAd() {
        SplashActivity home = home();
        int background = shadowOf(((ImageView) home.findViewById(R.id.imgchange)).getDrawable()).getCreatedFromResId();
        // The name must be w1 to w11: a single digit from 1 to 9, or 10, or 11.
        assertTrue(home.getResources().getResourceEntryName(background).matches("w([1-9]|1[01])"));
        // After setup the native ad template holds exactly one child.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.my_template)).getChildCount());
    }

    @Test
    public void onlyTheMissingPermissionsAreAsked() {
        // With nothing granted, all three permissions are asked for under request code 7.
        ShadowActivity.PermissionsRequest request = shadowOf(home()).getLastRequestedPermission();
        assertArrayEquals(ALL, request.requestedPermissions);
        assertEquals(7, request.requestCode);
        // Once CAMERA is granted, a new home screen asks only for the other two, in their order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(home()).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        // With all of them granted, no request is made, so the last request is null.
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void permissionResultsGiveNothingTheDialogOrTheSettingsHint() {
        SplashActivity home = home();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // When all are granted, neither a dialog nor a toast follows.
        home.onRequestPermissionsResult(7, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        // A denied CAMERA that still allows a rationale leads to a dialog.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        home.onRequestPermissionsResult(7, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        clickDialog(BUTTON_NEGATIVE);
        // The negative answer dismisses without asking again, so the last request is still the
        // same object.
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
        home.onRequestPermissionsResult(7, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        clickDialog(BUTTON_POSITIVE);
        // The positive answer asks again, which records a new request object, and no toast
        // appears.
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
        assertNull(ShadowToast.getLatestToast());

        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        home.onRequestPermissionsResult(7, ALL, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        // When no rationale is allowed, the denial gives the settings toast instead of a dialog.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyYesOpensThePolicyAndNoStays() {
        SplashActivity home = home();
        home.findViewById(R.id.info).performClick();
        // The negative answer on the privacy dialog starts nothing.
        clickDialog(BUTTON_NEGATIVE);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.info).performClick();
        // The positive answer opens privecylink with ACTION_VIEW and shows a toast.
        clickDialog(BUTTON_POSITIVE);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(home.getString(R.string.privecylink), view.getDataString());
        assertEquals("Privacy Policy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePage() {
        SplashActivity home = home();
        // Rate needs no dialog; it opens rateuslink at once and shows the "More app" toast.
        home.findViewById(R.id.rate).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(home.getString(R.string.rateuslink), view.getDataString());
        assertEquals("More app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraShowsTheAdAndItsCaptureIsCroppedSquareInPlace() throws Exception {
        SplashActivity home = home();
        // Holds the ad loaded at setup. The camera click shows it, which uses it up, and puts a
        // new loaded InterstitialAd in the field.
        InterstitialAd ad = home.interstitialAd;
        home.findViewById(R.id.camera).performClick();
        assertFalse(ad.isLoaded());
        assertTrue(home.interstitialAd.isLoaded());
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture target is a content URI from the app's FileProvider, which lets another app
        // write the file.
        assertEquals("com.syvazo.filters.sweetsnap.provider", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // cameraUri holds the file URI of the same target, and its parent must be DCIM/Camera.
        Uri photo = Uri.parse(home.cameraUri);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"),
                new File(photo.getPath()).getParentFile());

        // Writes a 40×30 JPEG where the camera would, so the crop has a real image.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The result carries null data, so the photo's location must come from cameraUri and not
        // from the intent.
        shadowOf(home).receiveResult(capture, RESULT_OK, null);
        // Runs UCrop's background work on the calling thread, so the crop finishes inside the
        // test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop menu item saves the crop. A square crop of the 40×30 input gives 30×30, written
        // over the captured file.
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(30, cropped.getWidth());
        assertEquals(30, cropped.getHeight());

        // Without a loaded ad the camera opens all the same.
        ad = home.interstitialAd;
        // show() uses up the ad, so it is no longer loaded. The camera then skips the ad, keeps
        // the same object and still starts the capture.
        ad.show();
        home.findViewById(R.id.camera).performClick();
        assertSame(ad, home.interstitialAd);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void theCaptureIsCroppedAfterTheHomeScreenIsRecreated() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        // The controller is kept so that recreate can destroy and rebuild the activity.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.camera).performClick();
        Uri photo = Uri.parse(controller.get().cameraUri);
        SplashActivity home = controller.recreate().get();
        // Code 610 with null data still starts the crop with the earlier photo, so cameraUri
        // survives recreation.
        home.onActivityResult(610, RESULT_OK, null);
        assertEquals(photo, shadowOf(home).getNextStartedActivity().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void aCameraFolderThatCannotBeMadeIsReported() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A plain file named Camera stops the folder from being made, so the camera button shows a
        // toast and starts nothing.
        new File(dcim, "Camera").createNewFile();
        SplashActivity home = home();
        home.findViewById(R.id.camera).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Could not create the image file", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A gallery result under code 2 needs a new output file in the same folder, so it fails
        // the same way.
        home.onActivityResult(2, RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Could not create the image file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickIsCroppedSquareIntoANewFile() {
        SplashActivity home = home();
        home.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The request code must be 2 for the picked image to be cropped.
        assertEquals(2, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(home).receiveResult(pick.intent, RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The output file already exists before the crop starts.
        assertTrue(new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath()).exists());
        // Equal X and Y give a square aspect ratio.
        assertEquals(crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0);
    }

    @Test
    public void cropResultOpensTheEditorThenTheAd() {
        SplashActivity home = home();
        home.onActivityResult(UCrop.REQUEST_CROP, RESULT_CANCELED, null);
        home.onActivityResult(UCrop.REQUEST_CROP, RESULT_OK, new Intent());
        assertNull(shadowOf(home).getNextStartedActivity());
        // A cancel and an OK without an output URI both start nothing. Between them, exactly one
        // entry is logged under the tag "Error".
        assertEquals(1, ShadowLog.getLogsForTag("Error").size());

        Uri cropped = Uri.parse("file:///cropped.jpg");
        // A complete result starts MainActivity with the URI and realPath false, then shows the
        // interstitial, which leaves it unloaded.
        home.onActivityResult(UCrop.REQUEST_CROP, RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped, editor.getParcelableExtra("uri"));
        assertFalse(editor.getBooleanExtra("realPath", true));
        assertFalse(home.interstitialAd.isLoaded());
    }
}
