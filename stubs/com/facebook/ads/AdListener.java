// Stand-in for the Facebook Audience Network SDK's AdListener. No ad ever loads here, so it is
// never called.
package com.facebook.ads;

public interface AdListener {

    /** loaded */
    void a(Ad ad);

    /** clicked */
    void b(Ad ad);

    /** impression logged */
    void c(Ad ad);

    void onError(Ad ad, AdError adError);
}
