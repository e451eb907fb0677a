// Volley's Volley (the request queue factory) under its short name.
package com.a.a.a;

import android.content.Context;

import com.a.a.o;
import com.android.volley.toolbox.Volley;

public class n {

    /** newRequestQueue */
    public static o a(Context context) {
        return new o(Volley.newRequestQueue(context));
    }
}
