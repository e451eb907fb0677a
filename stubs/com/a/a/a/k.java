// Volley's JsonArrayRequest under its short name: a real com.android.volley.toolbox.JsonArrayRequest
// that hands its response and error on to the short-named listeners.
package com.a.a.a;

import com.a.a.p;
import com.a.a.u;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class k extends com.a.a.n<JSONArray> {

    public k(String url, final p.b<JSONArray> listener, final p.a errorListener) {
        super(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                listener.a(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new u(error));
            }
        }));
    }
}
