// Glide's DiskCacheStrategy under its short name.
package com.b.a.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class i extends DiskCacheStrategy {
}
