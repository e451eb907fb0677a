package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * A wrapper class to communicate with Glide
 */

public final class ImageLoader {

    /**
     * The cast only holds if the app's module makes Glide hand out AppRequestManager
     * instances.
     */
    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    /**
     * This overload ties the request lifecycle to the activity rather than to a plain Context.
     */
    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }
}
