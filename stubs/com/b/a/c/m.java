// Glide's Transformation under its short name.
package com.b.a.c;

import com.bumptech.glide.load.Transformation;

public interface m<T> extends Transformation<T> {
}
