/*
 * Holds one shared binding that renders each StatusIndicator with the read-indicator list layout,
 * bound to the indicator variable.
 */
package com.evnevik.mvp.chat.view.bubble;

import com.evnevik.mvp.chat.view.content.StatusIndicator;

import com.tungsten.app.R;
import com.tungsten.app.BR;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class ReadIndicatorItems {
    public static final ItemBinding<StatusIndicator> readIndicatorBinding
            = ItemBinding.of(BR.indicator, R.layout.item_chat_message_read_indicator_for_list);
}
