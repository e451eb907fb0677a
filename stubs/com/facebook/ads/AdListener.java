// Stand-in for the Facebook Audience Network SDK's AdListener. No ad ever loads here, so it is
// never called.
package com.facebook.ads;

public interface AdListener {

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError adError);
}
