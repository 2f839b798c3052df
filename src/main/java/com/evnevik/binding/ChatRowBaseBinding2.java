/*
 * Abstract data-binding base holding a Sticker item and a StickerSelectListener;
 * ChatStickerItemBinding fills both through its setters, loads the sticker from the item and calls
 * the listener on clicks.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.contract.Sticker;
import com.evnevik.mvp.chat.view.contract.StickerSelectListener;

public abstract class ChatRowBaseBinding2 extends ViewDataBinding {

  protected Sticker item;

  protected StickerSelectListener presenter;

  protected ChatRowBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
