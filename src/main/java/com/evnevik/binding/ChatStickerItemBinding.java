/*
 * Binds one sticker cell: the item is loaded into an image view, and a click on the container
 * frame hands that item to the select listener. The setters record which input changed as bits in
 * dirtyFlags (0x1 listener, 0x2 item, 0x4 full rebind) and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views that depend on them.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.contract.Sticker;
import com.evnevik.mvp.chat.view.contract.StickerSelectListener;
import com.evnevik.mvp.common.ImageViewLoadersKt;

public class ChatStickerItemBinding extends ChatRowBaseBinding2 implements IndexedClickListener
    .ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final FrameLayout container;
  private final ImageView image;
  private final View.OnClickListener clickListener;
  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with only the full-rebind bit
   * 0x4.
   */
  private long dirtyFlags = -1L;

  public ChatStickerItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 0 of the mapped views is the root frame and slot 1 the image; a field count of 0 means
   * nothing observable is registered, so onFieldChange never has work.
   */
  private ChatStickerItemBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    setRootTag(view);
    // Index 1 comes back to onIndexedClick, which does not read it because this is the only
    // listener.
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setPresenter((StickerSelectListener) variable);
    } else if (124 == variableId) {
      setItem((Sticker) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(StickerSelectListener Presenter) {
    this.presenter = Presenter;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setItem(Sticker Item) {
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags inside the lock means a setter running during this pass leaves
    // its bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StickerSelectListener Presenter = this.presenter;
    Sticker Item = this.item;

    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(this.clickListener);
    }
    // 0x6 covers an item change (0x2) and a full rebind (0x4), so a listener-only change (0x1)
    // skips reloading the image.
    if ((dirtyFlags & 0x6L) != 0) {

      ImageViewLoadersKt.loadSticker(this.image, Item);
    }
  }

  @Override
  public final void onIndexedClick(int index, View view) {
    StickerSelectListener presenter = this.presenter;
    boolean presenterJavaLangObjectNull = false;
    Sticker item = this.item;

    // The listener is read at click time; with none the click is dropped, and the item is passed
    // even if null.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {


      presenter.onStickerSelected(item);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
