// Volley's VolleyError under its short name: carries the real com.android.volley.VolleyError.
package com.a.a;

import com.android.volley.VolleyError;

public class u extends Exception {

    public u(VolleyError cause) {
        super(cause);
    }
}
