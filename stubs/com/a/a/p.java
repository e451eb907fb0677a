// Volley's Response under its short name: its listener interfaces.
package com.a.a;

public class p {

    /** Response.Listener */
    public interface b<T> {
        void a(T response);
    }

    /** Response.ErrorListener */
    public interface a {
        void a(u error);
    }
}
