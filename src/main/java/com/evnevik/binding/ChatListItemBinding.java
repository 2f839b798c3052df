/*
 * Binds one chat list row to a ChatListItemViewModel: the avatar, preview text, header, last
 * activity time, muted and status indicators, and an attachment preview RecyclerView. Row taps go
 * to the MessageClickListener. Setters and the observed attachment list mark bits in mDirtyFlags
 * and request a rebind, and executeBindings later takes and clears those bits under the lock,
 * updating only the views whose inputs changed. Bit 0x1 marks an attachment list change, 0x2 a new
 * view model, 0x4 a new presenter and 0x8 a full invalidation. Bits from 0x10 upward are set only
 * on the local copy to record which way each boolean went.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableList;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.avatar.model.ChatListItemViewModel;
import com.evnevik.mvp.chat.attachmentpreview.AttachmentPreviewItemViewModel;
import com.evnevik.mvp.chat.attachmentpreview.AttachmentPreviewList;
import com.evnevik.util.android.view.avatar.AvatarViewKt;
import com.evnevik.util.animation.DrawableTintBindings;

import java.util.List;

public class ChatListItemBinding extends ChatMessageItemBinding implements IndexedClickListener.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x8, so
     * the first executeBindings applies every binding.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView previewTitleView;
    private final android.widget.ImageView previewIconView;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    /**
     * mapBindings finds the row's 11 views, slots 0 to 10, in the inflated root and hands them to
     * the private constructor.
     */
    public ChatListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, used for the attachment preview list registered in
        // executeBindings. Slots 8 to 10 are located through the ids in sViewsWithIds.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[6]
                , (com.evnevik.util.android.view.AvatarView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (com.evnevik.mvp.widgets.TimeoutableImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                );
        // Clearing the tags that located the bound views keeps them from staying on the views
        // after mapping.
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.image.setTag(null);
        this.recycler.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewTitleView = (android.widget.TextView) bindings[2];
        this.previewTitleView.setTag(null);
        this.previewIconView = (android.widget.ImageView) bindings[3];
        this.previewIconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new IndexedClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // These views have ids but no bindings. The entries let mapBindings place them in slots 8,
        // 9 and 10 so they reach the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_chat_last_message_time_container, 8);
        sViewsWithIds.put(R.id.title_guideline, 9);
        sViewsWithIds.put(R.id.item_chat_preview_click_handler, 10);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending bits safely, because 0x8 alone passes
                // every mask executeBindings checks. The only bit it leaves out is the presenter
                // bit 0x4, which no view depends on.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as a pending binding, even one no view depends on, such as 0x4 from
            // setChatItemPresenter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        // 128 is the id setViewModel passes to notifyPropertyChanged, and 181 the one
        // setChatItemPresenter passes.
        if (128 == variableId) {
            setViewModel((ChatListItemViewModel) variable);
        }
        else if (181 == variableId) {
            setChatItemPresenter((MessageClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ChatListItemViewModel ViewModel) {
        // Stored in the parent's avatarViewModel field. The view model itself is not registered as
        // observable, so changes inside it show only after another setViewModel call or
        // invalidateAll.
        this.avatarViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    public void setChatItemPresenter(MessageClickListener ChatItemPresenter) {
        this.mChatItemPresenter = ChatItemPresenter;
        synchronized(this) {
            // The presenter bit is in no executeBindings mask, since the presenter is read only
            // when the row is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the attachment preview list registered in executeBindings.
                return onChangeAttachments((ObservableList<AttachmentPreviewItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttachments(ObservableList<AttachmentPreviewItemViewModel> Attachments, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the list as a whole as changed, and returning true makes
            // ViewDataBinding schedule a rebind. Other ids return false and are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter running during
        // this pass queues a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatListItemViewModel viewModel = this.avatarViewModel;
        MessageClickListener chatItemPresenter = this.mChatItemPresenter;
        boolean viewModelHasNewMessages = false;
        int viewModelMutedVisibility = 0;
        int viewModelBurnOnReadVisibility = 0;
        int viewModelLastMessageColor = 0;
        Drawable viewModelLastMessageIcon = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<AttachmentPreviewItemViewModel> viewModelPreviewViewModelItemBinding = null;
        ObservableList viewModelPreviewViewModelItems = null;
        String viewModelGroupAvatarUrl = null;
        List<SimpleProfile> viewModelProfiles = null;
        CharSequence viewModelPreviewText = null;
        org.threeten.bp.LocalDateTime viewModelMutedUntil = null;
        String viewModelHeader = null;
        String viewModelLastActivityTime = null;
        int viewModelTimestampColor = 0;
        // 0xb covers the attachment list, a new view model and a full invalidation. 0xa leaves out
        // the list bit, so a list change alone only re-reads the preview items below and skips the
        // other view model getters.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                boolean viewModelMuted = false;
                boolean viewModelBurnOnReadTurnedOn = false;
                int viewModelLastMessageColorRes = 0;
                int viewModelTimestampColorRes = 0;
                // With no view model the booleans stay false and the texts, profiles, icon and
                // muted-until time stay null.
                if (viewModel != null) {
                    viewModelMuted = viewModel.isMuted();
                    viewModelBurnOnReadTurnedOn = viewModel.isBurnOnReadTurnedOn();
                    viewModelGroupAvatarUrl = viewModel.getGroupAvatarUrl();
                    viewModelProfiles = viewModel.getProfiles();
                    viewModelLastMessageColorRes = viewModel.getLastMessageColor();
                    viewModelLastMessageIcon = viewModel.getLastMessageIcon(getRoot().getContext());
                    viewModelTimestampColorRes = viewModel.getTimestampColor();
                    viewModelLastActivityTime = viewModel.getLastActivityTime();
                    viewModelHasNewMessages = viewModel.hasNewMessages();
                    viewModelPreviewText = viewModel.getPreviewText(getRoot().getContext());
                    viewModelMutedUntil = viewModel.getMutedUntil();
                    viewModelHeader = viewModel.getHeader();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(viewModelMuted) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    if(viewModelBurnOnReadTurnedOn) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    // The branch bits go on the local copy only. 0x40, set when there are no new
                    // messages, is read below to decide whether the sending error flag is needed.
                    if(viewModelHasNewMessages) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                // 0 is View.VISIBLE and 8 is View.GONE. The mute image shows only while muted, and
                // burn on read hides both the preview text and the attachment list.
                viewModelMutedVisibility = ((viewModelMuted) ? (0) : (8));
                viewModelBurnOnReadVisibility = ((viewModelBurnOnReadTurnedOn) ? (8) : (0));
                // the view model hands out color resource ids
                viewModelLastMessageColor = getRoot().getContext().getResources().getColor(viewModelLastMessageColorRes);
                // Resources.getColor turns the id into a packed ARGB value, which is used for both
                // the timestamp text and the status icon tint.
                viewModelTimestampColor = getRoot().getContext().getResources().getColor(viewModelTimestampColorRes);
            }

            // Read on every pass within 0xb, so a list change picks up the current preview model.
            // With no view model or no preview model, the items and item binding stay null.
            AttachmentPreviewList viewModelPreviewViewModel = (viewModel != null) ? viewModel.getPreviewViewModel() : null;
            if(viewModelPreviewViewModel != null) {
                viewModelPreviewViewModelItemBinding = viewModelPreviewViewModel.getItemBinding();
                viewModelPreviewViewModelItems = viewModelPreviewViewModel.getItems();
            }
            // Moves observation of local slot 0 to the current items list, or drops it when the
            // list is null, so only the shown list's changes reach onChangeAttachments.
            updateRegistration(0, viewModelPreviewViewModelItems);
        }
        boolean viewModelHasMessagesWithSendingError = false;
        // Queried only when there are no new messages, since new messages already show the status
        // icon. For example, hasNewMessages false sets 0x40, and a sending error of true then
        // still makes the icon visible.
        if ((dirtyFlags & 0x40L) != 0 && viewModel != null) {
            viewModelHasMessagesWithSendingError = viewModel.hasMessagesWithSendingError();
        }
        int viewModelStatusIconVisibility = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            // shown for new messages as well as for messages with a sending error
            boolean viewModelShowStatusIcon = ((viewModelHasNewMessages) ? (true) : (viewModelHasMessagesWithSendingError));
            if((dirtyFlags & 0xaL) != 0) {
                if(viewModelShowStatusIcon) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            viewModelStatusIconVisibility = ((viewModelShowStatusIcon) ? (0) : (8));
        }

        // Runs only when the view model changed or everything was invalidated. nameText gets the
        // preview text with the last message icon and color, timeText gets the header, and
        // previewTitleView gets the last activity time.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.nameText, viewModelLastMessageIcon);
            TextViewBindingAdapter.setText(this.nameText, viewModelPreviewText);
            this.nameText.setTextColor(viewModelLastMessageColor);
            this.nameText.setVisibility(viewModelBurnOnReadVisibility);
            DrawableTintBindings.setCompoundDrawablesTint(this.nameText, viewModelLastMessageColor);
            // bindAvatars receives the profiles, the group avatar URL, white read from resources
            // and no placeholder drawable.
            AvatarViewKt.bindAvatars(this.avatar, viewModelProfiles, viewModelGroupAvatarUrl, getColorFromResource(this.avatar, R.color.white), (Drawable) null, true);
            this.image.setVisibility(viewModelMutedVisibility);
            // Passes the muted-until time, which is null when there is no view model.
            this.image.setTimeout(viewModelMutedUntil);
            this.recycler.setVisibility(viewModelBurnOnReadVisibility);
            TextViewBindingAdapter.setText(this.timeText, viewModelHeader);
            TextViewBindingAdapter.setText(this.previewTitleView, viewModelLastActivityTime);
            this.previewTitleView.setTextColor(viewModelTimestampColor);
            this.previewIconView.setVisibility(viewModelStatusIconVisibility);
            // setImageTintList exists only from API 21, so on older platforms the icon stays
            // untinted.
            if (getBuildSdkInt() >= 21) {
                this.previewIconView.setImageTintList(Converters.convertColorToColorStateList(viewModelTimestampColor));
            }
        }
        // Only invalidateAll sets 0x8, so the transparent timeout drawable and the row click
        // listener are set once per full invalidation, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.image.setTimeoutDrawable(getDrawableFromResource(this.image, R.drawable.transparent));
            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Reset on any list, view model or full change, with the current item binding and
            // items, so the recycler shows the list now observed in slot 0. The remaining adapter
            // options are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recycler, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelPreviewViewModelItemBinding), viewModelPreviewViewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View v) {
        // Fields are read at click time, so the latest presenter and view model are used even if
        // no rebind has run since they were set.
        MessageClickListener chatItemPresenter = mChatItemPresenter;
        ChatListItemViewModel viewModel = avatarViewModel;
        // chatItemPresenter != null
        boolean chatItemPresenterJavaLangObjectNull = false;



        chatItemPresenterJavaLangObjectNull = (chatItemPresenter) != (null);
        // Without a presenter the click does nothing. The view model is passed as it is and may be
        // null.
        if (chatItemPresenterJavaLangObjectNull) {

            chatItemPresenter.onItemClick(viewModel);
        }
    }
}
