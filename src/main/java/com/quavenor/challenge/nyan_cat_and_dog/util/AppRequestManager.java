package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

/**
 * Wrapper class to communicate with Glide
 */

public class AppRequestManager extends l {

    public AppRequestManager(
            @NonNull e_2 glide,
            @NonNull h lifecycle,
            @NonNull m treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public k f() {
        // The base-type overrides delegate to the typed versions, so callers of the base type
        // still get AppRequestBuilder.
        return asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public k g() {
        return asDrawable();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.f();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.g();
    }

    @Override
    @NonNull
    @CheckResult
    public k a(@NonNull Class resourceClass) {
        return as(resourceClass);
    }

    @NonNull
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // a and b are the manager's inherited fields. They are passed as the glide and context
        // arguments.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @NonNull
    @CheckResult
    public k a(@Nullable String string) {
        return loadUrl(string);
    }

    /**
     * This and loadResource produce Drawable requests, not Bitmap ones. Use asBitmap first to get
     * a bitmap.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadUrl(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    @NonNull
    @CheckResult
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.a(resourceId);
    }

    /**
     * Wraps foreign options in AppRequestOptions before storing them, so builders can later cast
     * them to the typed class.
     */
    @Override
    protected void a(@NonNull com.b.a.g.e requestOptions) {
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().applyOptions(requestOptions);
        }
        super.a(requestOptions);
    }
}
