/*
 * Adapts GlideConfigModule to Glide's GeneratedAppGlideModule hooks. The constructor creates one
 * config module, and the options, registry and manifest-parsing calls Glide makes while
 * initializing pass straight to it. No module classes are excluded, and the factory makes every
 * manager the retriever builds a GlideRequests instance.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.evnevik.mvp.common.glide.GlideConfigModule;
import com.evnevik.mvp.common.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module (what Glide's annotation processor writes for an AppGlideModule):
 * Glide finds it by name, applies GlideConfigModule and builds every request manager as a
 * GlideRequests, which GlideUtil.getGlideRequests relies on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Created once per instance, and every delegating override uses this same object.
   */
  private final GlideConfigModule appGlideModule;

  /**
   * The context argument is not used, because GlideConfigModule is built with no arguments.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideConfigModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set filters no manifest-declared module out by class.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Code that casts a RequestManager to GlideRequests depends on this factory, since a plain
    // RequestManager would fail that cast.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
