/*
 * Glide RequestOptions whose builder methods return AppRequestOptions, so a chain such as
 * placeholder followed by circleCrop keeps the typed result. Most methods come in pairs: each
 * overridden base name forwards to a final applyX method, and applyX calls the base implementation
 * and casts the result. The casts hold because the base setters return this object and clone keeps
 * the runtime class. AppRequestBuilder and AppRequestManager create these by calling applyOptions
 * on a fresh instance to copy existing options in.
 */
package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/*
 * Request options whose setters return this type, so calls can be chained.
 */

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    public final AppRequestOptions copy() {
        // Object.clone keeps the runtime class, so the cast to AppRequestOptions holds.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions centerCrop() {
        // The crop and fit methods are final and call the base directly, with no applyX
        // counterpart.
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions circleCrop() {
        // Reached from AppRequestBuilder.circleCrop, which AppAdapter uses for its round app
        // icons.
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier is annotated to stay in the range 0.0 to 1.0.
        return applySizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        // Reached from AppRequestBuilder.placeholder through applyPlaceholder; the id is a
        // drawable shown while the load runs.
        return applyPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        // Width and height are in pixels. For example, 200 and 100 make Glide load the image at
        // 200x100 pixels instead of the target's measured size.
        return applyOverride(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return applyDownsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return applyOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull Transformation transformation) {
        // Accepts a raw Transformation and passes it to applyTransform, whose parameter is a
        // Transformation<Bitmap>.
        return applyTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull RequestOptions options) {
        // Merges the given options into this object: values the other options set replace the ones
        // here, and the rest are kept.
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return applyPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return applyUseAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return applyDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull Key signature) {
        return applySignature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class resourceClass) {
        // The class is the resource type to decode to, for example Bitmap.class.
        return applyResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean skipMemory) {
        return applySkipMemory(skipMemory);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applySizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // For example, 0.5f loads the image at half the target's width and height.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyPlaceholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOverride(int width,
                                              int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * The generic T ties the value's type to the option's type. The untyped override set(Option, Object)
     * bypasses that check.
     */
    @CheckResult
    @NonNull
    public final <T> AppRequestOptions applyOption(@NonNull Option<T> option,
                                                @NonNull T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }


    @CheckResult
    @NonNull
    public final AppRequestOptions applyOptions(@NonNull RequestOptions options) {
        // The copy step used by AppRequestBuilder and AppRequestManager to turn plain options into
        // a new AppRequestOptions.
        return (AppRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyPriority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applySignature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyResourceClass(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyUseAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // clone goes through copy, so both return an AppRequestOptions.
        return copy();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applySkipMemory(boolean skipMemory) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemory);
    }
}
