/*
 * Marker interface that adds nothing to SelectableFileItem; ImageMessage implements it.
 */
package com.evnevik.mvp.chat.view.message3;

import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;

public interface MessageView extends SelectableFileItem {}
