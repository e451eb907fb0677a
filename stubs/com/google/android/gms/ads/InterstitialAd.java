// Stand-in for the Google Mobile Ads SDK's InterstitialAd: it never finishes loading, so it is
// never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad has loaded: never, with no ad network. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
