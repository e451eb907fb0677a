// Glide's AppGlideModule under its short name: the base of an app's Glide module. It makes the
// request managers that com.b.a.e_2 hands out: a plain l, unless the app's module makes its own.
package com.b.a.e;

import android.content.Context;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.l;

public class a {

    /** Makes the request manager for a lifecycle. */
    public l a(e_2 glide, h lifecycle, m treeNode, Context context) {
        return new l(glide, lifecycle, treeNode, context);
    }
}
