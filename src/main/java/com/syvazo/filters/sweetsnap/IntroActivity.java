/*
 * Intro screen built on the AppIntro library that forwards straight to SplashActivity. onCreate
 * starts SplashActivity and calls finish, which only marks the activity to close. The Skip, Done
 * and vibration settings that follow therefore still run on this instance. onDonePressed forwards
 * to SplashActivity the same way.
 */
package com.syvazo.filters.sweetsnap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedpref = getSharedPreferences("ref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();

        // The editor obtained above is not used before the hand-off.
        startActivity(new Intent(IntroActivity.this, SplashActivity.class));
        finish();

        // Show Skip/Done button.
        showSkipButton(true);
        setProgressButtonEnabled(true);

        // Turn vibration on and set intensity.
        setVibrate(true);
        setVibrateIntensity(30);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivity(new Intent(IntroActivity.this, SplashActivity.class));
        finish();

    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Skip keeps the library's default handling and starts nothing itself.
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
