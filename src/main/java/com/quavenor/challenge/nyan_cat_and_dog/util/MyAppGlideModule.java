/*
 * Glide module that also acts as a RequestManager factory. For each request manager needed, it
 * builds an AppRequestManager from the Glide instance, lifecycle, tree node and context it is
 * given.
 */
package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide Configuration Class
 */

public final class MyAppGlideModule extends AppGlideModule implements RequestManagerRetriever.RequestManagerFactory {

    // Glide hands out AppRequestManager, so ImageLoader's casts hold.
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Each call builds a new manager and passes the arguments through unchanged, so lifecycle
        // handling stays that of the base RequestManager.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
