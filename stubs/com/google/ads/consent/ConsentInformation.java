// Stand-in for Google's Consent SDK ConsentInformation. No consent server is reachable: an update
// fails, and the location counts as unknown and the status as UNKNOWN until set. Both are kept in
// the app's preferences, as the SDK keeps the status.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object on each call, unlike the SDK's singleton; preferences keep shared state.
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo("No consent server is reachable");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return prefs.getBoolean("in_eea_or_unknown", true);
    }

    public void setLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        prefs.edit().putBoolean("in_eea_or_unknown", inEeaOrUnknown).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }
}
