/*
 * Holds the running Application as a static instance and provides one Volley request queue for the
 * whole process, created lazily from the application context. On start it sets the app-wide serif
 * font through FontOverride and asks the consent SDK to refresh the user's consent status. Both
 * consent callbacks are empty, so the result is not stored here.
 */
package com.quavenor.challenge.nyan_cat_and_dog.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quavenor.challenge.nyan_cat_and_dog.util.FontOverride;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Application Subclass that is initialized when app starts up
 */

public class StarterApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static StarterApplication instance;
    private RequestQueue requestQueue;
    public static final String TAG = "StarterApplication";

    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so one cancelAll(TAG) on the queue cancels all of them
        // together.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Using the application context keeps the queue from holding on to an Activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        FontOverride.setDefaultFont(this, "SERIF", "fonts/Tajawal-Light.ttf");

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String err) {
                // User's consent status failed to update.
            }

        });

    }
}
