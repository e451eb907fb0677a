// Glide's DownsampleStrategy under its short name.
package com.b.a.c.d.a;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class j extends DownsampleStrategy {
}
