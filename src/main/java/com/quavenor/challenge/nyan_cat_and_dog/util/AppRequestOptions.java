package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.i_2;

/*
 * Request options whose setters return this type, so calls can be chained.
 */

public final class AppRequestOptions extends com.b.a.g.e implements Cloneable {

    /**
     * Returns a copy, so changes to the result do not affect this instance.
     */
    @CheckResult
    public final AppRequestOptions copy() {
        return (AppRequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.g();
    }

    @NonNull
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.h();
    }

    @NonNull
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.i();
    }

    /**
     * Each base override forwards to a named method that casts back to this type. Removing one
     * would make chaining lose the subtype.
     */
    @Override
    @CheckResult
    public com.b.a.g.e a() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Alpha is annotated to stay in the range 0.0 to 1.0.
        return applyAlpha(alpha);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@DrawableRes int resourceId) {
        return applyPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(int width, int height) {
        return applyOverride(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull j downsampleStrategy) {
        return applyDownsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull i option, @NonNull Object value) {
        return applyOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull m transformation) {
        return applyTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull com.b.a.g.e options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull i_2 transformations) {
        return applyTransformations(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(boolean useAnimation) {
        return applyUseAnimation(useAnimation);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@NonNull com.b.a.c.b.i strategy) {
        return applyDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@NonNull h option) {
        return applyOptionValue(option);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@NonNull Class resourceClass) {
        return applyResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(boolean skipMemory) {
        return applySkipMemory(skipMemory);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        return (AppRequestOptions) super.a(alpha);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyPlaceholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOverride(int width,
                                              int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyDownsample(@NonNull j downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    /**
     * The generic T ties the value's type to the option's type. The untyped override a(i, Object)
     * bypasses that check.
     */
    @CheckResult
    @NonNull
    public final <T> AppRequestOptions applyOption(@NonNull i<T> option,
                                                @NonNull T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyTransform(@NonNull m<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }


    @CheckResult
    @NonNull
    public final AppRequestOptions applyOptions(@NonNull com.b.a.g.e options) {
        return (AppRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyTransformations(@NonNull i_2 transformations) {
        return (AppRequestOptions) super.a(transformations);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyDiskCacheStrategy(@NonNull com.b.a.c.b.i strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOptionValue(@NonNull h option) {
        return (AppRequestOptions) super.b(option);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyResourceClass(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyUseAnimation(boolean useAnimation) {
        return (AppRequestOptions) super.a(useAnimation);
    }

    /**
     * Cloning returns a typed copy through copy().
     */
    @Override
    @CheckResult
    public Object clone() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e d() {
        return centerCrop();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applySkipMemory(boolean skipMemory) {
        return (AppRequestOptions) super.b(skipMemory);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e e() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e f() {
        return centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e g() {
        return circleCrop();
    }

    @Override
    @NonNull
    public com.b.a.g.e h() {
        return optionalCenterCrop();
    }

    @Override
    @NonNull
    public com.b.a.g.e i() {
        return optionalFitCenter();
    }
}
