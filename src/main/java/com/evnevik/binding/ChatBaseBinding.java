/*
 * Abstract data-binding base that keeps a StickerListHeader item for subclasses and passes the
 * binding component, root view and observed-field count to ViewDataBinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.contract.StickerListHeader;

public abstract class ChatBaseBinding extends ViewDataBinding {

  protected StickerListHeader item;

  protected ChatBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
