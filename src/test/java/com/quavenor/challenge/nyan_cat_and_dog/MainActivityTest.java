package com.quavenor.challenge.nyan_cat_and_dog;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavenor.challenge.nyan_cat_and_dog.adapter.VideoAdapter;
import com.quavenor.challenge.nyan_cat_and_dog.model.VideoInfo;
import com.quavenor.challenge.nyan_cat_and_dog.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.quavenor.challenge.nyan_cat_and_dog.Screens.clickVideo;
import static com.quavenor.challenge.nyan_cat_and_dog.Screens.idleUntil;
import static com.quavenor.challenge.nyan_cat_and_dog.Screens.row;
import static com.quavenor.challenge.nyan_cat_and_dog.Screens.rowState;
import static com.quavenor.challenge.nyan_cat_and_dog.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test starts the screen through startMain, which clears MainActivity's static state first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainActivityTest {

    private static final String CAT_URL = "http://videos.example/clips/cat.mp4";

    private static File catFile() {
        // Downloads land in Documents/nyan. The directory is made here so tests can create a
        // finished file themselves.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "nyan");
        dir.mkdirs();
        return new File(dir, "cat.mp4");
    }

    /**
     * Grants the storage permission and uses up download id 0: a device's DownloadManager counts
     * from 1 (the app takes 0 for "nothing pending"), Robolectric's from 0.
     */
    private static void allowDownloads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This request is made only to take id 0.
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class)
                .enqueue(new DownloadManager.Request(Uri.parse("http://videos.example/")));
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static int thumbnailColour(MainActivity main, int position) {
        ImageView image = row(main, R.id.rvVideo, position).findViewById(R.id.ivVideo);
        // Pixel (4, 4) lies inside the thumbnail bitmap.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsBundledAndOnlineVideosWithTheirThumbnails() throws Exception {
        // An empty apps URL: these tests serve no apps list.
        final MainActivity main = startMain("").get();

        List<VideoInfo> videos = MainActivity.videoList;
        // One bundled video and two online ones.
        assertEquals(3, videos.size());
        assertEquals("Nyan Cat", videos.get(0).getTitle());
        assertEquals("android.resource://com.quavenor.challenge.nyan_cat_and_dog/raw/nyan_cat",
                videos.get(0).getLocalPath());
        assertEquals(CAT_URL, videos.get(1).getLocalPath());
        assertEquals("Video 3", videos.get(2).getTitle());
        // A bundled row shows none of Download, Cancel, Delete or the online marker.
        assertEquals("", rowState(main, 0));
        assertEquals("download online", rowState(main, 1));

        idleUntil(() -> ((ImageView) row(main, R.id.rvVideo, 1).findViewById(R.id.ivVideo)).getDrawable() != null
                && ((ImageView) row(main, R.id.rvVideo, 2).findViewById(R.id.ivVideo)).getDrawable() != null);
        assertEquals(0xFF26A69A, thumbnailColour(main, 1)); // assets/images/cat.png
        assertEquals(0xFF9E9E9E, thumbnailColour(main, 2)); // default_image
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void listOpensAtTheLastWatchedRow() {
        new AppPrefs(RuntimeEnvironment.getApplication()).setLastVideo(2);
        MainActivity main = startMain("").get();

        RecyclerView list = main.findViewById(R.id.rvVideo);
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        // Row 0 is scrolled out of view, so it has no view holder.
        assertNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void watchOpensTheVideoScreenAndCountsTheClick() {
        MainActivity main = startMain("").get();
        clickVideo(main, 0, R.id.btnWatch);

        assertEquals(VideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSame(MainActivity.videoList.get(0), MainActivity.currentVideo);
        assertTrue(main.isFinishing());
        AppPrefs prefs = new AppPrefs(main);
        assertEquals(0, prefs.getLastVideo());
        // One Watch click is counted.
        assertEquals(1, prefs.getIncUseMainClick());
    }

    @Test
    public void watchRefusesAnOnlineVideoOffline() {
        MainActivity main = startMain("").get();
        // The network goes away after the list has loaded, so it is missing only at click time.
        goOffline();
        clickVideo(main, 1, R.id.btnWatch);

        assertEquals(main.getString(R.string.video_player_error_online), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        clickVideo(main, 0, R.id.btnWatch); // bundled: plays offline
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void longPressOnACardIsNotAlsoAClick() {
        MainActivity main = startMain("").get();
        final List<String> calls = new ArrayList<>();
        // The adapter is a private field, so it is read by reflection.
        VideoAdapter adapter = ReflectionHelpers.getField(main, "videosAdapter");
        adapter.setClickListener((position, v) -> calls.add("click " + position));
        adapter.setLongClickListener((position, v) -> calls.add("long " + position));

        View card = row(main, R.id.rvVideo, 1).findViewById(R.id.containerVideo);
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holds the finger down past the long-press timeout, with 200 ms to spare.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        // Lifting the finger after a long press must not also report a click.
        assertEquals("[long 1]", calls.toString());
    }

    @Test
    public void downloadAsksForStorageThenQueuesAndCompletes() {
        MainActivity main = startMain("").get();
        clickVideo(main, 1, R.id.btnDownload);
        TextView snackText = main.findViewById(android.support.design.R.id.snackbar_text);
        // Without the permission, a snackbar asks for it before anything is queued.
        assertEquals(main.getString(R.string.permission_storage_ask), snackText.getText().toString());
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // 1001 is the request code the app uses for the storage permission.
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);
        // No download manager is taken until the permission is granted.
        assertNull(MainActivity.downloadManager);

        // From here on, download ids start at 1, as on a device.
        allowDownloads();
        clickVideo(main, 1, R.id.btnDownload);
        long id = MainActivity.videoList.get(1).getDownloadId();
        DownloadManager.Request request = shadowOf(MainActivity.downloadManager).getRequest(id);
        assertEquals(CAT_URL, shadowOf(request).getUri().toString());
        // The file goes to Documents/nyan/cat.mp4.
        assertEquals(catFile().getPath(), shadowOf(request).getDestination().getPath());
        assertEquals(main.getString(R.string.loading_file, "Cat"), ShadowToast.getTextOfLatestToast());
        // While queued, the row offers Cancel.
        assertEquals("cancel online", rowState(main, 1));

        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the id. The app then reads the request's status.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivity.videoList.get(1).isDownloaded());
        assertEquals(catFile().getPath(), MainActivity.videoList.get(1).getLocalPath());
        assertEquals("Cat downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals("delete", rowState(main, 1));
    }

    @Test
    public void downloadOfflineOnlyToasts() {
        // Granted before start, so the click goes straight to the network check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain("").get();
        goOffline();
        clickVideo(main, 1, R.id.btnDownload);

        assertEquals(main.getString(R.string.video_player_error_download), ShadowToast.getTextOfLatestToast());
        // Id 0 stands for nothing pending.
        assertEquals(0, MainActivity.videoList.get(1).getDownloadId());
        assertEquals("download online", rowState(main, 1));
    }

    @Test
    public void completionMarksOnlyTheSuccessfulDownloadWithItsId() {
        allowDownloads();
        MainActivity main = startMain("").get();
        clickVideo(main, 1, R.id.btnDownload);
        clickVideo(main, 2, R.id.btnDownload);
        long catId = MainActivity.videoList.get(1).getDownloadId();
        long dogId = MainActivity.videoList.get(2).getDownloadId();
        ShadowDownloadManager downloads = shadowOf(MainActivity.downloadManager);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads.getRequest(catId))).setStatus(DownloadManager.STATUS_FAILED);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads.getRequest(dogId))).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // A failed download, an id never issued, and -1. None of them may change a row.
        for (long id : new long[]{catId, dogId + 100, -1}) {
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        ShadowLooper.idleMainLooper();
        assertEquals("cancel online", rowState(main, 1));
        // The dog download succeeded, but it is marked only when its own id arrives.
        assertEquals("cancel online", rowState(main, 2));

        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, dogId));
        ShadowLooper.idleMainLooper();
        assertEquals("cancel online", rowState(main, 1));
        assertEquals("delete", rowState(main, 2));
        // Only the successful request switches its row to Delete and a local path.
        assertTrue(MainActivity.videoList.get(2).getLocalPath().endsWith("/Documents/nyan/dog.mp4"));
    }

    @Test
    public void cancelRemovesTheQueuedDownload() {
        allowDownloads();
        MainActivity main = startMain("").get();
        clickVideo(main, 1, R.id.btnDownload);
        long id = MainActivity.videoList.get(1).getDownloadId();
        clickVideo(main, 1, R.id.btnCancel);

        // Cancelling removes the request from the manager.
        assertNull(shadowOf(MainActivity.downloadManager).getRequest(id));
        assertEquals(main.getString(R.string.cancel_download_file, "Cat"), ShadowToast.getTextOfLatestToast());
        assertEquals("download online", rowState(main, 1));
    }

    @Test
    public void deleteConfirmedRemovesTheFileOrToastsAnError() throws Exception {
        // The file exists before start, so the row opens as downloaded.
        assertTrue(catFile().createNewFile());
        MainActivity main = startMain("").get();
        assertEquals("delete", rowState(main, 1));

        clickVideo(main, 1, R.id.btnDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete Cat?", ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        // Exit closes the dialog without deleting.
        dialog.findViewById(R.id.btnExit).performClick();
        assertTrue(catFile().exists());

        clickVideo(main, 1, R.id.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(catFile().exists());
        assertEquals(main.getString(R.string.file_removed_with_success), ShadowToast.getTextOfLatestToast());
        assertEquals("download online", rowState(main, 1));
        // After the delete, the local path goes back to the online address.
        assertEquals(CAT_URL, MainActivity.videoList.get(1).getLocalPath());

        // A file already gone can't be deleted: the row stays as it was.
        MainActivity.videoList.get(1).setDownloaded(true);
        MainActivity.videoList.get(1).setLocalPath(catFile().getPath());
        clickVideo(main, 1, R.id.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.videoList.get(1).isDownloaded());
    }

    @Test
    public void resumeRefreshesTheDownloadedState() throws Exception {
        ActivityController<MainActivity> controller = startMain("");
        MainActivity main = controller.get();
        // Created after start, so only the resume can notice it.
        assertTrue(catFile().createNewFile());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("delete", rowState(main, 1));
        assertEquals(catFile().getPath(), MainActivity.videoList.get(1).getLocalPath());

        // Deleted outside the app. The next resume must turn the row back to online.
        assertTrue(catFile().delete());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("download online", rowState(main, 1));
        assertEquals(CAT_URL, MainActivity.videoList.get(1).getLocalPath());
    }

    @Test
    public void voteAnimatesTheStarsAndOpensTheStoreOrToasts() {
        MainActivity main = startMain("").get();
        main.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you like Nyan Cat and Dog? Rate it on the store!",
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        ImageView stars = dialog.findViewById(R.id.ivStars);
        // The stars animate while the dialog shows.
        assertTrue(((AnimationDrawable) stars.getDrawable()).isRunning());
        dialog.findViewById(R.id.btnConfirm).performClick();
        // No store app resolves the link, so confirming shows the error toast.
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.challenge.nyan_cat_and_dog"));
        // With a resolver for this link, the same button opens it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        main.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void backOpensTheSplashScreen() {
        MainActivity main = startMain("").get();
        // Back goes to the splash screen rather than only closing this one.
        main.onBackPressed();

        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
