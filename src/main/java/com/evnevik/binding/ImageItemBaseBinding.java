/*
 * Abstract base holding a notice item and a chat message listener, which TitleSubtitleBinding
 * sets, observes and reads when binding text and handling clicks.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

    protected ImageItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    // variables
    protected ChatNoticeItem noticeItem;
    protected ChatMessageListener listener;
}
