/*
 * Binds a chat text message row to a StickerViewModel, an owner flag and a ChatMessageListener
 * presenter. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind, while
 * property changes on the observed message arrive through onFieldChange and set narrower bits.
 * executeBindings snapshots and clears the flags, computes only the values whose bits are set and
 * writes them to the views. The two click callbacks read the presenter and message at click time,
 * so a new presenter needs no view update.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedLinkListener;
import com.evnevik.callback.IndexedLongClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.sticker.StickerViewModel;
import com.evnevik.mvp.common.ImageViewLoadersKt;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;
import com.evnevik.util.animation.EmojiTextBindings;

public class ChatTextMessageBindingImpl extends ChatTextMessageBinding implements IndexedLinkListener.LinkCallback, IndexedLongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The message_container view is found by id and placed in slot 8 of the mapped array,
        // which is why the constructor reads the bubble from bindings[8].
        sViewsWithIds.put(R.id.message_container, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    // variables
    private final android.view.View.OnLongClickListener mContainerLongClick;
    private final CustomLinkHandlerTextView.OnLinkClickListener mLinkCallback;

    public ChatTextMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-entry array (indices 0 to 8) with the layout's views, and the
        // private constructor casts those entries into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatTextMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ViewDataBinding takes this 1 as the number of observed fields, matching the single
        // registration at index 0 made in setMessage; each array index must match the layout's
        // binding slot or the casts bind the wrong view or throw ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.evnevik.util.android.view.CustomLinkHandlerTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view; the bubble
        // at slot 8 was found by id and is left untouched.
        this.mTimestamp.setTag(null);
        this.mForwardedLabel.setTag(null);
        this.mSenderName.setTag(null);
        this.mDivider.setTag(null);
        // The root ConstraintLayout at slot 0 is kept only in this class and receives the
        // long-click listener and the container paddings.
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mMessageText.setTag(null);
        this.mHeaderText.setTag(null);
        this.mAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mContainerLongClick = new com.evnevik.callback.IndexedLongClickListener(this, 1);
        // Source id 1 (long click) and id 2 (links) come back through onIndexedLongClick and
        // onLinkClicked; both listeners are created once here and attached only when bit 0x40 is
        // set.
        mLinkCallback = new com.evnevik.callback.IndexedLinkListener(this, 2);
        // This narrows the field's all-ones start value to 0x40, and every mask in executeBindings
        // includes 0x40, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bind-everything bit; assigning it instead of OR-ing drops the
                // narrower bits, which it already covers.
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
        // Ids 2, 126 and 61 route to presenter, message and owner; any other id returns false to
        // report it was not handled. A null or non-Boolean value for id 61 fails at the unboxing
        // cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((ChatMessageListener) variable);
        }
        else if (126 == variableId) {
            setMessage((StickerViewModel) variable);
        }
        else if (61 == variableId) {
            setOwner(((boolean) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(ChatMessageListener Presenter) {
        // Bit 0x2 is tested by no block in executeBindings, because the presenter is read only
        // when a click arrives.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMessage(StickerViewModel Message) {
        // Registration slot 0 makes later property changes on this message reach onFieldChange
        // with localFieldId 0, and passing another object moves the observation to it.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            // 0x1 is part of every message-related mask, so replacing the message recomputes every
            // message-derived view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setOwner(boolean Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the message, is registered; any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((StickerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a message property id to its own dirty bit so that only the affected views refresh. For
     * example, field 18 sets 0x20, which matches only the 0x61 mask, so only the timestamp
     * visibility is recomputed. Field 0 is treated like replacing the whole message, and unknown
     * ids return false.
     */
    private boolean onChangeMessage(StickerViewModel MessageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageListener presenter = mPresenter;
        StickerViewModel message = mMessage;
        boolean owner = mOwner;
        java.lang.String messageSenderName = null;
        java.lang.String forwardedFromText = null;
        java.lang.String messageBody = null;
        boolean messageHasBody = false;
        boolean messageHasHeader = false;
        boolean messageIsForwarded = false;
        boolean messageIsEdited = false;
        boolean messageIsExternal = false;
        int bodyVisibility = 0;
        int dividerVisibility = 0;
        int forwardedLabelVisibility = 0;
        int timestampVisibility = 0;
        int senderNameVisibility = 0;
        float timestampPadding = 0f;
        float containerPadding = 0f;
        float containerVerticalPadding = 0f;
        float messageTextPadding = 0f;
        int messageTextColor = 0;

        // flag bits above 0x7f only record which branch was taken
        if ((dirtyFlags & 0x79L) != 0) {

            // With a null message every boolean stays false. The message text, header, divider and
            // forwarded label become GONE, and the container gets the margin_small padding plus
            // the vertical top margin.
            if ((dirtyFlags & 0x41L) != 0) {
                if (message != null) {
                    messageSenderName = message.getOriginalSenderName();
                    messageHasBody = message.isReply();
                    messageHasHeader = message.isForwardedOrReply();
                    messageIsForwarded = message.isForwarded();
                }
                if (messageHasBody) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (messageHasHeader) {
                            dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x40000L | 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x20000L | 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (messageIsForwarded) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // The label is formatted with the original sender name even when the label will be
                // hidden.
                forwardedFromText = this.mForwardedLabel.getResources().getString(R.string.conversation__forwarded_cell__from_label__text_parametrized, messageSenderName);
                // 0 is View.VISIBLE and 8 is View.GONE; only a reply (isReply) shows the message
                // text and the header text.
                bodyVisibility = ((messageHasBody) ? (0) : (8));
                // A header moves spacing inward: the message text and timestamp get margin_small
                // padding and the container gets none; without a header it is the other way round.
                messageTextPadding = ((messageHasHeader) ? (this.mMessageText.getResources().getDimension(R.dimen.margin_small)) : (0f));
                timestampPadding = ((messageHasHeader) ? (this.mTimestamp.getResources().getDimension(R.dimen.margin_small)) : (0f));
                containerPadding = ((messageHasHeader) ? (0f) : (this.mContainer.getResources().getDimension(R.dimen.margin_small)));
                dividerVisibility = ((messageHasHeader) ? (0) : (8));
                containerVerticalPadding = ((messageHasHeader) ? (0f) : (this.mContainer.getResources().getDimension(R.dimen.item_chat_text_message_vertical_margin)));
                forwardedLabelVisibility = ((messageIsForwarded) ? (0) : (8));
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (message != null) {
                    messageIsEdited = message.isEdited();
                }
                if (messageIsEdited) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                timestampVisibility = ((messageIsEdited) ? (0) : (8));
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (message != null) {
                    messageIsExternal = message.hasForwardedSenderName();
                }
                if (messageIsExternal) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                senderNameVisibility = ((messageIsExternal) ? (0) : (8));
            }
            // The body depends on field 120 (0x10) as well as on message replacement, and it stays
            // null when there is no message.
            if ((dirtyFlags & 0x51L) != 0 && message != null) {
                messageBody = message.getReplyText();
            }
        }
        // Colour depends only on the owner flag and picks the owner or guest colour resource, so
        // it is applied even with a null message.
        if ((dirtyFlags & 0x44L) != 0) {
            if (owner) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            messageTextColor = ((owner) ? (getColorFromResource(this.mMessageText, R.color.chat_text_color_owner)) : (getColorFromResource(this.mMessageText, R.color.chat_text_color_guest)));
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mTimestamp, timestampPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mForwardedLabel, forwardedFromText);
            this.mForwardedLabel.setVisibility(forwardedLabelVisibility);
            this.mDivider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mContainer, containerPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mContainer, containerVerticalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mMessageText, messageTextPadding);
            this.mMessageText.setVisibility(bodyVisibility);
            // The header shows the original sender name but uses the body visibility, so it
            // appears only for replies.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderText, messageSenderName);
            this.mHeaderText.setVisibility(bodyVisibility);
            ImageViewLoadersKt.loadSticker(this.mAvatar, message);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mTimestamp.setVisibility(timestampVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mSenderName.setVisibility(senderNameVisibility);
        }
        // Listeners are attached only on a full rebind, and because they read the presenter at
        // click time, later setPresenter calls need no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mContainer.setOnLongClickListener(mContainerLongClick);
            this.mMessageText.setLinkListener(mLinkCallback);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mMessageText.setTextColor(messageTextColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            EmojiTextBindings.setEmojiText(this.mMessageText, messageBody);
        }
    }
    /**
     * Only source id 1 exists here, so sourceId is not checked. The result is false when no
     * presenter is set; otherwise it is whatever presenter.onLongClick returns for the current
     * message and the clicked view.
     */
    @Override
    public final boolean onIndexedLongClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        ChatMessageListener presenter = mPresenter;
        // message
        StickerViewModel message = mMessage;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // presenter.onLongClick(message, view);
        boolean presenterOnLongClickMessageView = false;
        if (presenterJavaLangObjectNull) {
            presenterOnLongClickMessageView = presenter.onLongClick(message, callbackArg_0);
        }
        return presenterOnLongClickMessageView;
    }
    /**
     * Passes a link clicked in the message text to the presenter; the click is dropped when no
     * presenter is set.
     */
    @Override
    public final void onLinkClicked(int sourceId , java.lang.String callbackArg_0) {
        // presenter
        ChatMessageListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onUrlInMessageClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
