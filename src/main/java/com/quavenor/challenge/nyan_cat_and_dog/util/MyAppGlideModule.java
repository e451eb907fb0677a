package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.l;

/**
 * Glide Configuration Class
 */

public final class MyAppGlideModule extends com.b.a.e.a {

    // Glide hands out AppRequestManager, so ImageLoader's casts hold.
    @Override
    public l a(e_2 glide, h lifecycle, m treeNode, Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
