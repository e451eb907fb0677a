// Glide's Option under its short name: holds the real com.bumptech.glide.load.Option.
package com.b.a.c;

import com.bumptech.glide.load.Option;

public class i<T> {

    public final Option<T> real;

    public i(Option<T> real) {
        this.real = real;
    }
}
