/*
 * A Glide RequestBuilder whose chaining methods return AppRequestBuilder, so calls such as
 * placeholder and circleCrop stay available after a load call. Each override calls the base method
 * and casts the result; the casts hold because the base methods return this builder, and clone
 * keeps the runtime class. loadUrl and loadResource are separate, non-overloaded names, and the
 * String and Integer load overloads forward to them. Instances are created by AppRequestManager.as
 * and reach callers through its asBitmap and asDrawable.
 */
package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Wrapper class to communicate with Glide
 */

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class AppRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> implements
        Cloneable {

    // Package-private, so only code in this package, such as AppRequestManager.as, creates these.
    AppRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        // Object.clone keeps the runtime class, so the cast to AppRequestBuilder holds.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Forwards to loadResource, so both names start the same request.
        return loadResource(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        // Forwards to loadUrl, the name AppAdapter and VideoAdapter call directly.
        return loadUrl(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadUrl(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    // Replaces requestOptions with options that carry the placeholder. Existing options are kept by
    // merging them when they are not already the typed class.
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        // reuse the current options when they are already AppRequestOptions, otherwise wrap them
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().applyOptions(requestOptions)).applyPlaceholder(placeholderId);
        // Returns this same builder after swapping in the new options, so the chain continues on
        // one object.
        return this;
    }

    // Images loaded through this are cropped to a circle.
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> circleCrop() {
        // Same merge as placeholder. If the current options are not already AppRequestOptions, a
        // new one is filled from requestOptions, and the circle crop is then applied to it.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().applyOptions(requestOptions)).circleCrop();
        return this;
    }


    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Same merge as circleCrop, applying a center crop instead.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().applyOptions(requestOptions)).centerCrop();
        return this;
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // clone goes through copyBuilder, so both return an AppRequestBuilder.
        return copyBuilder();
    }
}
