// Stand-in for the Google Mobile Ads SDK's AdSize: the banner that fits the screen's width.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
