// Stand-in for the Google Mobile Ads SDK's MobileAds: no ad network is reachable, so nothing starts.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
