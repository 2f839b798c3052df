/*
 * Binds one sticker pack cell: the pack's image is loaded, the container background switches
 * between the selected and plain drawables, and a click passes the pack to the listener. setItem
 * registers the pack as an observable at slot 0, so its property changes arrive through
 * onFieldChange and set dirty bits the way the setters do (0x1 item, 0x2 listener, 0x4 one
 * observed field, 0x8 full rebind). executeBindings clears the bits under the lock and updates
 * only the views their masks select.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.contract.StickerPack;
import com.evnevik.mvp.chat.view.contract.StickerPackSelectListener;
import com.evnevik.mvp.common.ImageViewLoadersKt;

public class StickerPackItemBinding extends StickerPackBaseBinding implements IndexedClickListener
    .ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final FrameLayout container;
  private final ImageView image;
  private final View.OnClickListener clickListener;
  private long dirtyFlags = -1L;

  public StickerPackItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private StickerPackItemBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // One observed field slot, which setItem uses for the pack.
    super(bindingComponent, view, 1);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    setRootTag(view);
    // Index 1 comes back to onIndexedClick, which does not read it.
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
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
      setPresenter((StickerPackSelectListener) variable);
    } else if (124 == variableId) {
      setItem((StickerPack) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(StickerPackSelectListener Listener) {
    this.listener = Listener;
    synchronized (this) {
      // No guard in executeBindings tests 0x2. The click reads listener at click time.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setItem(StickerPack Item) {
    // Registering at slot 0 replaces any earlier registration, so only the current pack's changes
    // reach onChangeItem.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((StickerPack) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 marks the whole pack changed (0x1, same as setItem); id 172 marks 0x4, which
   * refreshes only the background; any other id returns false.
   */
  private boolean onChangeItem(StickerPack Item, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 172) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Snapshot and clear inside the lock, so bits set during this pass are kept for the next.
      this.dirtyFlags = 0;
    }
    StickerPackSelectListener Listener = this.listener;
    boolean selectedItem = false;
    Drawable containerAndroidDrawableSticker_pack_background_selectedContainer =
        null;
    StickerPack Item = this.item;

    // 0xd is 0x1 | 0x4 | 0x8; with a null pack selectedItem stays false, so the plain background
    // is used.
    if ((dirtyFlags & 0xdL) != 0) {
      if (Item != null) {
        // read Item.selected
        selectedItem = Item.isSelected();
      }
      if ((dirtyFlags & 0xdL) != 0) {
        if (selectedItem) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // read selected() ? @drawable/sticker_pack_background_selected : @drawable/sticker_pack_background
      containerAndroidDrawableSticker_pack_background_selectedContainer =
          (selectedItem) ? (getDrawableFromResource(this.image,
              R.drawable.sticker_pack_background_selected)) : (getDrawableFromResource(this.image, R.drawable.sticker_pack_background));
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.container.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerAndroidDrawableSticker_pack_background_selectedContainer);
    }
    // 0x9 leaves out 0x4: a field-172 change gives flags 0x4, and 0x4 & 0xd is non-zero so the
    // background changes, but 0x4 & 0x9 is zero so the sticker is not reloaded.
    if ((dirtyFlags & 0x9L) != 0) {

      ImageViewLoadersKt.loadSticker(this.image, Item);
    }
  }

  @Override
  public final void onIndexedClick(int index, View view) {
    StickerPack item = this.item;
    StickerPackSelectListener listener = this.listener;
    boolean listenerJavaLangObjectNull = false;

    // The listener is read at click time; with none the click is dropped, and a null pack is still
    // passed.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {


      listener.onStickerPackSelected(item);
    }
  }
}
