/*
 * Binds a file attachment preview to a FileAttachmentPreviewViewModel: the file name, a file kind
 * icon and a download progress label, with views toggled by the model's idle and selected states.
 * Taps on the inner layout go to the MessageClickListener. The view model is registered in local
 * slot 0, so its property changes arrive through onFieldChange and set dirty bits. executeBindings
 * then snapshots the bits and refreshes only the views they cover. Bit 0x1 marks a new or wholly
 * changed model, 0x2 a new presenter, 0x4, 0x8 and 0x10 single property changes, and 0x40 a full
 * invalidation.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.FileAttachmentPreviewViewModel;
import com.evnevik.mvp.util.FileIcons;

public class ChatMessageBinding2 extends ChatMessageBindingBase implements IndexedClickListener.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    public ChatMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps the layout's six views, slots 0 to 5; no id-only views are listed, so sViewsWithIds
        // is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the observed view model.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                );
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.statusView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone passes every mask in executeBindings that updates a view, so a full
                // invalidation refreshes all of them and reattaches the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false. 192 matches the id setChatMessageViewModel notifies, and 181
        // the one setChatItemPresenter notifies.
        boolean variableSet = true;
        if (192 == variableId) {
            setChatMessageViewModel((FileAttachmentPreviewViewModel) variable);
        }
        else if (181 == variableId) {
            setChatItemPresenter((MessageClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatMessageViewModel(FileAttachmentPreviewViewModel ChatMessageViewModel) {
        // Moves observation of slot 0 to the new model and drops the old one, so only the bound
        // model's property changes reach onChangeChatMessageViewModel.
        updateRegistration(0, ChatMessageViewModel);
        this.mChatMessageViewModel = ChatMessageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    public void setChatItemPresenter(MessageClickListener ChatItemPresenter) {
        this.mChatItemPresenter = ChatItemPresenter;
        synchronized(this) {
            // 0x2 is in no executeBindings mask, because the presenter is read only at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatMessageViewModel((FileAttachmentPreviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatMessageViewModel(FileAttachmentPreviewViewModel ChatMessageViewModel, int fieldId) {
        // Each property id maps to the bits of the views it feeds. Ids not listed return false and
        // cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 0x14 sets both 0x10 and 0x4, so this one property refreshes both the selected and
            // the idle visibility. After it fires, dirtyFlags 0x14 passes both mask 0x51 and mask
            // 0x45.
            case 94: {
                synchronized(this) {
                    mDirtyFlags |= 0x14L;
                }
                return true;
            }
            // Ids 78 and 200 both refresh only the idle visibility, through 0x4.
            case 78: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 200: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // 0x8 refreshes only the progress label.
            case 168: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass schedule another rebind
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileAttachmentPreviewViewModel chatMessageViewModel = mChatMessageViewModel;
        MessageClickListener chatItemPresenter = mChatItemPresenter;
        java.lang.String viewModelFileName = null;
        DocumentKind viewModelAttachment = null;
        java.lang.String viewModelProgressLabel = null;
        int viewModelIdleVisibility = 0;
        int viewModelSelectedVisibility = 0;

        // 0x7d is the union of every mask below that reads the model. The presenter bit 0x2 is not
        // in it.
        if ((dirtyFlags & 0x7dL) != 0) {


            // The file name and attachment kind are re-read only when the model itself changed or
            // on a full invalidation, not on single property changes.
            if ((dirtyFlags & 0x41L) != 0 && chatMessageViewModel != null) {
                    viewModelFileName = chatMessageViewModel.getFileName();
                    viewModelAttachment = chatMessageViewModel.getAttachment();
            }
            if ((dirtyFlags & 0x61L) != 0 && chatMessageViewModel != null) {
                    chatMessageViewModel.isFocused();
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    // A missing model counts as not selected, which gives 8, so statusView is
                    // gone.
                    boolean viewModelSelected = (chatMessageViewModel != null) ? chatMessageViewModel.isSelected() : false;
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    viewModelSelectedVisibility = ((viewModelSelected) ? (0) : (8));
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    // A missing model counts as not idle, so titleView is gone. Idle true gives 0,
                    // which is View.VISIBLE.
                    boolean viewModelIdle = (chatMessageViewModel != null) ? chatMessageViewModel.isIdle() : false;
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelIdle) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    viewModelIdleVisibility = ((viewModelIdle) ? (0) : (8));
            }

            if ((dirtyFlags & 0x49L) != 0) {

                    int viewModelPosition = (chatMessageViewModel != null) ? chatMessageViewModel.getPosition() : 0;
                    // Formats the download progress string with the position as its argument.
                    // Without a model the position is 0.
                    viewModelProgressLabel = this.statusView.getResources().getString(R.string.conversation__attachments_download_progress_label, viewModelPosition);
            }
        }

        if ((dirtyFlags & 0x45L) != 0) {
            // titleView is shown only while the model is idle.
            this.titleView.setVisibility(viewModelIdleVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, viewModelFileName);
            // FileIcons picks the icon for the image view in slot 2 from the attachment kind,
            // which is null when there is no model.
            FileIcons.setFileIcon(this.mboundView2, viewModelAttachment);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, viewModelProgressLabel);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // statusView holds the progress label but is visible only while the model is selected.
            this.statusView.setVisibility(viewModelSelectedVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The click target is the LinearLayout in slot 1, attached once per full invalidation.
            this.mboundView1.setOnClickListener(mCallback14);
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View v) {
        // chatItemPresenter != null
        boolean chatItemPresenterJavaLangObjectNull = false;
        // Read at click time so the latest presenter and model are used. With no presenter the tap
        // is dropped, and the model passed on may be null.
        MessageClickListener chatItemPresenter = mChatItemPresenter;
        FileAttachmentPreviewViewModel viewModel = mChatMessageViewModel;



        chatItemPresenterJavaLangObjectNull = (chatItemPresenter) != (null);
        if (chatItemPresenterJavaLangObjectNull) {

            chatItemPresenter.onDocumentAttachmentClick(viewModel);
        }
    }
}
