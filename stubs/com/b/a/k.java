// Glide's RequestBuilder under its short name: holds a real com.bumptech.glide.RequestBuilder and
// the options (b) that into(ImageView) applies to it.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

public class k<T> implements Cloneable {

    protected com.b.a.g.e b;
    private final com.b.a.g.e defaultOptions;
    private RequestBuilder<T> real;

    public k(e_2 glide, l requestManager, Class<T> transcodeClass, Context context) {
        real = requestManager.real.as(transcodeClass);
        b = defaultOptions = requestManager.defaultOptions;
    }

    /** The options to change: the request manager's defaults are copied first. */
    protected com.b.a.g.e a() {
        return b == defaultOptions ? b.a() : b;
    }

    /** clone */
    @SuppressWarnings("unchecked")
    public k<T> b() {
        try {
            k<T> copy = (k<T>) super.clone();
            copy.real = real.clone();
            copy.b = b.a();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    /** apply */
    public k<T> a(com.b.a.g.e options) {
        b = a().a(options);
        return this;
    }

    /** load */
    public k<T> a(Object model) {
        real = real.load(model);
        return this;
    }

    /** load */
    public k<T> a(String string) {
        real = real.load(string);
        return this;
    }

    /** load */
    public k<T> a(Integer resourceId) {
        real = real.load(resourceId);
        return this;
    }

    /** into, with the options b */
    public ViewTarget<ImageView, T> a(ImageView view) {
        return real.apply(b.real).into(view);
    }
}
