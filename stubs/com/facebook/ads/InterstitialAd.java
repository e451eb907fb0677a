// Stand-in for the Facebook Audience Network SDK's InterstitialAd: it never finishes loading, so it
// is never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    /** Whether an ad has loaded: never, with no ad network. */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
