/*
 * Provides the preview's theme resource id as a boxed Integer. get passes through
 * provideThemeResId and getThemeResId to AttachmentPreviewModule.provideDialogTheme.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import dagger.internal.Factory;

public final class ThemeResIdFactory implements Factory<Integer> {
  private final AttachmentPreviewModule module;

  @Override
  public Integer get() {
    return provideThemeResId(module);
  }

  public ThemeResIdFactory(AttachmentPreviewModule module) {
    this.module = module;
  }

  public static Integer provideThemeResId(AttachmentPreviewModule module) {
    return getThemeResId(module);
  }

  public static ThemeResIdFactory create(AttachmentPreviewModule module) {
    return new ThemeResIdFactory(module);
  }

  /**
   * This returns the primitive int, which is autoboxed when provideThemeResId returns it.
   */
  public static int getThemeResId(AttachmentPreviewModule module) {
    return module.provideDialogTheme();
  }
}
