/*
 * Declares the sticker picker layout binding: two RecyclerView fields and a bindable
 * StickerPickerViewModel with a getter. The subclass implements setViewModel, and the static
 * inflate methods create it from R.layout.view_sticker_picker through DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.view.contract.StickerPickerViewModel;

public abstract class StickerPickerBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; getViewModel returns the stored reference as it is.
   */
  @Bindable
  protected StickerPickerViewModel mViewModel;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final RecyclerView categoryList;

  protected StickerPickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView stickerList, @NonNull RecyclerView categoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerList = stickerList;
    this.categoryList = categoryList;
  }

  public abstract void setViewModel(@Nullable StickerPickerViewModel vm);

  @Nullable
  public StickerPickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StickerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned root has no parent; the caller attaches it.
    return DataBindingUtil.<StickerPickerBinding>inflate(inflater, R.layout.view_sticker_picker, null, false, component);
  }
}
