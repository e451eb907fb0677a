// Stand-in for the Facebook Audience Network SDK's AdSize: the banner 50 dp high.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
