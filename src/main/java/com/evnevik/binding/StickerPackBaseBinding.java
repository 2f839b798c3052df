package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.contract.StickerPack;
import com.evnevik.mvp.chat.view.contract.StickerPackSelectListener;

/**
 * Holds a sticker pack and its select listener. The listener is filled through setPresenter in
 * the subclass.
 */
public abstract class StickerPackBaseBinding extends ViewDataBinding {

  protected StickerPack item;

  protected StickerPackSelectListener listener;

  protected StickerPackBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
