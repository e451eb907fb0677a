// Stand-in for the Facebook Audience Network SDK's InterstitialAd: it never finishes loading, so it
// is never shown.
package com.facebook.ads;

import android.content.Context;

public class k {

    public k(Context context, String placementId) {
    }

    /** load */
    public void a() {
    }

    /** destroy */
    public void b() {
    }

    /** Whether an ad has loaded: never, with no ad network. */
    public boolean c() {
        return false;
    }

    /** show */
    public void d() {
    }
}
