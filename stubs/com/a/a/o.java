// Volley's RequestQueue under its short name: holds the real com.android.volley.RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class o {

    private final RequestQueue real;

    public o(RequestQueue real) {
        this.real = real;
    }

    /** add */
    public <T> n<T> a(n<T> request) {
        real.add(request.real);
        return request;
    }
}
