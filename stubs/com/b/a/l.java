// Glide's RequestManager under its short name: holds a real com.bumptech.glide.RequestManager, made
// for the lifecycle that Glide's RequestManagerRetriever hands to e_2.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.d.h;
import com.b.a.d.m;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class l {

    protected final e_2 a;
    protected final Context b;
    final Real real;
    com.b.a.g.e defaultOptions;

    public l(e_2 glide, h lifecycle, m treeNode, Context context) {
        a = glide;
        b = context;
        real = new Real(this, glide.real, lifecycle.real, treeNode.real, context);
        a(new com.b.a.g.e());
    }

    /** Sets the options that each new request starts from. */
    protected void a(com.b.a.g.e requestOptions) {
        defaultOptions = requestOptions;
    }

    /** as */
    public <R> k<R> a(Class<R> resourceClass) {
        return new k<>(a, this, resourceClass, b);
    }

    /** asBitmap */
    public k<Bitmap> f() {
        return a(Bitmap.class).a(new com.b.a.g.e().b(Bitmap.class));
    }

    /** asDrawable */
    public k<Drawable> g() {
        return a(Drawable.class);
    }

    /** load */
    public k<Drawable> a(String string) {
        return g().a(string);
    }

    /** load */
    public k<Drawable> a(Integer resourceId) {
        return g().a(resourceId);
    }

    /** clear */
    public void a(View view) {
        real.clear(view);
    }

    /** The real manager, which knows the wrapper it belongs to. */
    static final class Real extends RequestManager {

        final l owner;

        Real(l owner, Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
            super(glide, lifecycle, treeNode, context);
            this.owner = owner;
        }
    }
}
