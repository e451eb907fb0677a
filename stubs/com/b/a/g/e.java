// Glide's RequestOptions under its short name: holds a real
// com.bumptech.glide.request.RequestOptions and hands each call on to it.
package com.b.a.g;

import android.graphics.Bitmap;

import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.i_2;
import com.bumptech.glide.request.RequestOptions;

public class e implements Cloneable {

    public RequestOptions real = new RequestOptions();

    /** clone: a copy of the caller's own class */
    public e a() {
        try {
            e copy = (e) super.clone();
            copy.real = real.clone();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    /** sizeMultiplier */
    public e a(float sizeMultiplier) {
        real = real.sizeMultiplier(sizeMultiplier);
        return this;
    }

    /** placeholder */
    public e a(int resourceId) {
        real = real.placeholder(resourceId);
        return this;
    }

    /** override */
    public e a(int width, int height) {
        real = real.override(width, height);
        return this;
    }

    /** downsample */
    public e a(j downsampleStrategy) {
        real = real.downsample(downsampleStrategy);
        return this;
    }

    /** set */
    public <T> e a(i<T> option, T value) {
        real = real.set(option.real, value);
        return this;
    }

    /** transform */
    public e a(m<Bitmap> transformation) {
        real = real.transform(transformation);
        return this;
    }

    /** apply */
    public e a(e options) {
        real = real.apply(options.real);
        return this;
    }

    /** priority */
    public e a(i_2 priority) {
        real = real.priority(priority.real);
        return this;
    }

    /** useAnimationPool */
    public e a(boolean useAnimationPool) {
        real = real.useAnimationPool(useAnimationPool);
        return this;
    }

    /** diskCacheStrategy */
    public e b(com.b.a.c.b.i strategy) {
        real = real.diskCacheStrategy(strategy);
        return this;
    }

    /** signature */
    public e b(h signature) {
        real = real.signature(signature);
        return this;
    }

    /** decode */
    public e b(Class<?> resourceClass) {
        real = real.decode(resourceClass);
        return this;
    }

    /** skipMemoryCache */
    public e b(boolean skip) {
        real = real.skipMemoryCache(skip);
        return this;
    }

    /** centerCrop */
    public e d() {
        real = real.centerCrop();
        return this;
    }

    /** fitCenter */
    public e e() {
        real = real.fitCenter();
        return this;
    }

    /** centerInside */
    public e f() {
        real = real.centerInside();
        return this;
    }

    /** circleCrop */
    public e g() {
        real = real.circleCrop();
        return this;
    }

    /** optionalCenterCrop */
    public e h() {
        real = real.optionalCenterCrop();
        return this;
    }

    /** optionalFitCenter */
    public e i() {
        real = real.optionalFitCenter();
        return this;
    }
}
