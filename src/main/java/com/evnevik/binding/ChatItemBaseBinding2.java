/*
 * Abstract base holding a status item and an enabled flag; AvatarBinding's setters write these
 * fields before scheduling a rebind.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.content.StatusIndicator;

public abstract class ChatItemBaseBinding2 extends ViewDataBinding {

    protected ChatItemBaseBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    // variables
    protected StatusIndicator chatItem;
    protected Boolean enabled;
}
