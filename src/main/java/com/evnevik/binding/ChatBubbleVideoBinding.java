/*
 * Binds a chat message view model and a presenter to a video chat bubble row, using one 64-bit
 * dirty mask in which each set bit marks part of the row to refresh. Setters and onFieldChange
 * only set bits and ask for a rebind. executeBindings then snapshots and clears the mask under the
 * object lock and updates only the views whose bits were set. It also passes the view model to
 * four included bindings and runs their bindings after its own. Checkbox toggles and clicks on the
 * overlay view go back to the presenter together with the current view model.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedCheckedChangeListener;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.mvp.chat.view.message3.ErrorMessage;
import com.evnevik.mvp.widgets.HexProgressView;

/**
 * Implements both callbacks so the two indexed listeners built in the constructor can call back
 * into this instance.
 */
public class ChatBubbleVideoBinding extends ChatBubbleBinding3 implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback  {

    /**
     * Lists the included layouts: three under view 0, in binding slots 5, 7 and 8, and one under
     * view 2, in slot 6, out of the nine slots mapped from the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"chat_bubble_video", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"},
                new int[] {5, 7, 8},
                new int[] {R.layout.chat_bubble_video, R.layout.item_chat_burning_indicator,
                        R.layout.item_chat_message_read_indicators_container});
        sIncludes.setIncludes(2, new String[] {"item_chat_message_read_indicator"},
                new int[] {6},
                new int[] {R.layout.item_chat_message_read_indicator});
        // No views are looked up by id alone; every view this class uses comes from the tag
        // mapping.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Included read-indicator binding that this class holds itself; the other included bindings go
     * to the superclass constructor.
     */
    private final ChatMessageReadIndicatorBinding readIndicator;
    /**
     * Progress view whose visibility and progress value are both taken from the view model.
     */
    private final HexProgressView mboundView3;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mInternalCompoundButton0;
    /**
     * Click listener for the overlay view; like the check listener, it is built once and attached
     * only on a full rebind.
     */
    private final View.OnClickListener mCallback44;
    // Writes the checkbox state back to the view model
    private InverseBindingListener checkBox0androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box at the moment it changes; if no view model is bound, the new state is
            // dropped and stays only on screen.
            boolean isChecked = selectCheckBox.isChecked();
            ErrorMessage viewModel = messageItem;
            if (viewModel != null) {
                viewModel.setPending(isChecked);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll soon replaces this with
     * the full-rebind bit 0x2000.
     */
    private long mDirtyFlags = -1L;


    public ChatBubbleVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the root into nine slots, included layouts among them, and hands the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatBubbleVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four registration slots, 0 to 3, handled in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (BurningIndicatorBinding) bindings[7]
                , (ChatImageMessageBinding) bindings[5]
                , (CheckBox) bindings[1]
                , (View) bindings[4]
                , (FrameLayout) bindings[2]
                , (ChatRowBaseBinding) bindings[8]
        );
        // Clears the tags that were used to find these views during mapping.
        this.selectCheckBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.readIndicator = (ChatMessageReadIndicatorBinding) bindings[6];
        // Registers the read indicator as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(readIndicator);
        this.mboundView3 = (HexProgressView) bindings[3];
        this.mboundView3.setTag(null);
        this.clickTarget.setTag(null);
        this.burningFrame.setTag(null);

        setRootTag(root);
        // listeners
        mInternalCompoundButton0 = new IndexedCheckedChangeListener(this, 1);
        mCallback44 = new IndexedClickListener(this, 2);
        // The first binding pass therefore attaches the listeners and pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops any partial bits; nothing is lost,
                // because every mask tested in executeBindings includes 0x2000.
                mDirtyFlags = 0x2000L;
        }
        // Each included binding keeps its own dirty state, so each is invalidated separately
        // before one rebind is requested.
        reactions.invalidateAll();
        readIndicator.invalidateAll();
        bubble.invalidateAll();
        readIndicators.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's mask; the child checks below run outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if any child has pending work, so a caller that waits on this binding also
        // waits on its children.
        if (reactions.hasPendingBindings()) {
            return true;
        }
        if (readIndicator.hasPendingBindings()) {
            return true;
        }
        if (bubble.hasPendingBindings()) {
            return true;
        }
        if (readIndicators.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 selects the presenter and id 65 the view model; any other id changes
        // nothing and returns false. An object of the wrong type makes the cast throw
        // ClassCastException.
        if (2 == variableId) {
            setPresenter((ChatMessageListener) variable);
        }
        else if (65 == variableId) {
            setViewModel((ErrorMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ChatMessageListener Presenter) {
        // The presenter is not observed; bit 0x10 only makes executeBindings pass it on to the
        // reactions binding.
        this.chatCallback = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(ErrorMessage ViewModel) {
        // Registration slot 1 makes later property changes on this view model arrive in
        // onFieldChange with localFieldId 1, and it replaces the observer on any earlier view
        // model.
        updateRegistration(1, ViewModel);
        this.messageItem = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every mask that reads the view model, so a new view model
            // refreshes every bound value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to each included binding so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        reactions.setLifecycleOwner(lifecycleOwner);
        readIndicator.setLifecycleOwner(lifecycleOwner);
        bubble.setLifecycleOwner(lifecycleOwner);
        readIndicators.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; true tells the base class a rebind is needed, and false
        // means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return updateReadIndicatorsContainer((ChatRowBaseBinding) object, fieldId);
            case 1 :
                return updateViewModel((ErrorMessage) object, fieldId);
            case 2 :
                return updateBubbleVideo((ChatImageMessageBinding) object, fieldId);
            case 3 :
                return updateBurningIndicator((BurningIndicatorBinding) object, fieldId);
        }
        return false;
    }
    private boolean updateReadIndicatorsContainer(ChatRowBaseBinding ReadIndicatorsContainer, int fieldId) {
        // Only field id 0, the change of the whole object, marks this slot; changes to single
        // properties of the container return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean updateViewModel(ErrorMessage ViewModel, int fieldId) {
        // Maps each view model property id to the bits of the views it feeds. For example, id 198
        // or id 19 sets 0x180, which is 0x80 plus 0x100, so executeBindings refreshes both the
        // read indicator's avatar (mask 0x2082) and its selected state (mask 0x2102). Id 182 alone
        // refreshes only the avatar.
        switch (fieldId) {
            // A change to the whole object sets the same bit as assigning a new view model.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 172: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 198: {
                synchronized(this) {
                    mDirtyFlags |= 0x180L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x180L;
                }
                return true;
            }
            case 182: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 174: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 94: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 168: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean updateBubbleVideo(ChatImageMessageBinding BubbleVideo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean updateBurningIndicator(BurningIndicatorBinding BurningIndicator, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        // Snapshots and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageListener Presenter = chatCallback;
        ErrorMessage viewModel = messageItem;
        StatusIndicator viewModelStatusIndicator = null;
        int androidVisibilityIsSelectionModeViewVISIBLEViewGONE;
        boolean viewModelIsSelected;
        int viewModelProgress;
        int androidVisibilityViewModelIsUploadingViewVISIBLEViewGONE;
        boolean viewModelIsChecked;

        // 0x3fe2 is the union of the bits that depend on the view model. When none is set, the
        // locals get defaults that are never applied, because each update block below tests a
        // narrower mask.
        if ((dirtyFlags & 0x3fe2L) != 0) {
            androidVisibilityViewModelIsUploadingViewVISIBLEViewGONE = View.GONE;
            if ((dirtyFlags & 0x2042L) != 0) {
                // Checkbox and overlay visibility follow isShowSenderName(): VISIBLE when it is
                // true, GONE when it is false or no view model is bound.
                boolean isSelectionMode = (viewModel != null) ? viewModel.isShowSenderName() : false;
                if ((dirtyFlags & 0x2042L) != 0) {
                    if (isSelectionMode) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                androidVisibilityIsSelectionModeViewVISIBLEViewGONE = isSelectionMode ? View.VISIBLE : View.GONE;
            }
            else {
                androidVisibilityIsSelectionModeViewVISIBLEViewGONE = View.VISIBLE;
            }
            if ((dirtyFlags & 0x3002L) != 0 && viewModel != null) {
                viewModel.getContent();
            }
            if ((dirtyFlags & 0x2082L) != 0 && viewModel != null) {
                // Read only when the read indicator's avatar will be pushed; in every other case
                // it stays null, and mask 0x2082 is then clear, so the null is never applied.
                viewModelStatusIndicator = viewModel.getReadIndicatorItem();
            }
            if ((dirtyFlags & 0x2402L) != 0 && viewModel != null) {
                // Comes from getPosition() when a view model is bound; otherwise it is 0.
                viewModelProgress = viewModel.getPosition();
            }
            else {
                viewModelProgress = 0;
            }
            if ((dirtyFlags & 0x2202L) != 0) {
                // Progress-view visibility follows isOwner(): it starts at GONE and becomes
                // VISIBLE only when isOwner() returns true, so a null view model leaves it GONE.
                boolean viewModelIsUploading = (viewModel != null) ? viewModel.isOwner() : false;
                if ((dirtyFlags & 0x2202L) != 0) {
                    if (viewModelIsUploading) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (viewModelIsUploading) {
                    androidVisibilityViewModelIsUploadingViewVISIBLEViewGONE = View.VISIBLE;
                }
            }
            else {
                androidVisibilityViewModelIsUploadingViewVISIBLEViewGONE = View.VISIBLE;
            }
            // False when no view model is bound or when its bit is clear.
            viewModelIsSelected = ((dirtyFlags & 0x2102L) != 0 && viewModel != null) ? viewModel.isSelected() : false;
            if ((dirtyFlags & 0x2802L) != 0 && viewModel != null) {
                viewModel.getReadIndicators();
            }
            if ((dirtyFlags & 0x2022L) != 0 && viewModel != null) {
                // The checkbox state comes from isPending(), the same property the inverse
                // listener writes with setPending.
                viewModelIsChecked = viewModel.isPending();
            }
            else {
                viewModelIsChecked = false;
            }
        }
        else {
            viewModelStatusIndicator = null;
            viewModelIsChecked = false;
            androidVisibilityIsSelectionModeViewVISIBLEViewGONE = View.VISIBLE;
            androidVisibilityViewModelIsUploadingViewVISIBLEViewGONE = View.VISIBLE;
            viewModelProgress = 0;
            viewModelIsSelected = false;
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // A new view model or a full rebind hands the same object to the three included
            // bindings held by the superclass.
            this.bubble.setViewModel(viewModel);
            this.reactions.setMessage(viewModel);
            this.readIndicators.setViewModel(viewModel);
        }
        // 0x2000 is only set by a full rebind
        if ((dirtyFlags & 0x2000L) != 0) {
            // These calls depend on no variable, so they run only on a full rebind: a constant
            // owner flag and the two listeners.
            this.reactions.setOwner(true);
            // Each toggle first runs mInternalCompoundButton0, which informs the presenter, and
            // then the inverse listener, which writes the state to the view model.
            CompoundButtonBindingAdapter.setListeners(selectCheckBox, mInternalCompoundButton0, checkBox0androidCheckedAttrChanged);
            this.clickTarget.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.reactions.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            // The adapter skips setChecked when the box already has that state, so pushing back
            // the value the inverse listener just wrote does not fire the listeners again.
            CompoundButtonBindingAdapter.setChecked(selectCheckBox, viewModelIsChecked);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            // Both views take the same visibility value, so the overlay can only be clicked while
            // the checkbox is shown.
            selectCheckBox.setVisibility(androidVisibilityIsSelectionModeViewVISIBLEViewGONE);
            clickTarget.setVisibility(androidVisibilityIsSelectionModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            this.readIndicator.setAvatar(viewModelStatusIndicator);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            // Boxed because the child binding's setter takes a Boolean.
            this.readIndicator.setSelected(Boolean.valueOf(viewModelIsSelected));
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            this.mboundView3.setVisibility(androidVisibilityViewModelIsUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            this.mboundView3.setProgress(viewModelProgress);
        }

        // The children run after this binding's values are set, so in the same pass they see the
        // view model passed at the start of the update blocks.
        executeBindingsOn(reactions);
        executeBindingsOn(readIndicator);
        executeBindingsOn(bubble);
        executeBindingsOn(readIndicators);
    }

    /**
     * Ignores the index and the button and forwards the new state with the current view model,
     * which may be null; without a presenter the toggle reaches only the view model, through the
     * inverse listener.
     */
    @Override
    public final void onIndexedCheckedChanged(int sourceId_, CompoundButton callbackArg_0, boolean callbackArg_1) {
        ErrorMessage viewModel = messageItem;
        ChatMessageListener presenter = chatCallback;
        if (presenter != null) {
            presenter.onSelectionChanged(callbackArg_1, viewModel);
        }
    }

    /**
     * Forwards a click on the overlay with the current view model, which may be null; without a
     * presenter the click does nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        ErrorMessage viewModel = messageItem;
        ChatMessageListener presenter = chatCallback;
        if (presenter != null) {
            presenter.onMessageClickInSelection(viewModel);
        }
    }

}
