package com.evnevik.domain.notifications.push;

import c.a.d.a_2;

/**
 * Stateless singleton attached to a token upload. It changes no state.
 */
final class UploadSuccessAction implements a_2 {
  static final UploadSuccessAction INSTANCE = new UploadSuccessAction();

  @Override
  public void run() {
    h.a.a_2.c("Push token uploaded");
  }
}
