/*
 * Supplies the AttachmentPreviewParam by calling AttachmentPreviewModule.provideParam on every
 * get, so the activity's intent is read again each time. checkNotNull guards the result, though
 * the module's fallback already keeps it non-null.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.di;

import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentPreviewParamFactory implements Factory<AttachmentPreviewParam> {
  private final AttachmentPreviewModule module;

  @Override
  public AttachmentPreviewParam get() {
    return provideInstance(this.module);
  }

  public AttachmentPreviewParamFactory(AttachmentPreviewModule module) {
    this.module = module;
  }

  public static AttachmentPreviewParam provideInstance(AttachmentPreviewModule module) {
    return provideParam(module);
  }

  public static AttachmentPreviewParamFactory create(AttachmentPreviewModule module) {
    return new AttachmentPreviewParamFactory(module);
  }

  public static AttachmentPreviewParam provideParam(AttachmentPreviewModule module) {
    return Preconditions.checkNotNull(module.provideParam(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
