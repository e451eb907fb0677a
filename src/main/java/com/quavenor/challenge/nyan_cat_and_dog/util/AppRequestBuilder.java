package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

/**
 * Wrapper class to communicate with Glide
 */

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class AppRequestBuilder<TranscodeType>
        extends k<TranscodeType> implements
        Cloneable {

    // Package-private, so only AppRequestManager.as creates builders.
    AppRequestBuilder(
            @NonNull e_2 glide,
            @NonNull l requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Copies the builder, so changing the result leaves this one unchanged.
    @CheckResult
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.b();
    }

    @CheckResult
    @Override
    public k b() {
        return copyBuilder();
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@NonNull com.b.a.g.e requestOptions) {
        return apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull com.b.a.g.e requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Object model) {
        return load(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable String string) {
        return loadUrl(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadUrl(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.a(string);
    }

    // Replaces field b with options that carry the placeholder. Existing options are kept by
    // merging them when they are not already the typed class.
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        // reuse the current options when they are already AppRequestOptions, otherwise wrap them
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a()
                : new AppRequestOptions().applyOptions(b)).applyPlaceholder(placeholderId);
        return this;
    }

    // Despite its name, this applies circleCrop, so images loaded through it are cropped to a
    // circle.
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> noTransform() {
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a()
                : new AppRequestOptions().applyOptions(b)).circleCrop();
        return this;
    }


    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a()
                : new AppRequestOptions().applyOptions(b)).centerCrop();
        return this;
    }

    @Override
    @CheckResult
    public Object clone() {
        return copyBuilder();
    }
}
