package com.quavenor.challenge.nyan_cat_and_dog.util;

/**
 * Glide Configuration Class
 */

public final class MyAppGlideModule extends com.b.a.e.a {
}
