/*
 * Binds a forward-target conversation row: an avatar, a name text with an optional leading icon, a
 * subtitle, and a click on the whole row. The conversation and the chooser live in fields of the
 * parent binding; setters mark dirty bits and schedule a rebind. executeBindings reads the
 * conversation once per pass, derives extra bits for the photo and file cases and writes the
 * views. A row click passes the current conversation to the chooser's onConversationClick, and the
 * chooser is read only then.
 */
package com.evnevik.binding;

import android.view.View;

import com.tungsten.app.R;

public class ChatForwardItemBinding extends ForwardChooseBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // Property setters.
    public void setConversation(final com.evnevik.mvp.chat.forward.item.ForwardConversation conversation) {
        // Stores the conversation into the parent's forwardItem field and marks bit 0x1, the bit
        // executeBindings tests for every conversation-driven view.
        this.forwardItem = conversation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public void setChooser(final com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooser) {
        // Marks bit 0x2, which no check in executeBindings tests, so setting a chooser alone
        // refreshes no view; the listener is read fresh in onIndexedClick.
        this.chooseItem = chooser;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ChatForwardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 views: index 0 is the root layout, 1 the avatar, 2 and 3 the two
        // texts; the parent receives bindings[3] as nameText and bindings[2] as subtitleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes
        , sViewsWithIds));
    }
    private ChatForwardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.evnevik.util.android.view.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.nameText.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evnevik.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 marks a full rebind; because it also lies inside the 0x5 mask, a full pass
                // recomputes the conversation views as well as attaching the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (128 == variableId) {
            setConversation((com.evnevik.mvp.chat.forward.item.ForwardConversation) variable);
        }
        else if (2 == variableId) {
            setChooser((com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // forwardItem
        final com.evnevik.mvp.chat.forward.item.ForwardConversation forwardItem = this.forwardItem;
        // chooseItem
        final com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooseItem = this.chooseItem;
        // forwardItem.isPhoto()
        boolean forwardItemIsPhoto = false;
        // forwardItem.isFile()
        boolean forwardItemIsFile = false;
        // forwardItem.getFileName()
        java.lang.String forwardItemGetFileName = null;
        // forwardItem.getProfiles()
        java.util.List<com.evnevik.domain.profile.model3.SimpleProfile> forwardItemGetProfiles = null;
        // forwardItem.getLastMessageText(root context)
        java.lang.CharSequence forwardItemGetLastMessageTextNameTextGetContext = null;
        // forwardItem.getTitle()
        java.lang.String forwardItemGetTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null conversation every derived value keeps its default of false or null,
                // and the views are then written with those null values.
                if (forwardItem != null) {
                        forwardItemIsPhoto = forwardItem.isPhoto();
                        forwardItemGetFileName = forwardItem.getFileName();
                        forwardItemGetProfiles = forwardItem.getProfiles();
                        forwardItemGetLastMessageTextNameTextGetContext = forwardItem.getLastMessageText(getRoot().getContext());
                        forwardItemGetTitle = forwardItem.getTitle();
                }
                // The photo test picks one of two extra bits: 0x10 for a photo, 0x8 otherwise;
                // only the 0x8 branch goes on to ask whether the item is a file.
                if (forwardItemIsPhoto) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                if (forwardItem != null) {
                        forwardItemIsFile = forwardItem.isFile();
                }

                // Example: a non-photo file item sets 0x8 then 0x40, so the file icon is looked
                // up; a non-photo, non-file item sets 0x8 then 0x20 and gets no icon.
                if (forwardItemIsFile) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        // file icon, only looked up for items that are not photos
        final android.graphics.drawable.Drawable nameTextCompoundDrawablesLeft = ((dirtyFlags & 0x8L) != 0) ? ((forwardItemIsFile) ? getDrawableFromResource(nameText, R.drawable.ic_file) : null) : null;
        // photo icon takes precedence over the file icon
        final android.graphics.drawable.Drawable nameTextCompoundDrawablesLeft1 = ((dirtyFlags & 0x5L) != 0) ? ((forwardItemIsPhoto) ? getDrawableFromResource(nameText, R.drawable.ic_photo_msg) : nameTextCompoundDrawablesLeft) : null;

        if ((dirtyFlags & 0x5L) != 0) {
            // The left drawable was chosen above as photo icon, else file icon, else null, so a
            // plain item has its left drawable set to null on rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.nameText, nameTextCompoundDrawablesLeft1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, forwardItemGetLastMessageTextNameTextGetContext);
            // Passes the profile list and the file name to bindAvatars together with the white
            // colour resource and a null drawable.
            com.evnevik.util.android.view.avatar.AvatarViewKt.bindAvatars(this.avatarView, forwardItemGetProfiles, forwardItemGetFileName, getColorFromResource(avatarView, R.color.white), (android.graphics.drawable.Drawable) null, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, forwardItemGetTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind and stays on the root layout
            // afterwards, since later passes never replace it.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // chooseItem
        final com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooseItem = this.chooseItem;
        // forwardItem
        final com.evnevik.mvp.chat.forward.item.ForwardConversation forwardItem = this.forwardItem;



        // chooseItem != null
        final boolean chooseItemJavaLangObjectNull = (chooseItem) != (null);


        if (chooseItemJavaLangObjectNull) {




            // The conversation is read at click time and may be null; it is passed to the chooser
            // unchanged.
            chooseItem.onConversationClick(forwardItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): forwardItem
        flag 1 (0x2L): chooseItem
        flag 2 (0x4L): click listener
        flag 3 (0x8L): forwardItem.isPhoto() is false
        flag 4 (0x10L): forwardItem.isPhoto() is true
        flag 5 (0x20L): forwardItem.isFile() is false
        flag 6 (0x40L): forwardItem.isFile() is true
    flag mapping end*/
}
