package com.quavenor.challenge.nyan_cat_and_dog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity start() {
        // Idles the looper so work posted at start, such as the consent form, has run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheCopyrightAndBouncesTheButtonsIn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals("Copyright © Nyan Cat and Dog Version 1.0 ( Fake version )",
                ((TextView) splash.findViewById(R.id.tvCopyright)).getText().toString());

        for (int id : new int[]{R.id.ibStart, R.id.ibSend, R.id.ibLegal}) {
            // Puts the buttons back at their start values, so the checks below can only pass if
            // the animation ran.
            splash.findViewById(id).setScaleX(0f);
            splash.findViewById(id).setAlpha(0f);
        }
        // Window focus starts the bounce-in.
        controller.windowFocusChanged(true);
        // Two seconds is enough for the animation to end.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1f, splash.findViewById(R.id.ibStart).getScaleX(), 0.001f);
        assertEquals(1f, splash.findViewById(R.id.ibSend).getAlpha(), 0.001f);
        assertEquals(1f, splash.findViewById(R.id.ibLegal).getScaleX(), 0.001f);
    }

    @Test
    public void startSaysTheVersionIsFake() {
        SplashActivity splash = start();
        splash.findViewById(R.id.ibStart).performClick();

        assertEquals("Fake version", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void sendSharesTheStoreLinkOrExits() {
        SplashActivity splash = start();
        splash.findViewById(R.id.ibSend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exit closes the dialog without sharing.
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.ibSend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        // The share intent is wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.quavenor.challenge.nyan_cat_and_dog",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void consentFormShowsOnStartWhileTheStatusIsUnknown() {
        // A fresh start has an unknown consent status, so the form opens.
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void legalShowsTheConsentFormInTheEeaOrElseAToast() {
        // With consent already given before start, no form opens by itself.
        consent().setConsentStatus(ConsentStatus.PERSONALIZED);
        SplashActivity splash = start();
        assertNull(ShadowDialog.getLatestDialog());

        splash.findViewById(R.id.ibLegal).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Clears the earlier dialog, so the next check sees only what this click opens.
        ShadowDialog.reset();
        // Outside the EEA the button shows a toast instead of the form.
        consent().setLocationInEeaOrUnknown(false);
        splash.findViewById(R.id.ibLegal).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(splash.getString(R.string.gdpr_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheSplashScreen() {
        SplashActivity splash = start();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
