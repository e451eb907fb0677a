package com.quavenor.challenge.nyan_cat_and_dog;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StarterApplicationTest {

    @Test
    public void serifTextsGetTheAppFont() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView copyright = splash.findViewById(R.id.tvCopyright);

        // Robolectric's ShadowTypeface keeps the asset path the typeface was created from and
        // reports it as the family name.
        ShadowTypeface typeface = Shadow.extract(copyright.getTypeface());
        assertEquals("fonts/Tajawal-Light.ttf", typeface.getFontDescription().getFamilyName());
    }
}
