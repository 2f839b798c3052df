package com.evnevik.domain.notifications.push;

import c.a.d.f_2;

/**
 * Stateless singleton receiving the upload's Throwable. It rethrows nothing and changes no state.
 */
final class UploadErrorConsumer implements f_2<Throwable> {
  static final UploadErrorConsumer INSTANCE = new UploadErrorConsumer();

  @Override
  public void accept(Throwable e) {
    h.a.a_2.e(e, "Cannot upload Push Token");
  }
}
