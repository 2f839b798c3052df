/*
 * Binds a profile card that pairs an avatar with a QR code view laid out between four guidelines.
 * Each of the five variables has a setter that stores the value, sets one dirty bit and requests a
 * rebind. executeBindings then uses bit masks to redo only the view calls whose inputs changed.
 * Taps on the QR code view run the stored Runnable, which is looked up at tap time.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.QrCodeView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class QrProfileBinding extends QrProfileBindingBase implements IndexedClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private final View.OnClickListener onClickListener;
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  public QrProfileBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 (root), 1 (QR code view) and 2 (avatar) are tagged, while 3 to 6 are the
    // left, right, top and bottom guidelines, found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_guideline, 3);
    sViewsWithIds.put(R.id.right_guideline, 4);
    sViewsWithIds.put(R.id.top_guideline, 5);
    sViewsWithIds.put(R.id.bottom_guideline, 6);
  }

  private QrProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Guideline) bindings[6], (Guideline) bindings[3],
        (AvatarImageView) bindings[2], (QrCodeView) bindings[1], (Guideline) bindings[4],
        (Guideline) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarImage.setTag(null);
    this.qrCodeView.setTag(null);
    this.setRootTag(root);
    this.onClickListener = new IndexedClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 32 is full invalidation; bits 1, 2, 4, 8 and 16 stand for avatarName, clickAction,
      // qrCodeData, avatarUrl and qrCodeSize.
      this.mDirtyFlags = 32L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (183 == variableId) {
      this.setAvatarName((String) variable);
    } else if (58 == variableId) {
      this.setClickAction((Runnable) variable);
    } else if (190 == variableId) {
      this.setQrCodeData((String) variable);
    } else if (139 == variableId) {
      this.setAvatarUrl((String) variable);
    } else if (7 == variableId) {
      // A null Integer would fail unboxing into setQrCodeSize's int parameter.
      this.setQrCodeSize((Integer) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setAvatarName(String avatarName) {
    this.avatarName = avatarName;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(183);
    super.requestRebind();
  }

  public void setClickAction(Runnable clickAction) {
    this.clickAction = clickAction;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public void setQrCodeData(String qrCodeData) {
    this.qrCodeData = qrCodeData;
    synchronized (this) {
      this.mDirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(190);
    super.requestRebind();
  }

  @Override
  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    synchronized (this) {
      this.mDirtyFlags |= 8L;
    }
    this.notifyPropertyChanged(139);
    super.requestRebind();
  }

  @Override
  public void setQrCodeSize(int qrCodeSize) {
    this.qrCodeSize = qrCodeSize;
    synchronized (this) {
      this.mDirtyFlags |= 16L;
    }
    this.notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    String avatarName = this.avatarName;
    Runnable clickAction = this.clickAction;
    String qrCodeData = this.qrCodeData;
    String avatarUrl = this.avatarUrl;
    int qrCodeSize = this.qrCodeSize;
    // Mask 36 is qrCodeData or full invalidation, mask 32 is full invalidation alone, and mask 48
    // is qrCodeSize or full invalidation.
    long dirtyFlagsQrCodeData = dirtyFlags & ((long) 36);
    long dirtyFlagsClickAction = dirtyFlags & ((long) 32);
    long dirtyFlagsQrCodeSize = dirtyFlags & ((long) 48);
    // Mask 57 is name, url, size or full invalidation, since all three values feed one
    // bindProfileStrings call. Example: setAvatarUrl alone leaves flags at 8, and 8 & 57 is
    // nonzero, so the avatar is redrawn while the QR code calls are skipped.
    if ((dirtyFlags & ((long) 57)) != 0L) {
      AvatarImageViewKt.bindProfileStrings(this.avatarImage, avatarName, avatarUrl, true, qrCodeSize, 10.0F, false, 0, false, false,
          (Integer) null);
    }

    // The click action bit 2 is in no mask. The listener is attached only on full invalidation,
    // and onIndexedClick reads the current Runnable when tapped.
    if (dirtyFlagsClickAction != 0L) {
      this.qrCodeView.setOnClickListener(this.onClickListener);
    }

    if (dirtyFlagsQrCodeSize != 0L) {
      this.qrCodeView.setForegroundColor(qrCodeSize);
    }

    if (dirtyFlagsQrCodeData != 0L) {
      this.qrCodeView.setContent(qrCodeData);
    }

  }

  @Override
  public final void onIndexedClick(int sourceId, View view) {
    // A null action makes the tap do nothing. The source id is ignored because only one listener,
    // with id 1, is ever created.
    Runnable clickAction = this.clickAction;
    boolean hasClickAction = clickAction != null;
    if (hasClickAction) {
      clickAction.run();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
