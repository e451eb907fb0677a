// Glide's RequestManagerTreeNode under its short name: holds the real one.
package com.b.a.d;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public class m {

    public final RequestManagerTreeNode real;

    public m(RequestManagerTreeNode real) {
        this.real = real;
    }
}
