/*
 * Runs once at launch. It records any link the app was opened with and starts a location fetch. It
 * then routes to the consent screen or straight to the main screen, and finishes itself after the
 * consent screen answers.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.LocationHelper;

/**
 * Launcher. Asks for the two consents that are not yet given, then opens the main screen. A link
 * the app was opened with is kept for the main screen to handle.
 */
public class TimeSplashOceanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs prefs = AppPrefs.getInstance();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            prefs.setSchemeUrl(getIntent().getData().toString());
        }
        new LocationHelper(this).fetchLocation();
        // A recreated launcher is already waiting for the consent screen's result, so it must not
        // launch that screen a second time.
        if (savedInstanceState != null) {
            return;
        }
        // Consent is stored as the string "1"; any other value, including none, counts as not
        // given, and the first consent is asked before the second.
        if (!"1".equals(prefs.getAgreePrivacy())) {
            TimeSplashPrivacyOceanActivity.launch(this, 0);
        } else if (!"1".equals(prefs.getAgreePrivacy2())) {
            TimeSplashPrivacyOceanActivity.launch(this, 1);
        } else {
            openMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the consent request opens the main screen at once; a cancel or any other
        // request closes the launcher.
        if (requestCode == TimeSplashPrivacyOceanActivity.requestCode && resultCode == Activity.RESULT_OK) {
            openMain();
        } else {
            finish();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, TimeMainOceanActivity.class));
        finish();
    }
}
