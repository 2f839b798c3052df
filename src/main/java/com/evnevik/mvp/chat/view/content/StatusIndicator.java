package com.evnevik.mvp.chat.view.content;

/**
 * MessageStatusIndicator, the implementation here, always reports visible.
 */
public interface StatusIndicator {
    /**
     * @return {@code true} when current status indicator for message should be shown
     */
    boolean isVisible();
}
