/*
 * Declares a single operation, bindFcmService, that takes an UpdateFragment.
 */
package com.evnevik.mvp.chatlist.di;

import com.evnevik.mvp.update.UpdateFragment;

public interface FragmentInjector {

    void bindFcmService(UpdateFragment fragment);
}
