// The class that Glide's annotation processor writes for an app's Glide module: Glide looks it up
// by this name and takes its request managers from the factory that it returns, here the app's own
// MyAppGlideModule, which makes AppRequestManager.
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.quavenor.challenge.nyan_cat_and_dog.util.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One instance serves as the request manager factory for as long as this object lives.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty set: no discovered module is left out.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide takes its request managers from here, so it builds them with the app's own module.
        return appGlideModule;
    }
}
