/*
 * Binds a forwarded chat message cell to a ChatMessageViewModel, an owner flag and a
 * ChatMessageListener. Setters and observed property changes each OR a bit into mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, recomputes only the values
 * whose inputs changed, and writes them to the inherited views and the root container. Four
 * indexed listeners route back into onIndexedLongClick and onLinkClicked by source id, and both
 * callbacks read the listener and view model at click time.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedLinkListener;
import com.evnevik.callback.IndexedLongClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;
import com.evnevik.util.animation.EmojiTextBindings;

public class ForwardedChatMessageBindingImpl extends ForwardedCellBindingBase implements IndexedLinkListener.LinkCallback, IndexedLongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // message_container is found by id and stored in slot 8, the ConstraintLayout argument
        // passed to the base constructor.
        sViewsWithIds.put(R.id.message_container, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer2;
    // variables
    private final android.view.View.OnLongClickListener mContainerLongClick;
    private final CustomLinkHandlerTextView.OnLinkClickListener mLinkCallback;
    private final CustomLinkHandlerTextView.OnLinkClickListener mForwardCallback;
    private final android.view.View.OnLongClickListener mRootLongClick;

    public ForwardedChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects nine views (indices 0 to 8) that the private constructor casts into
        // the base fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ForwardedChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed registration at index 0 in setViewModel. The two
        // CustomLinkHandlerTextView arguments come from slots 5 and 6, so swapping those indices
        // would still run but would wire link handling to the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.evnevik.util.android.view.CustomLinkHandlerTextView) bindings[5]
            , (com.evnevik.util.android.view.CustomLinkHandlerTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views; slot 8 was
        // found by id and is not cleared.
        this.authorText.setTag(null);
        this.bodyText.setTag(null);
        this.forwardedText.setTag(null);
        this.divider.setTag(null);
        // The root container at slot 0 belongs only to this class and receives the background, the
        // container paddings and the root long click.
        this.mContainer2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer2.setTag(null);
        this.linkText.setTag(null);
        this.textView.setTag(null);
        this.forwarded.setTag(null);
        setRootTag(root);
        // listeners
        mContainerLongClick = new com.evnevik.callback.IndexedLongClickListener(this, 2);
        // Source ids are 1 for the root long click, 2 for the long click on linkText, 3 for links
        // in linkText and 4 for links in textView; the switches in the callbacks dispatch on these
        // numbers, so an id changed here must change there too.
        mLinkCallback = new com.evnevik.callback.IndexedLinkListener(this, 3);
        mForwardCallback = new com.evnevik.callback.IndexedLinkListener(this, 4);
        mRootLongClick = new com.evnevik.callback.IndexedLongClickListener(this, 1);
        // Sets only 0x80, which every mask in executeBindings includes, so the first pass binds
        // all views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 means rebind everything and replaces any narrower bits it already covers.
                mDirtyFlags = 0x80L;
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
        // Ids 2, 126 and 61 route to listener, view model and owner; other ids return false, and a
        // null or non-Boolean value for 61 fails at unboxing.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((ChatMessageListener) variable);
        }
        else if (126 == variableId) {
            setViewModel((ChatMessageViewModel) variable);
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
    public void setListener(ChatMessageListener Listener) {
        // No block in executeBindings tests 0x2, because the listener is read only inside the
        // click callbacks.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ChatMessageViewModel ViewModel) {
        // Slot 0 makes this view model's property changes arrive in onFieldChange; 0x1 is in every
        // view-model mask, so replacing it recomputes all derived views.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setOwner(boolean Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // 0x4 feeds only the 0x84 block: the container background and both text colours.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((ChatMessageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit: 0 to 0x1, 132 to 0x8, 108 to 0x10, 120 to 0x20 and 18
     * to 0x40. For example, a change to field 108 sets 0x10, which matches only the 0x91 mask, so
     * just linkText's text is reloaded from getDisplayMessage. Unknown ids return false and
     * trigger no rebind.
     */
    private boolean onChangeMessage(ChatMessageViewModel MessageItem, int fieldId) {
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
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means bits set during this pass survive for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageListener listener = mListener;
        ChatMessageViewModel viewModel = mViewModel;
        boolean owner = mOwner;
        java.lang.String viewModelSenderName = null;
        java.lang.String forwardedFromText = null;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelAttachmentText = null;
        boolean viewModelHasBody = false;
        boolean viewModelHasHeader = false;
        boolean viewModelIsForwarded = false;
        boolean viewModelIsEdited = false;
        boolean viewModelIsExternal = false;
        int bodyVisibility = 0;
        int dividerVisibility = 0;
        int forwardedFromVisibility = 0;
        int editedVisibility = 0;
        int externalVisibility = 0;
        float senderLabelPadding = 0f;
        float containerPadding = 0f;
        float containerVerticalPadding = 0f;
        float attachmentTextPadding = 0f;
        float attachmentTextRegularPadding = 0f;
        float bodyTextPadding = 0f;
        int attachmentTextColor = 0;
        int bodyTextColor = 0;
        Drawable containerBackground = null;

        // flag bits above 0xff only record which branch was taken
        if ((dirtyFlags & 0xf9L) != 0) {

            // With a null view model every boolean stays false. The body, author header and
            // forwarded label are hidden, and the container takes the margin_small padding and the
            // vertical top margin.
            if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    viewModelSenderName = viewModel.getOriginalSenderName();
                    viewModelHasBody = viewModel.isReply();
                    viewModelHasHeader = viewModel.isForwardedOrReply();
                    viewModelIsForwarded = viewModel.isForwarded();
                }
                if (viewModelHasBody) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelHasHeader) {
                            dirtyFlags |= 0x2000L | 0x20000L | 0x80000L | 0x200000L | 0x2000000L | 0x200000000L | 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x10000L | 0x40000L | 0x100000L | 0x1000000L | 0x100000000L | 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModelIsForwarded) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // The "forwarded from" text built from the original sender name goes into
                // bodyText, which is visible only when the message is forwarded.
                forwardedFromText = this.bodyText.getResources().getString(R.string.conversation__forwarded_cell__from_label__text_parametrized, viewModelSenderName);
                bodyVisibility = ((viewModelHasBody) ? (0) : (8));
                // With a header, textView, authorText and linkText get margin_small and the
                // container gets zero; without one, only the container is padded.
                bodyTextPadding = ((viewModelHasHeader) ? (this.textView.getResources().getDimension(R.dimen.margin_small)) : (0f));
                senderLabelPadding = ((viewModelHasHeader) ? (this.authorText.getResources().getDimension(R.dimen.margin_small)) : (0f));
                containerPadding = ((viewModelHasHeader) ? (0f) : (this.mContainer2.getResources().getDimension(R.dimen.margin_small)));
                dividerVisibility = ((viewModelHasHeader) ? (0) : (8));
                attachmentTextPadding = ((viewModelHasHeader) ? (this.linkText.getResources().getDimension(R.dimen.margin_small)) : (0f));
                containerVerticalPadding = ((viewModelHasHeader) ? (0f) : (this.mContainer2.getResources().getDimension(R.dimen.item_chat_text_message_vertical_margin)));
                attachmentTextRegularPadding = ((viewModelHasHeader) ? (this.linkText.getResources().getDimension(R.dimen.margin_regular)) : (0f));
                forwardedFromVisibility = ((viewModelIsForwarded) ? (0) : (8));
            }
            // Field 18 (0x40) or a new view model recomputes isEdited, which drives authorText's
            // visibility.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelIsEdited = viewModel.isEdited();
                }
                if (viewModelIsEdited) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
                editedVisibility = ((viewModelIsEdited) ? (0) : (8));
            }
            // Field 132 (0x8) recomputes hasForwardedSenderName, which shows or hides
            // forwardedText.
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    viewModelIsExternal = viewModel.hasForwardedSenderName();
                }
                if (viewModelIsExternal) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                externalVisibility = ((viewModelIsExternal) ? (0) : (8));
            }
            // The reply text refreshes on field 120 (0x20) and the display message on field 108
            // (0x10); both stay null without a view model.
            if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                viewModelBody = viewModel.getReplyText();
            }
            if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                viewModelAttachmentText = viewModel.getDisplayMessage();
            }
        }
        // Owner picks the owner colour and the dark rounded background, while a guest gets the
        // guest colour and the light background; this needs no view model.
        if ((dirtyFlags & 0x84L) != 0) {
            if (owner) {
                    dirtyFlags |= 0x200L | 0x800L | 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x100L | 0x400L | 0x10000000L;
            }
            bodyTextColor = ((owner) ? (getColorFromResource(this.textView, R.color.chat_text_color_owner)) : (getColorFromResource(this.textView, R.color.chat_text_color_guest)));
            attachmentTextColor = ((owner) ? (getColorFromResource(this.linkText, R.color.chat_text_color_owner)) : (getColorFromResource(this.linkText, R.color.chat_text_color_guest)));
            containerBackground = ((owner) ? (getDrawableFromResource(this.mContainer2, R.drawable.rounded_corners_background_dark)) : (getDrawableFromResource(this.mContainer2, R.drawable.rounded_corners_background_light)));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.authorText, senderLabelPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, forwardedFromText);
            this.bodyText.setVisibility(forwardedFromVisibility);
            this.divider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mContainer2, containerPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mContainer2, containerVerticalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.linkText, attachmentTextRegularPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.linkText, attachmentTextPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.textView, bodyTextPadding);
            this.textView.setVisibility(bodyVisibility);
            // forwarded shows the original sender name and shares the body visibility, so it
            // appears only for replies.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forwarded, viewModelSenderName);
            this.forwarded.setVisibility(bodyVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.authorText.setVisibility(editedVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.forwardedText.setVisibility(externalVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mContainer2, containerBackground);
            this.linkText.setTextColor(attachmentTextColor);
            this.textView.setTextColor(bodyTextColor);
        }
        // Listeners are attached only on the full-rebind bit; because they read the listener
        // lazily, setListener needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mContainer2.setOnLongClickListener(mRootLongClick);
            this.linkText.setOnLongClickListener(mContainerLongClick);
            this.linkText.setLinkListener(mLinkCallback);
            this.textView.setLinkListener(mForwardCallback);
        }
        // setEmojiText receives null text when there is no view model.
        if ((dirtyFlags & 0x91L) != 0) {
            EmojiTextBindings.setEmojiText(this.linkText, viewModelAttachmentText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            EmojiTextBindings.setEmojiText(this.textView, viewModelBody);
        }
    }
    /**
     * Ids 1 and 2 behave the same, passing the current view model and the clicked view to
     * listener.onLongClick. The result is false for any other id or when no listener is set.
     */
    @Override
    public final boolean onIndexedLongClick(int sourceId , android.view.View callbackArg_0) {
        ChatMessageListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        ChatMessageViewModel viewModel = mViewModel;
        boolean listenerOnLongClick = false;



        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listenerOnLongClick = listener.onLongClick(viewModel, callbackArg_0);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listenerOnLongClick = listener.onLongClick(viewModel, callbackArg_0);
                }
                break;
            }
        }
        return listenerOnLongClick;
    }
    /**
     * Ids 3 and 4 both forward the clicked URL to onUrlInMessageClick; other ids, or a null
     * listener, do nothing.
     */
    @Override
    public final void onLinkClicked(int sourceId , java.lang.String callbackArg_0) {
        ChatMessageListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onUrlInMessageClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onUrlInMessageClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
