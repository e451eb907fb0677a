package com.quavenor.challenge.nyan_cat_and_dog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.quavenor.challenge.nyan_cat_and_dog.Screens.idleUntil;
import static com.quavenor.challenge.nyan_cat_and_dog.Screens.row;
import static com.quavenor.challenge.nyan_cat_and_dog.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's list of other apps, fetched from a server on this machine's loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AppsListTest {

    /**
     * A fresh server on a free port for each test, stopped after it.
     */
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads these values while the test thread writes
     * them.
     */
    private volatile int status = 200;
    private volatile String apps = "[]";
    /**
     * A count of zero means the handler answers at once. A test can set a new latch of 1 to hold
     * the answer until it counts down.
     */
    private volatile CountDownLatch answer = new CountDownLatch(0);

    @Before
    public void startServer() throws IOException {
        // Port 0 takes any free port. Backlog 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps.json", exchange -> {
            try {
                // Waits at most ten seconds for the test to release the answer. The result of
                // await is ignored, so the answer goes out after the timeout anyway.
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and still answers, so the client isn't left
                // waiting.
                Thread.currentThread().interrupt();
            }
            send(exchange, status, apps.getBytes(StandardCharsets.UTF_8));
        });
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        server.createContext("/logo.png", exchange ->
                send(exchange, 200, Files.readAllBytes(Paths.get("src/main/assets/images/cat.png"))));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // In HttpServer a length of 0 means a chunked body of unknown size, not an empty one. The
        // bodies sent here are never empty ("[]" has length 2).
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        // Closing ends the exchange. Until then the client waits for more of the body.
        exchange.close();
    }

    private String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    private String app(String title, String image, String pkg) {
        // Values are pasted in without escaping, so they must not hold quotes or backslashes. The
        // fixed description is the one appClickOffersTheStorePage expects.
        return String.format("{\"title\":\"%s\",\"description\":\"Draw pictures\",\"image\":\"%s\",\"package\":\"%s\"}",
                title, image, pkg);
    }

    private MainActivity startWithApps() throws Exception {
        final MainActivity main = startMain(url("/apps.json")).get();
        // The list is fetched and parsed off the main thread, so this polls until the container
        // shows.
        idleUntil(() -> main.findViewById(R.id.containerApps).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheAppsWithCircleCroppedLogos() throws Exception {
        apps = "[" + app("Paint", url("/logo.png"), "com.example.paint") + "]";
        MainActivity main = startWithApps();

        View card = row(main, R.id.rvApps, 0);
        assertEquals("Paint", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        final ImageView logo = card.findViewById(R.id.ivApp);
        // Glide decodes on its own threads, so this waits until the logo is set.
        idleUntil(() -> logo.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // A transparent corner shows the logo was cut to a circle. The centre keeps the colour of
        // cat.png.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0xFF26A69A, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void keepsOnlyCompleteEntriesOfAppsNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // An installed package is dropped from the list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        String logo = url("/logo.png");
        // Empty title, empty image, empty package, an installed app, and the one complete entry
        // that is kept.
        apps = "[" + app("", logo, "com.example.a") + "," + app("Paint", "", "com.example.b") + ","
                + app("Paint", logo, "") + "," + app("Paint", logo, "com.example.installed") + ","
                + app("Paint", logo, "com.example.paint") + "]";
        startWithApps();

        assertEquals(1, MainActivity.appList.size());
        assertEquals("com.example.paint", MainActivity.appList.get(0).getPackageName());
    }

    @Test
    public void hidesTheAppsOnMalformedJsonOrAnHttpError() throws Exception {
        // A 200 with a bad body must hide the list just as a 500 does.
        for (int answerStatus : new int[]{200, 500}) {
            status = answerStatus;
            // The second entry has no image, description or package. Unlike the empty values
            // above, a missing key hides the whole list.
            apps = "[" + app("Paint", url("/logo.png"), "com.example.paint") + ",{\"title\":\"Draw\"}]";
            // Holds the answer back until the container has been made visible, so GONE can only
            // come from the failed fetch.
            answer = new CountDownLatch(1);
            final MainActivity main = startMain(url("/apps.json")).get();
            main.findViewById(R.id.containerApps).setVisibility(View.VISIBLE);
            answer.countDown();
            idleUntil(() -> main.findViewById(R.id.containerApps).getVisibility() == View.GONE);
        }
    }

    @Test
    public void appClickOffersTheStorePage() throws Exception {
        apps = "[" + app("Paint", url("/logo.png"), "com.example.paint") + "]";
        MainActivity main = startWithApps();

        row(main, R.id.rvApps, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Draw pictures\n\n" + main.getString(R.string.install_app_message),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        final ImageView logo = dialog.findViewById(R.id.ivLogo);
        idleUntil(() -> logo.getDrawable() instanceof BitmapDrawable);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Nothing resolves the store link yet, so confirming shows the error toast.
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.paint"));
        // Once an activity resolves the link, the same click opens it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        row(main, R.id.rvApps, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
