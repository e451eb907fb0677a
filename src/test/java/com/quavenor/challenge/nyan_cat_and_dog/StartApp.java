package com.quavenor.challenge.nyan_cat_and_dog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app as Android would (its launcher activity, with StarterApplication from
 * the manifest), prints the splash screen's text and writes a screenshot to target/splash.png.
 * Not named like a test, so the test command doesn't run it: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Setup runs the full lifecycle, as a launch from the launcher would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the buttons' bounce-in animation finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        System.out.println(((TextView) splash.findViewById(R.id.tvCopyright)).getText());

        View decor = splash.getWindow().getDecorView();
        // The decor takes its size from the qualifiers. ARGB_8888 keeps transparent areas in the
        // image.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target directory must already exist,
        // since FileOutputStream doesn't create it.
        try (OutputStream out = new FileOutputStream("target/splash.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/splash.png");
    }
}
