/*
 * Abstract data-binding base holding the Sticker item that ImageItemBinding sets and loads into
 * its image view; the constructor only forwards to ViewDataBinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.contract.Sticker;

public abstract class ImageItemBaseBinding2 extends ViewDataBinding {

  protected Sticker item;

  protected ImageItemBaseBinding2(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
