// Volley's Request under its short name: holds the real com.android.volley.Request.
package com.a.a;

import com.android.volley.Request;

public abstract class n<T> {

    final Request<T> real;

    protected n(Request<T> real) {
        this.real = real;
    }

    /** setTag */
    public n<T> a(Object tag) {
        real.setTag(tag);
        return this;
    }
}
