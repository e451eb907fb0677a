// Stand-in for the Facebook Audience Network SDK's banner AdView: an empty FrameLayout, which
// takes no room, as no ad network is reachable; its listener is never called.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
