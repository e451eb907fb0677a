// Glide's Lifecycle under its short name: holds the real com.bumptech.glide.manager.Lifecycle.
package com.b.a.d;

import com.bumptech.glide.manager.Lifecycle;

public class h {

    public final Lifecycle real;

    public h(Lifecycle real) {
        this.real = real;
    }
}
