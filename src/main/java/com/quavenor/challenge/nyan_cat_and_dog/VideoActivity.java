/*
 * Plays the video held in the shared static MainActivity.currentVideo, with its title, an optional
 * subtitle text and a text size toggle that is saved in AppPrefs. The playback position is written
 * back into currentVideo on pause and before switching to VideoFullscreenActivity, so both players
 * resume from the same point through their onPrepared and onResume seeks. An AdMob interstitial is
 * shown at most once, when playback completes, and an AdMob banner is loaded below. Leaving
 * through back or an error clears currentVideo and reopens MainActivity.
 */
package com.quavenor.challenge.nyan_cat_and_dog;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.quavenor.challenge.nyan_cat_and_dog.util.AppPrefs;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Activité Vidéo
 */
public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    private VideoView videoView;

    /**
     * Shows the current video's subtitle. The format button switches it between 18 and 22 sp.
     */
    private TextView contentText;

    private ImageButton fullscreenButton;

    private ImageButton formatButton;

    private InterstitialAd interstitialAd;

    private AdView adView;

    /**
     * Limits this activity instance to one interstitial. It is set only when an ad was actually
     * shown at completion.
     */
    private boolean interstitialShown = false;

    private AppPrefs prefs;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Pour charger et afficher l'annonce bannière AdMob
     */
    private void loadBannerAd() {
        // The banner is added into containerAds, and it is sized by AdMob's smart banner rule to
        // fit the screen width.
        final RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.containerAds);

        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        containerLayout.addView(adView);

        AdRequest.Builder requestBuilder;


        // In the EEA or an unknown region, a stored non-personalized choice adds npa=1 through
        // AdMobAdapter; in every other case a plain request is used.
        if (ConsentInformation.getInstance(VideoActivity.this).isRequestLocationInEeaOrUnknown()
                && ConsentInformation.getInstance(VideoActivity.this).getConsentStatus()
                == ConsentStatus.NON_PERSONALIZED ) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras);
        } else {
            requestBuilder = new AdRequest.Builder();
        }

        AdRequest adRequest = requestBuilder.build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd is called. Only onAdOpened does anything here: it
        // makes the container visible. The other callbacks defer to the base listener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                containerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * Pour arrêter l'activité vidéo et ouvrir l'activité principale
     */
    private void returnToMainActivity() {
        // Clearing the shared video tells MainActivity and both players that nothing is playing
        // any more.
        MainActivity.currentVideo = null;
        Intent intent = new Intent(VideoActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass call already finishes this activity. The helper then starts MainActivity
        // again and clears currentVideo.
        super.onBackPressed();
        returnToMainActivity();
    }

    @Override
    public void onClick(View v) {
        // The position is saved into currentVideo before switching, and currentVideo is not
        // cleared, so the fullscreen player can seek to the same point.
        if (v == fullscreenButton) {
            if (videoView != null) {
                MainActivity.currentVideo.setPosition(videoView.getCurrentPosition());
            }
            Intent intent = new Intent(VideoActivity.this, VideoFullscreenActivity.class);
            startActivity(intent);
            finish();
        } else if (v == formatButton) {
            // The choice is saved in prefs, so the next video opens with the same size.
            if (prefs.isLargeText()) {
                prefs.setLargeText(false);
                contentText.setTextSize(18);
            } else {
                prefs.setLargeText(true);
                contentText.setTextSize(22);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        // Keeps the display awake for as long as this window is visible during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = new AppPrefs(this);

        videoView = (VideoView) findViewById(R.id.vvPlayer);
        fullscreenButton = (ImageButton) findViewById(R.id.ibFullscreen);
        formatButton = (ImageButton) findViewById(R.id.ibFormat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        contentText = (TextView) findViewById(R.id.tvContent);
        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        setSupportActionBar(toolbar);

        // The click listeners are attached only when there is a video, so the fullscreen handler
        // can rely on currentVideo being set.
        if (MainActivity.currentVideo != null) {
            fullscreenButton.setOnClickListener(this);
            formatButton.setOnClickListener(this);

            titleText.setText(MainActivity.currentVideo.getTitle());

            if (prefs.isLargeText()) {
                contentText.setTextSize(22);
            } else {
                contentText.setTextSize(18);
            }

            // A null or empty subtitle hides the text view entirely instead of leaving an empty
            // block.
            if (MainActivity.currentVideo.getSubtitle() != null && !MainActivity.currentVideo.getSubtitle().equals("")) {
                contentText.setText(MainActivity.currentVideo.getSubtitle());
            } else {
                contentText.setVisibility(View.GONE);
            }


            try {
                // The controller is anchored to the player so that its transport controls appear
                // over it.
                MediaController mc = new MediaController(VideoActivity.this);
                mc.setAnchorView(videoView);
                videoView.setMediaController(mc);

                videoView.setVideoURI(Uri.parse(MainActivity.currentVideo.getLocalPath()));
                videoView.requestFocus();

                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        videoView.stopPlayback();
                        Toast.makeText(VideoActivity.this,
                                VideoActivity.this.getString(R.string.video_player_error_online),
                                Toast.LENGTH_SHORT).show();
                        returnToMainActivity();
                        return true;
                    }
                });
                // Playback starts only once the media is prepared. It resumes at the saved
                // position in milliseconds, for example 42000 when returning from fullscreen at 42
                // s.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (MainActivity.currentVideo != null) {
                            videoView.seekTo(MainActivity.currentVideo.getPosition());
                            videoView.start();
                        }
                    }
                });

                // If the ad has not loaded by the time playback completes, the flag stays false,
                // so a later completion can try again.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!interstitialShown) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                interstitialShown = true;
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure while setting up the player shows a toast and returns to main, as a
                // player error does.
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                returnToMainActivity();
            }

        } else {
            returnToMainActivity();
        }

        // This runs even after the null-video branch has called returnToMainActivity, because
        // execution continues past that call.
        if (!"YOUR_ADMOB_VIDEO_INTERSTITIAL_ID".equals("")) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_ADMOB_VIDEO_INTERSTITIAL_ID");
            AdRequest.Builder requestBuilder;
            if (ConsentInformation.getInstance(VideoActivity.this).isRequestLocationInEeaOrUnknown()
                    && ConsentInformation.getInstance(VideoActivity.this).getConsentStatus()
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

        if (!"YOUR_ADMOB_BANNER_ID".equals("")) {
            loadBannerAd();
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call. Afterwards the position is stored so
        // that onResume or the next player can continue from it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        if (MainActivity.currentVideo != null && videoView != null) {
            MainActivity.currentVideo.setPosition(videoView.getCurrentPosition());
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a non-zero saved position triggers a seek here; a video at 0 is started by
        // onPrepared instead.
        if (MainActivity.currentVideo != null && videoView != null && MainActivity.currentVideo.getPosition() != 0) {
            videoView.seekTo(MainActivity.currentVideo.getPosition());
            videoView.start();
        }
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
