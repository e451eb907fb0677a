// Glide under its short name: the real com.bumptech.glide.Glide, with a RequestManagerRetriever
// whose managers are the l that the app's module makes. The module is the class that the manifest's
// meta-data "com.b.a.e.a" names (a plain com.b.a.e.a without one).
package com.b.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.b.a.d.h;
import com.b.a.d.m;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class e_2 {

    private static e_2 glide;

    final Glide real;
    private final RequestManagerRetriever retriever;

    private e_2(Context context, final com.b.a.e.a module) {
        real = Glide.get(context);
        retriever = new RequestManagerRetriever(new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                        Context context) {
                return module.a(e_2.this, new h(lifecycle), new m(treeNode), context).real;
            }
        });
    }

    private static synchronized e_2 get(Context context) {
        if (glide == null) {
            glide = new e_2(context.getApplicationContext(), appModule(context));
        }
        return glide;
    }

    private static com.b.a.e.a appModule(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = metaData == null ? null : metaData.getString("com.b.a.e.a");
            return name == null ? new com.b.a.e.a() : (com.b.a.e.a) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make the app's Glide module", e);
        }
    }

    /** with(Context) */
    public static l b(Context context) {
        return ((l.Real) get(context).retriever.get(context)).owner;
    }

    /** with(FragmentActivity) */
    public static l a(FragmentActivity activity) {
        return ((l.Real) get(activity).retriever.get(activity)).owner;
    }
}
