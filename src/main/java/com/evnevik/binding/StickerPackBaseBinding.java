package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.contract.StickerPack;
import com.evnevik.mvp.chat.view.contract.StickerPackSelectListener;

/**
 * Holds a sticker pack and its select listener. The listener field is named viewModel but is
 * filled through setPresenter in the subclass.
 */
public abstract class StickerPackBaseBinding extends ViewDataBinding {

  protected StickerPack item;

  protected StickerPackSelectListener viewModel;

  protected StickerPackBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
