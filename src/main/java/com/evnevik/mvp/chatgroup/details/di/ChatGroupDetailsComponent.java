/*
 * Declares the single injection entry point that fills a ChatGroupDetailsActivity's dependencies.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;

@SuppressWarnings("squid:S00101")
public interface ChatGroupDetailsComponent {
    void inject(final ChatGroupDetailsActivity activity);

}
