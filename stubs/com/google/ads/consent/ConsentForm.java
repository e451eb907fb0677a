// Stand-in for Google's Consent SDK ConsentForm: a plain dialog titled with the privacy policy's
// address in place of the SDK's web form. It has nothing to fetch, so it loads at once.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
    }

    /** load */
    public void a() {
        listener.a();
    }

    /** show */
    public void b() {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(String.valueOf(privacyUrl));
        dialog.show();
        listener.b();
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** with the personalized ads option */
        public Builder a() {
            return this;
        }

        /** with the non-personalized ads option */
        public Builder b() {
            return this;
        }

        /** build */
        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
