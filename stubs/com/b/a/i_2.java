// Glide's Priority under its short name: holds the real com.bumptech.glide.Priority.
package com.b.a;

import com.bumptech.glide.Priority;

public class i_2 {

    public final Priority real;

    public i_2(Priority real) {
        this.real = real;
    }
}
