// Stand-in for the Facebook Audience Network SDK's AdSettings: no ad network is reachable, so test
// devices change nothing.
package com.facebook.ads;

import java.util.List;

public class AdSettings {

    public static void addTestDevices(List<String> deviceIds) {
    }
}
