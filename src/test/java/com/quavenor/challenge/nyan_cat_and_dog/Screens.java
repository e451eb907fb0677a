package com.quavenor.challenge.nyan_cat_and_dog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavenor.challenge.nyan_cat_and_dog.constants.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: starting the main screen afresh, its rows, and waiting on the main looper. */
final class Screens {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /** Starts the main screen with the process's static state cleared, as in a new process. */
    static ActivityController<MainActivity> startMain(String appsUrl) {
        // Static fields outlive a test in the same JVM. Without this reset, an earlier test's
        // apps, current video or download manager would carry over.
        MainActivity.appList.clear();
        MainActivity.currentVideo = null;
        MainActivity.downloadManager = null;
        // Cleared so the apps list is fetched again.
        ReflectionHelpers.setStaticField(MainActivity.class, "appsLoaded", false);
        Constants.appsUrl = appsUrl;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted during setup, so the rows are bound before the caller looks.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A row that isn't laid out has no view holder, and this throws. Callers need the row on
        // screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view of a video row and lets the screen update. */
    static void clickVideo(Activity main, int position, int viewId) {
        row(main, R.id.rvVideo, position).findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Which of a video row's Download, Cancel and Delete buttons and online marker show. */
    static String rowState(Activity main, int position) {
        View row = row(main, R.id.rvVideo, position);
        int[] ids = {R.id.btnDownload, R.id.btnCancel, R.id.btnDelete, R.id.tvOnline};
        String[] names = {"download", "cancel", "delete", "online"};
        StringBuilder state = new StringBuilder();
        // Visible names, in the order download, cancel, delete, online, joined by single spaces.
        // For example: "cancel online". Nothing visible gives "".
        for (int i = 0; i < ids.length; i++) {
            if (row.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                state.append(state.length() == 0 ? "" : " ").append(names[i]);
            }
        }
        return state.toString();
    }

    /** Clicks Watch on a row of the main screen: the intent that opens the video screen. */
    static Intent watch(int position) {
        // Starts its own main screen with static state cleared.
        MainActivity main = startMain("").get();
        clickVideo(main, position, R.id.btnWatch);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Idles the main looper until the condition holds, while other threads work: at most ten seconds. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms give the ten seconds. The sleep lets other threads work, and the
        // idle runs what they posted to the main looper.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Checks once more after the loop, so a success in the last round still passes.
        assertTrue("timed out", condition.call());
    }
}
