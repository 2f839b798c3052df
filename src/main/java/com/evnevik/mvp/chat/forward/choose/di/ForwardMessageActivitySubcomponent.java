/*
 * Declares one injection entry point that receives a ForwardMessageActivity to populate.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import com.evnevik.mvp.chat.forward.choose.ForwardMessageActivity;

public interface ForwardMessageActivitySubcomponent {
    void inject(ForwardMessageActivity instance);
}
