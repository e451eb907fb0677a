/*
 * Drives VideoActivity and VideoFullscreenActivity under Robolectric, checking the shown texts,
 * the video source, the resume position, the comment's text size and which screen comes next. Each
 * test opens the screen from a watch intent. Screens share the static MainActivity.currentVideo,
 * which carries the playback position between them and is null after a return to the main screen.
 * Player callbacks are fired by hand through ShadowVideoView, and
 * shadowOf(activity).getNextStartedActivity shows which screen was launched.
 */
package com.quavenor.challenge.nyan_cat_and_dog;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.quavenor.challenge.nyan_cat_and_dog.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static com.quavenor.challenge.nyan_cat_and_dog.Screens.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VideoActivityTest {

    /**
     * Raw-resource URI the player should get for the local Nyan Cat clip, both in the normal
     * screen and in fullscreen.
     */
    private static final String NYAN_CAT = "android.resource://com.quavenor.challenge.nyan_cat_and_dog/raw/nyan_cat";

    private static VideoActivity open(Intent intent) {
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    /**
     * getTextSize returns pixels, so sizes given in sp are converted with the view's own display
     * metrics before they are compared.
     */
    private static float sp(View view, float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, view.getResources().getDisplayMetrics());
    }

    /**
     * getNextStartedActivity takes the next launched intent off Robolectric's queue, so each call
     * checks a different launch.
     */
    private static void assertStartedActivity(Class<?> expected, android.app.Activity from) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheTextsAndPlaysTheVideoFromTheSavedPosition() {
        Intent intent = watch(0);
        MainActivity.currentVideo.setPosition(1500);
        VideoActivity video = open(intent);

        assertEquals("Nyan Cat", ((TextView) video.findViewById(R.id.tvTitle)).getText().toString());
        TextView comment = video.findViewById(R.id.tvContent);
        assertEquals("The rainbow cat flies through space.", comment.getText().toString());
        assertEquals(sp(comment, 22), comment.getTextSize(), 0.01f);
        VideoView player = video.findViewById(R.id.vvPlayer);
        ShadowVideoView shadowPlayer = shadowOf(player);
        assertEquals(NYAN_CAT, shadowPlayer.getVideoURIString());
        // Firing onPrepared stands for the player becoming ready: the activity then seeks to the
        // saved 1500 ms and starts playback.
        shadowPlayer.getOnPreparedListener().onPrepared(null);
        assertEquals(1500, player.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowPlayer.getCurrentVideoState());
    }

    @Test
    public void playerErrorReturnsToMain() {
        VideoActivity video = open(watch(0));
        // Fires the player's error listener with what 1 and extra 0; the activity answers with a
        // toast, clears the current video and opens the main screen.
        shadowOf((VideoView) video.findViewById(R.id.vvPlayer)).getOnErrorListener().onError(null, 1, 0);

        assertEquals(video.getString(R.string.video_player_error_online), ShadowToast.getTextOfLatestToast());
        assertStartedActivity(MainActivity.class, video);
        assertNull(MainActivity.currentVideo);
    }

    @Test
    public void streamsAnOnlineVideoHidingAnEmptyCommentAndWithoutAVideoReturnsToMain() {
        VideoActivity video = open(watch(2));
        assertEquals("http://videos.example/clips/dog.mp4",
                shadowOf((VideoView) video.findViewById(R.id.vvPlayer)).getVideoURIString());
        // An empty comment is hidden with GONE, so it takes no room.
        assertEquals(View.GONE, video.findViewById(R.id.tvContent).getVisibility());

        // With no current video and an empty intent there is nothing to play, so the screen must
        // hand off to MainActivity and finish.
        MainActivity.currentVideo = null;
        VideoActivity empty = open(new Intent());
        assertStartedActivity(MainActivity.class, empty);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void formatTogglesTheCommentSizeAndSavesIt() {
        VideoActivity video = open(watch(0));
        TextView comment = video.findViewById(R.id.tvContent);

        // The comment opens at 22 sp, so the first click shrinks it to 18 sp and stores false, and
        // the second brings back 22 sp and stores true.
        video.findViewById(R.id.ibFormat).performClick();
        assertEquals(sp(comment, 18), comment.getTextSize(), 0.01f);
        assertFalse(new AppPrefs(video).isLargeText());
        video.findViewById(R.id.ibFormat).performClick();
        assertEquals(sp(comment, 22), comment.getTextSize(), 0.01f);
        assertTrue(new AppPrefs(video).isLargeText());
    }

    @Test
    public void fullscreenPlaysFromThePositionAndBackReturnsToTheVideoScreen() {
        VideoActivity video = open(watch(0));
        ((VideoView) video.findViewById(R.id.vvPlayer)).seekTo(3000);
        // The click copies the player's position, 3000 ms, into currentVideo before the fullscreen
        // screen starts, so that screen can resume from it.
        video.findViewById(R.id.ibFullscreen).performClick();
        assertEquals(3000, MainActivity.currentVideo.getPosition());
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), next.getComponent().getClassName());

        VideoFullscreenActivity fullscreen = Robolectric.buildActivity(VideoFullscreenActivity.class, next).setup().get();
        VideoView player = fullscreen.findViewById(R.id.vvPlayer);
        assertEquals(NYAN_CAT, shadowOf(player).getVideoURIString());
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        assertEquals(3000, player.getCurrentPosition());

        player.seekTo(4000);
        // Back in fullscreen writes the new position, 4000 ms, to currentVideo, so the normal
        // screen resumes where fullscreen left off.
        fullscreen.onBackPressed();
        assertEquals(4000, MainActivity.currentVideo.getPosition());
        assertStartedActivity(VideoActivity.class, fullscreen);
    }

    @Test
    public void backClearsTheVideoAndReturnsToMain() {
        VideoActivity video = open(watch(0));
        // Back from the normal screen clears the current video instead of keeping its position.
        video.onBackPressed();

        assertNull(MainActivity.currentVideo);
        assertStartedActivity(MainActivity.class, video);
    }
}
