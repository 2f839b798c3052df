/*
 * Declares the single injection entry point that fills a ChatFragment's dependencies.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.mvp.chat.ChatFragment;

public interface ChatComponent {

    void inject(ChatFragment fragment);
}
