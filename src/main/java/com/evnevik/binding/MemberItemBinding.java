/*
 * Binds a group member view model to a selectable row with an avatar, a handle, a name and a
 * checkbox, and reports row clicks to a ChatGroupInjector. The member is observed as local field
 * 0, so its property changes reach onFieldChange and set dirty bits; setMember and setListener set
 * bits too. executeBindings then updates the views chosen by those bits. The checkbox works both
 * ways: the model's checked state is pushed to it, and checkedListener writes its changes back to
 * the model. Row clicks go through an IndexedClickListener to onIndexedClick, which reads the
 * current listener and member.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chatgroup.di.ChatGroupInjector;
import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class MemberItemBinding extends AbstractMemberBinding implements IndexedClickListener.ClickCallback
{

private static final IncludedLayouts includes = null;

private static final SparseIntArray viewsWithIds = null;

// views
private final ConstraintLayout container;

private final CheckBox checkBox;

private final View.OnClickListener clickListener;

/**
 * Runs when the checkbox state changes and copies it into the current member; with no member set,
 * the change is not stored.
 */
private InverseBindingListener checkedListener = new InverseBindingListener()
{
  @Override
  public void onChange()
  {
    // Inverse binding event handlers
    final boolean checked = checkBox.isChecked();
    
    final GroupMemberListItemViewModel item = MemberItemBinding.this.item;
    if (item != null)
      item.setChecked(checked);
  }
};

private long dirtyFlags = -1L;

@Override
public void invalidateAll()
{
  synchronized (this)
  {
    // Bit 0x8 is the full refresh: it is part of every mask in executeBindings, and it alone
    // installs checkedListener.
    dirtyFlags = 0x8;
  }
  requestRebind();
}

public MemberItemBinding(final DataBindingComponent bindingComponent, final View root)
{
  this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
}

private MemberItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
{
  // mapBindings gave five views: 0 the root, 1 the avatar, 2 the name, 3 the handle and 4 the
  // checkbox. The 1 passed to super counts the single observed field, the member.
  super(bindingComponent, root, 1, (AvatarImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
  avatar.setTag(null);
  usernameView.setTag(null);
  nameView.setTag(null);
  container = (ConstraintLayout) bindings[0];
  container.setTag(null);
  checkBox = (CheckBox) bindings[4];
  checkBox.setTag(null);
  setRootTag(root);
  clickListener = new IndexedClickListener(this, 1);
  invalidateAll();
}

@Override
public boolean hasPendingBindings()
{
  synchronized (this)
  {
    return dirtyFlags != 0;
  }
}

@Override
public boolean setVariable(final int index, final Object value)
{
  boolean variableSet = true;
  if (127 == index)
    setMember((GroupMemberListItemViewModel) value);
  else if (2 == index)
    setListener((ChatGroupInjector) value);
  else
    variableSet = false;
  
  return variableSet;
}

public void setMember(final GroupMemberListItemViewModel value)
{
  // Registering the member as observed field 0 routes its property changes to onFieldChange and
  // moves observation away from any previous member.
  updateRegistration(0, value);
  item = value;
  synchronized (this)
  {
    dirtyFlags |= 0x1;
  }
  notifyPropertyChanged(127);
  super.requestRebind();
}

public void setListener(final ChatGroupInjector value)
{
  listener = value;
  synchronized (this)
  {
    dirtyFlags |= 0x2;
  }
  notifyPropertyChanged(2);
  super.requestRebind();
}

@Override
protected boolean onFieldChange(final int localFieldId, final Object data, final int fieldId)
{
  switch (localFieldId)
  {
    case 0:
      return onChangeMember((GroupMemberListItemViewModel) data, fieldId);
      
      default:
        return false;
  }
}

private boolean onChangeMember(GroupMemberListItemViewModel item, int fieldId)
{
  // Field id 0 means the whole member changed, so every member view is redone (0x1); field 170
  // marks only 0x4, which refreshes the checkbox state alone.
  if (fieldId == 0)
  {
    synchronized (this)
    {
      dirtyFlags |= 0x1;
    }
    return true;
  }
  if (fieldId == 170)
  {
    synchronized (this)
    {
      dirtyFlags |= 0x4;
    }
    return true;
  }
  
  return false;
}

@Override
protected void executeBindings()
{
  long dirtyFlags = 0;
  synchronized (this)
  {
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
  }
  
  final GroupMemberListItemViewModel Item = this.item;
  final ChatGroupInjector Listener = this.listener;
  
  String avatarUrl = null;
  String mentionableHandle = null;
  String displayName = null;
  boolean interactionEnabled = false;
  
  // Masks: 0xD is 0x1|0x4|0x8 and 0x9 is 0x1|0x8. Bit 0x2 from setListener is in neither, because
  // the listener is only read when the row is clicked.
  if ((0xDL & dirtyFlags) != 0)
  {
    if ((0x9L & dirtyFlags) != 0)
    {
      if (Item != null)
      {
        avatarUrl = Item.getAvatarUrl();
        mentionableHandle = Item.getHandle();
        interactionEnabled = Item.isEnabled();
        displayName = Item.getName();
      }
      // Adds the @ prefix, so a handle abc is shown as @abc.
      mentionableHandle = "@" + mentionableHandle;
    }
  }
  if ((0x9L & dirtyFlags) != 0)
  {
    // avatar
    AvatarImageViewKt.bindProfileStrings(avatar, avatarUrl, displayName, false, 0, 0.0F, false, 0, false, false, (Integer) null);
    
    TextViewBindingAdapter.setText(usernameView, mentionableHandle);
    TextViewBindingAdapter.setText(nameView, displayName);
    container.setFocusable(interactionEnabled);
    // Sets the click listener and makes the row clickable only when the member is enabled.
    ViewBindingAdapter.setOnClick(container, clickListener, interactionEnabled);
    checkBox.setEnabled(interactionEnabled);
  }
  if ((0xDL & dirtyFlags) != 0)
  {
    final boolean checked = Item != null ? Item.isChecked() : false;
    CompoundButtonBindingAdapter.setChecked(checkBox, checked);
  }
  if ((0x8L & dirtyFlags) != 0)
    CompoundButtonBindingAdapter.setListeners(checkBox, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
  
}

@Override
public final void onIndexedClick(final int n, final View v)
{
  // Listener, Item
  final GroupMemberListItemViewModel Item = this.item;
  final ChatGroupInjector Listener = this.listener;
  
  // The click is dropped when no listener is set; a null member is still passed to inject.
  final boolean listenerItemNotNull = Listener != null;
  if (listenerItemNotNull)
    Listener.inject(Item);
}
}
