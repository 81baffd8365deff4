/*
 * Glide's hook for app-wide setup. Options, component registration and the manifest-parsing choice
 * are handed straight to one OkHttpAppGlideModule. No library module is excluded. Every
 * RequestManager is built by a factory that returns GlideRequestManager, so requests made through
 * Glide get that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.neo.ssp.utils.glide.OkHttpAppGlideModule;

import app.image.GlideRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for an app with an AppGlideModule (no processor
 * runs in this build, so it is written by hand). Glide finds it by name at start: it applies
 * OkHttpAppGlideModule and makes every RequestManager the app's GlideRequestManager, whose
 * builders are GlideRequestBuilder.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The one module built here serves every later call, so its setup runs once per instance
        // of this class.
        appGlideModule = new OkHttpAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library GlideModule from registration.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls this for each lifecycle it manages; the lambda passes all four arguments to
        // GlideRequestManager unchanged.
        return (glide, lifecycle, treeNode, context) -> new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
