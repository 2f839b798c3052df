/*
 * Binds a participant row: a highlighted title, a handle text whose visibility follows the
 * selected flag, a status text filled from the photo URL, and an avatar sized and drawn from the
 * members and name. setMessage registers the item as an observable at slot 0, so each observed
 * property change sets its own dirty bit, while invalidateAll sets 0x40. executeBindings takes and
 * clears the bits under the lock, reads from the item only the values whose mask matches, then
 * writes only those views.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.message.group.ParticipantItem;
import com.evnevik.util.android.view.AvatarView;
import com.evnevik.util.android.view.avatar.AvatarViewKt;
import com.evnevik.util.animation.DimensionBinder;
import com.evnevik.util.animation.TextViewBindings;

import java.util.List;

public class ChatUserItemBinding extends ChatMessageBinding4 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;
  private final AvatarView avatar;
  private long dirtyFlags = -1L;

  public ChatUserItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 0 and 1 of the mapped views are the container and avatar, and slots 2 to 4 are the three
   * text views handed to the superclass; one observed field slot is reserved for the message.
   */
  private ChatUserItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1, (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[2]);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    this.statusText.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.avatar = (AvatarView) bindings[1];
    this.avatar.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x40L;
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
    if (83 == variableId) {
      setMessage((ParticipantItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(ParticipantItem Message) {
    // Registers the new item at slot 0 so its property changes reach onFieldChange; bit 0x1 then
    // means the whole item changed.
    updateRegistration(0, Message);
    this.message = Message;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((ParticipantItem) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 means the whole item changed and marks 0x1, like setMessage; each of the other five
   * ids marks one bit from 0x2 to 0x20, and any other id returns false.
   */
  private boolean onChangeItem(ParticipantItem Item, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 129) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 62) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 24) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 55) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 43) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear inside the lock, so a change arriving during this pass keeps its bit
      // for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean selectedViewVISIBLEViewGONE = false;
    ParticipantItem Item = this.message;
    int selectedViewVISIBLEViewGONE1 = 0;
    List<SimpleProfile> membersItem = null;
    java.lang.String photoUrlItem = null;
    java.lang.String handleTextItem = null;
    java.lang.String nameItem = null;
    java.lang.CharSequence highlightedTextItem = null;
    boolean selectedItem = false;
    float avatarSizeItemChati18nStringtoFloatItemCh = 0f;

    // 0x7f holds every input bit; each inner mask is 0x1 | 0x40 plus the bits of the fields it
    // reads, so 0x41, which adds none, refreshes the handle text and avatar size only on a new
    // item or a full rebind.
    if (((dirtyFlags & 0x7fL) != 0)) {

      if (((dirtyFlags & 0x41L) != 0)) {
        // With a null item every local keeps its default: null texts, a 0f avatar size and GONE
        // for the time text.
        if (Item != null) {
          // read Item.getHandleText(getRoot().getContext())
          handleTextItem = Item.getHandleText(getRoot().getContext());
          // read Item.getAvatarSize(getRoot().getContext())
          avatarSizeItemChati18nStringtoFloatItemCh = Item.getAvatarSize(getRoot().getContext());
        }
      }
      if (((dirtyFlags & 0x47L) != 0)) {
        if (Item != null) {
          // read Item.members
          membersItem = Item.getMembers();
          // read Item.name
          nameItem = Item.getName();
        }
      }
      if (((dirtyFlags & 0x51L) != 0)) {
        if (Item != null) {
          // read Item.highlightedText
          highlightedTextItem = Item.getHighlightedText();
        }
      }
      if (((dirtyFlags & 0x49L) != 0)) {
        if (Item != null) {
          // read Item.photoUrl
          photoUrlItem = Item.getPhotoUrl();
        }
      }
      if (((dirtyFlags & 0x61L) != 0)) {
        if (Item != null) {
          // read Item.selected
          selectedItem = Item.isSelected();
        }
        if ((dirtyFlags & 0x61L) != 0) {
          if (selectedItem) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
        // read selected() ? View.VISIBLE : View.GONE
        selectedViewVISIBLEViewGONE = selectedItem;
        // Example: a change to field 43 gives flags 0x20; 0x20 & 0x61 is non-zero, so selected is
        // re-read and the visibility rewritten, while 0x20 & 0x41 is zero, so the handle text is
        // left alone.
        selectedViewVISIBLEViewGONE1 = (selectedViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE);
      }
    }
    if ((dirtyFlags & 0x51L) != 0) {

      TextViewBindings.setFormattedText(this.titleText, highlightedTextItem, (Integer) null,
          (Float) null, "roboto_bold");
    }
    if ((dirtyFlags & 0x61L) != 0) {

      this.timeText.setVisibility(selectedViewVISIBLEViewGONE1);
    }
    if ((dirtyFlags & 0x41L) != 0) {

      TextViewBindings.setFormattedText(this.timeText, handleTextItem, (Integer) null, (Float) null,
          "roboto_bold");
      DimensionBinder.setLayoutHeight(this.avatar, avatarSizeItemChati18nStringtoFloatItemCh);
      DimensionBinder.setLayoutWidth(this.avatar, avatarSizeItemChati18nStringtoFloatItemCh);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      TextViewBindings.setFormattedText(this.statusText, photoUrlItem, (Integer) null,
          (Float) null, (String) null);
    }
    if ((dirtyFlags & 0x47L) != 0) {

      // The avatar is drawn from the member list and name with the white colour resource; the
      // remaining arguments are fixed at null and false.
      AvatarViewKt.bindAvatars(this.avatar, membersItem, nameItem,
          ViewDataBinding.getColorFromResource(this.avatar, R.color.white),
          (Drawable) null, false);
    }
  }
}
