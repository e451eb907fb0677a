// Glide's Key (a signature) under its short name.
package com.b.a.c;

import com.bumptech.glide.load.Key;

public interface h extends Key {
}
