package com.quavenor.challenge.nyan_cat_and_dog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavenor.challenge.nyan_cat_and_dog.config.TestDevices;
import com.quavenor.challenge.nyan_cat_and_dog.util.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Activité Splash Screen
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These three buttons are the click targets that onClick tells apart by identity, and also the
     * views the bounce animation scales and fades.
     */
    private ImageButton startButton;

    private ImageButton sendButton;

    private ImageButton legalButton;

    /**
     * Created in onCreate only for the recognised package; it stays null otherwise, which onClick
     * checks before showing it.
     */
    private InterstitialAd interstitialAd;

    /**
     * Null unless onCreate created it; its placement id changes from launch to launch through the
     * placement counter in prefs.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /**
     * Kept as a field so that onDestroy can release the banner.
     */
    private AdView facebookBannerAd;

    /**
     * Held in a field because the load callback inside showConsentForm needs the built form in
     * order to call show().
     */
    private ConsentForm consentForm;

    /**
     * Stores the splash launch counter that onClick's parity test reads, and the Facebook
     * placement counter used by the switch in onCreate.
     */
    private AppPrefs prefs;

    /**
     * Reassigned on every onCreate. It is public and static, so its value outlives this activity;
     * onClick refuses to leave the splash while it is false.
     */
    public static boolean isOriginalVersion;

    private static boolean adsEnabled;

    static {
        // Lets AppCompat load vector drawables from resources on older platforms; it runs once,
        // when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Affiche le formulaire de consentement aux annonces AdMob
     */
    private void showConsentForm() {
        // The form is built asynchronously: load() fetches it and onConsentFormLoaded shows it.
        // Because the error callback is empty, a failed load ends silently with nothing on screen.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Offering both personalized and non-personalized options lets the user choose. The chosen
        // status is read later through ConsentInformation when the AdMob requests are built.
        consentForm = new ConsentForm.Builder(SplashActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormError(String s) {

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean aBoolean) {

                    }

                    @Override
                    public void onConsentFormOpened() {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    /**
     * Permet de vérifier la disponibilité de la connectivité internet
     * @return true si oui, false sinon
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Pour ouvrir l'activité principale
     */
    private void openMainActivity() {
        // Finishing the splash removes it from the back stack, so pressing back in MainActivity
        // does not return here.
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Créer un animateur de 0 à 1 sans effet visuel sur les vues
     * @return ValueAnimator
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    ValueAnimator createFadeAnimator() {
        // The listener updates nothing. In the sequence built by onWindowFocusChanged, this
        // animator only holds the buttons at their final state for its duration, which makes it a
        // pause after the bounce.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }

        });
        return fadeAnimator;
    }

    /**
     * Créer une animation de rebondissement (La taille des cibles varie entre 0 et 1)
     * @return ValueAnimator
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    ValueAnimator createBounceAnimator() {
        // getAnimatedFraction gives the interpolated value, so all three buttons grow and fade in
        // together, from 0 to 1, along the bounce curve. On the first frame they are invisible and
        // at zero size.
        ValueAnimator bounceAnimator = ValueAnimator.ofFloat(0, 1);
        BounceInterpolator interpolator = new BounceInterpolator();

        bounceAnimator.setInterpolator(interpolator);
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startButton.setScaleX(animation.getAnimatedFraction());
                startButton.setScaleY(animation.getAnimatedFraction());
                startButton.setAlpha(animation.getAnimatedFraction());

                sendButton.setScaleX(animation.getAnimatedFraction());
                sendButton.setScaleY(animation.getAnimatedFraction());
                sendButton.setAlpha(animation.getAnimatedFraction());

                legalButton.setScaleX(animation.getAnimatedFraction());
                legalButton.setScaleY(animation.getAnimatedFraction());
                legalButton.setAlpha(animation.getAnimatedFraction());
            }
        });
        return bounceAnimator;
    }

    @Override
    public void onClick(View v) {
        Toast toast;
        // A start tap opens the main screen first and then shows an interstitial, but only if one
        // has finished loading. With no network, the ad step is skipped.
        if (v == startButton) {
            if (isOriginalVersion) {
                if (isNetworkAvailable()) {
                    openMainActivity();
                    // The parity of the launch counter picks the ad network. For example, a
                    // counter of 4 (even) tries the Facebook ad and a counter of 5 tries the AdMob
                    // ad. If the chosen ad has not loaded, nothing is shown and the other network
                    // is not tried.
                    if (prefs.getIncUseSplash() % 2  == 0) {
                        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                        }

                    } else {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                } else {
                    openMainActivity();
                }
            } else {
                // For an unrecognised package, the start button only shows a toast and never
                // leaves the splash.
                toast = Toast.makeText(this, getString(R.string.fake_version), Toast.LENGTH_SHORT);
                toast.show();
            }

        } else if (v == sendButton) {
            // The dialog is not cancelable, so back presses and outside touches leave it open;
            // only its two buttons dismiss it. The transparent window background leaves only the
            // dialog layout's own drawing visible.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_send);

            Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
            Button btnAccept = (Button) dialog.findViewById(R.id.btnConfirm);

            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the store listing as plain text through a system chooser, then
                    // dismisses the dialog once the chooser has been started.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=com.quavenor.challenge.nyan_cat_and_dog");
                    Intent chooser = Intent.createChooser(sendIntent,
                            getString(R.string.send_title));
                    startActivity(chooser);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if(v == legalButton) {
            // The consent form is offered only where the consent SDK reports the request as coming
            // from the EEA or an unknown location; everywhere else the user gets a toast.
            if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
            } else {
                toast = Toast.makeText(this, getString(R.string.gdpr_error), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title must be removed before setContentView, because requestWindowFeature cannot be
        // called after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        prefs = new AppPrefs(this);
        // The counter advances once per creation of this activity, including recreations, not once
        // per tap. onClick's parity choice depends on this value.
        prefs.setIncUseSplash(prefs.getIncUseSplash()+ 1);

        if (!"YOUR_ADMOB_APP_ID".equals("")) {
            MobileAds.initialize(getApplicationContext(),
                    "YOUR_ADMOB_APP_ID");
        }

        TextView copyright= (TextView) findViewById(R.id.tvCopyright);
        startButton = (ImageButton) findViewById(R.id.ibStart);
        sendButton = (ImageButton) findViewById(R.id.ibSend);
        legalButton = (ImageButton) findViewById(R.id.ibLegal);

        legalButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // The reversed literal is compared, ignoring case, with the package name after its dots
        // are removed. Only a match sets isOriginalVersion, and every ad load below depends on
        // that flag.
        StringBuilder builder = new StringBuilder("god_dna_tac_naynegnellahcamiahcmoc");
        String expectedName = builder.reverse().toString();
        boolean condition = expectedName.equalsIgnoreCase(getApplicationContext()
                .getPackageName().replace(".", ""));

        if (condition) {
            isOriginalVersion = true;
            copyright.setText(String.format("%s ( %s )", String.format(getString(R.string.copyright),
                            getString(R.string.app_name) +" "+ getString(R.string.version) +" 1.0"),
                    getString(R.string.original_version) ));
        }

        else {
            isOriginalVersion = false;
            copyright.setText(String.format("%s ( %s )", String.format(getString(R.string.copyright),
                    getString(R.string.app_name) +" "+ getString(R.string.version) +" 1.0"),
                    getString(R.string.fake_version) ));
        }

        if (isOriginalVersion) {
            if (!"YOUR_FB_INTERSTITIAL_ID_1".equals("") && !"YOUR_FB_INTERSTITIAL_ID_2".equals("")
                    && !"YOUR_FB_INTERSTITIAL_ID_1".equals("") && !"YOUR_FB_INTERSTITIAL_ID_2".equals("")
                    && !"YOUR_FB_INTERSTITIAL_ID_1".equals("")) {
                // Alterne entre les deux emplacements d'interstitiel à chaque lancement
                switch (prefs.getIncUsePubInterFb()){
                    // The counter cycles 1→2→3→4→5→1, and any other value is treated like 1. For
                    // example, a stored 1 takes the default branch: it writes 2 and loads ID_1.
                    // The next launch writes 3 and loads ID_2, then 4 with ID_1, 5 with ID_2, and
                    // 1 with ID_1. Over five launches, ID_1 therefore serves three times and ID_2
                    // twice.
                    case 2 :
                        prefs.setIncUsePubInterFb(3);
                        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this,
                                "YOUR_FB_INTERSTITIAL_ID_2");
                        break;
                    case 3 :
                        prefs.setIncUsePubInterFb(4);
                        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this,
                                "YOUR_FB_INTERSTITIAL_ID_1");
                        break;
                    case 4 :
                        prefs.setIncUsePubInterFb(5);
                        facebookInterstitialAd =  new com.facebook.ads.InterstitialAd(this,
                                "YOUR_FB_INTERSTITIAL_ID_2");
                        break;
                    case 5 :
                        prefs.setIncUsePubInterFb(1);
                        facebookInterstitialAd =  new com.facebook.ads.InterstitialAd(this,
                                "YOUR_FB_INTERSTITIAL_ID_1");
                        break;
                    default:
                        prefs.setIncUsePubInterFb(2);
                        facebookInterstitialAd =  new com.facebook.ads.InterstitialAd(this,
                                "YOUR_FB_INTERSTITIAL_ID_1");
                        break;
                }

                // The TestDevices ids are registered with the Facebook SDK before loadAd, so that
                // the request goes out with them already set.
                List<String> testingIds = new ArrayList<>();
                for (int i = 0; i < TestDevices.IDS.length; i++) {
                    testingIds.add(TestDevices.IDS[i]);
                }
                AdSettings.addTestDevices(testingIds);
                facebookInterstitialAd.loadAd();

            }

            //AdMob interstitial Ad
            if (!"YOUR_ADMOB_SPLASH_INTERSTITIAL_ID".equals("")) {

                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_SPLASH_INTERSTITIAL_ID");
                AdRequest.Builder requestBuilder;
                // When the request is in the EEA or of unknown location and the stored choice is
                // non-personalized, the extra npa=1 is attached through AdMobAdapter. Otherwise a
                // plain request is built.
                if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()
                        && ConsentInformation.getInstance(SplashActivity.this).getConsentStatus()
                        == ConsentStatus.NON_PERSONALIZED ) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    requestBuilder = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras);
                } else {
                    requestBuilder = new AdRequest.Builder();
                }
                AdRequest adRequest = requestBuilder.build();
                interstitialAd.loadAd(adRequest);
            }

            //Facebook banner ad
            if (!"YOUR_FB_BANNER_ID".equals("")) {
                // The banner is added into containerAds, and the container is made visible only in
                // onAdLoaded. Errors and the other callbacks leave it as the layout set it.
                final RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.containerAds);
                facebookBannerAd =  new AdView(this,
                        "YOUR_FB_BANNER_ID", AdSize.BANNER_HEIGHT_50);
                containerLayout.addView(facebookBannerAd);

                List<String> testingIds = new ArrayList<>();
                for (int i = 0; i < TestDevices.IDS.length; i++) {
                    testingIds.add(TestDevices.IDS[i]);
                }
                AdSettings.addTestDevices(testingIds);

                facebookBannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        containerLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookBannerAd.loadAd();
            }
        }
        // Affiche le formulaire de consentement si le statut est encore inconnu
        if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()
                && ConsentInformation.getInstance(SplashActivity.this).getConsentStatus()
                == ConsentStatus.UNKNOWN) {
            showConsentForm();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass tears down the activity.
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs every time the window gains focus, for example after the send dialog closes,
        // so the buttons replay their entrance each time.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ValueAnimator bounceAnim = createBounceAnimator();
            ValueAnimator fadeAnim = createFadeAnimator();

            // The 800 ms bounce runs first, then 1000 ms of the no-op animator, for a total of 1.8
            // s.
            bounceAnim.setDuration(800);
            fadeAnim.setDuration(1000);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(bounceAnim, fadeAnim);
            animatorSet.start();
        }
    }
}
