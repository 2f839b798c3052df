/*
 * Builds the image viewer's dependencies from one ImageViewerActivity held for the module's
 * lifetime. It supplies the image parameter the activity carries, an ActivityView wrapper around
 * the activity, a view built from that wrapper and a navigator, and a link repository backed by
 * runtime permissions.
 */
package com.evnevik.mvp.viewer.image.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.viewer.image.ImageViewerActivity;
import com.evnevik.mvp.viewer.image.model.ImageViewerParam;
import com.evnevik.mvp.viewer.image.presenter2.ImageViewerView;
import com.evnevik.mvp.viewer.image.presenter2.ImageViewerViewImpl;

public class ImageViewerModule {

  private ImageViewerActivity activity;

  public ImageViewerModule(final ImageViewerActivity activity) {
    this.activity = activity;
  }

  public ImageViewerParam provideImageParam() {
    return activity.getImageSource();
  }

  MainView provideRouter() {
    return new ActivityView(activity);
  }

  ImageViewerView provideView(final MainView router, final Navigator navigator) {
    return new ImageViewerViewImpl(router, navigator);
  }

  /**
   * Each call creates a new RxPermissions bound to the activity, with logging switched on only
   * when DebugFlags reports debug mode.
   */
  LinkRepository provideLinkRepository() {
    com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    permissions.setLogging(com.j.core.config.DebugFlags.isDebug());
    return new ApiLinkRepository(permissions);
  }
}
