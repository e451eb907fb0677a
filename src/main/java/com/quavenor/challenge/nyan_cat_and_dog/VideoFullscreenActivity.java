/*
 * Plays MainActivity.currentVideo full screen with no title bar, resuming from the position stored
 * in that shared object. Back returns to VideoActivity after saving the position, while an error
 * or a missing video clears currentVideo and opens MainActivity. An AdMob interstitial is loaded
 * and shown at most once, when playback completes.
 */
package com.quavenor.challenge.nyan_cat_and_dog;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Activité Vidéo en mode plein écran
 */
public class VideoFullscreenActivity extends AppCompatActivity {
	
	private VideoView videoView;

	private InterstitialAd interstitialAd;

	/**
	 * Set only after an interstitial was actually shown, so each instance shows at most one.
	 */
	private boolean interstitialShown = false;

	static {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Pour arrêter l'activité vidéo plein écran et ouvrir l'activité principale
	 */
	private void returnToMainActivity() {
		// Clearing the shared video ends the session for both players.
		MainActivity.currentVideo = null;
		Intent i = new Intent(VideoFullscreenActivity.this, MainActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Pour ouvrir l'activité vidéo normale
	 */
	private void openVideoActivity() {
		Intent intent = new Intent(VideoFullscreenActivity.this, VideoActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The superclass is not called. Back saves the position and hands over to the normal
		// player, which seeks to it.
		if(videoView != null) {
			MainActivity.currentVideo.setPosition(videoView.getCurrentPosition());
		}
		openVideoActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window changes are made before setContentView; the title request would fail if made
		// later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );

		setContentView(R.layout.activity_video_fullscreen);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		videoView = (VideoView) findViewById(R.id.vvPlayer);

		if (MainActivity.currentVideo != null) {
			try {
				MediaController mc = new MediaController(VideoFullscreenActivity.this);
				mc.setAnchorView(videoView);
				videoView.setMediaController(mc);

				// The local path stored in currentVideo is parsed as the URI, the same source
				// VideoActivity plays.
				videoView.setVideoURI(Uri.parse(MainActivity.currentVideo.getLocalPath()));
				videoView.requestFocus();

				// Returning true marks the error as handled, so the completion listener is not
				// called for a failed playback.
				videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						videoView.stopPlayback();
						Toast.makeText(VideoFullscreenActivity.this,
								VideoFullscreenActivity.this.getString(R.string.video_player_error_online),
								Toast.LENGTH_SHORT).show();
						returnToMainActivity();
						return true;
					}
				});
				// Playback starts from the position saved by VideoActivity, so switching to full
				// screen continues where it left off.
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						if(MainActivity.currentVideo!=null) {
							videoView.seekTo(MainActivity.currentVideo.getPosition());
							videoView.start();
						}
					}
				});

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
				Toast.makeText(this,"error",Toast.LENGTH_SHORT).show();
				returnToMainActivity();
			}
		}
		else {
			returnToMainActivity();
		}
		// This runs even after the missing-video branch has already returned to MainActivity.
		if (!"YOUR_ADMOB_VIDEO_INTERSTITIAL_ID".equals("")) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_ADMOB_VIDEO_INTERSTITIAL_ID");
			AdRequest.Builder requestBuilder;
			if (ConsentInformation.getInstance(VideoFullscreenActivity.this).isRequestLocationInEeaOrUnknown()
					&& ConsentInformation.getInstance(VideoFullscreenActivity.this).getConsentStatus()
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

	}

	@Override
	public void onPause() {
		super.onPause();
		// The position is saved after the superclass call, so onResume or VideoActivity can
		// continue from it.
		if(MainActivity.currentVideo != null && videoView != null) {
			MainActivity.currentVideo.setPosition(videoView.getCurrentPosition());
			videoView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A zero position skips this branch; playback then starts from onPrepared.
		if(MainActivity.currentVideo != null && videoView != null && MainActivity.currentVideo.getPosition() != 0) {
			videoView.seekTo(MainActivity.currentVideo.getPosition());
			videoView.start();
		}
	}
}
