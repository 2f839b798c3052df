/*
 * Contract whose inject fills a ChatCreateActivity's fields; the activity calls it from
 * setupComponent.
 */
package com.evnevik.mvp.chat.create.di;

import com.evnevik.mvp.chat.create.ChatCreateActivity;

public interface ChatCreateComponent {

    void inject(ChatCreateActivity target);
}
