// Stand-in for Google's Consent SDK ConsentFormListener.
package com.google.ads.consent;

public interface ConsentFormListener {

    /** The form has loaded. */
    void a();

    /** The form has opened. */
    void b();

    void onConsentFormError(String reason);

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
