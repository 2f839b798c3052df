/*
 * Declares a binding that holds a FrameLayout preview container and two bindable variables, a
 * StickersPreviewViewModel and a PreviewView presenter, each with a getter; subclasses implement
 * both setters.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.v2.stickers.preview.PreviewView;
import com.evnevik.mvp.v2.stickers.preview.StickersPreviewViewModel;

public abstract class StickerPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout previewContainer;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns this field.
   */
  @Bindable
  protected StickersPreviewViewModel mViewModel;

  @Bindable
  protected PreviewView mPresenter;

  protected StickerPreviewBinding(@NonNull DataBindingComponent _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull FrameLayout previewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewContainer = previewContainer;
  }

  public abstract void setViewModel(@Nullable StickersPreviewViewModel vm);

  @Nullable
  public StickersPreviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Returns the stored presenter reference, which is null until setPresenter is called.
   */
  @Nullable
  public PreviewView getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable PreviewView presenter);
}
