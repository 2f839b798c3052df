/*
 * Single callback the forward presenter calls when the user dismisses its preview.
 */
package com.evnevik.mvp.chat.forward;

public interface ForwardCallbacks {

    void dismiss();
}
