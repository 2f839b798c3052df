/*
 * Binds a chat message context menu made of nine included action rows. It shows or hides eight of
 * them from a message model, gives every row a fixed icon, label and click Runnable, and forwards
 * clicks to an actions handler. Setters and observed changes record work as bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under a lock and touches
 * only the views the bits cover: bit 0x1 means the message model changed, 0x4 a full rebind and
 * 0x2 a new actions handler. Each click Runnable carries an index, and onIndexedRun maps that
 * index to one handler method.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedRunnable;
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuView.ChatContextMenuActions;
import com.evnevik.mvp.chat.contextmenu.dialog.model.ChatMessageViewModel;

/**
 * Implements IndexedRunnable.RunCallback because the nine click Runnables built in the constructor
 * take this object as their callback, together with an index that onIndexedRun switches on.
 */
public class ChatContextMenuBindingImpl extends ViewChatContextMenuBinding implements IndexedRunnable.RunCallback {

    /**
     * Sized for ten binding slots. Slot 0 is the root LinearLayout and slots 1 to 9 are the
     * included rows, the same count the constructor passes to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Null because no view in this layout is looked up by id; every slot is filled through the
     * root or through INCLUDES.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * The layout's outer view, taken from bindings[0]; its tag is cleared in the constructor.
     */
    private final LinearLayout root;
    /**
     * Click handlers for the rows, each an IndexedRunnable whose index equals its row's include
     * slot. They are final, are created once, and are handed to the rows only on a full rebind.
     */
    private final Runnable replyClick;
    private final Runnable deleteClick;
    private final Runnable saveClick;
    private final Runnable selectClick;
    private final Runnable editClick;
    private final Runnable copyClick;
    private final Runnable forwardClick;
    private final Runnable shareClick;
    private final Runnable resendClick;

    static {
        // Registers nine copies of the same row layout inside binding slot 0 and gives them slots
        // 1 to 9 in order. The constructor reads them back by slot: 1 is resend, 2 edit, 3
        // forward, 4 reply, 5 copy, 6 share, 7 save, 8 delete and 9 select. The constructor casts
        // and the click indexes both rely on this slot order.
        INCLUDES.setIncludes(0, new String[]{"item_chat_context_menu", "item_chat_context_menu",
                        "item_chat_context_menu", "item_chat_context_menu", "item_chat_context_menu",
                        "item_chat_context_menu", "item_chat_context_menu", "item_chat_context_menu",
                        "item_chat_context_menu"},
                new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.item_chat_context_menu, R.layout.item_chat_context_menu,
                        R.layout.item_chat_context_menu, R.layout.item_chat_context_menu, R.layout.item_chat_context_menu,
                        R.layout.item_chat_context_menu, R.layout.item_chat_context_menu, R.layout.item_chat_context_menu,
                        R.layout.item_chat_context_menu});
    }

    /**
     * Each row field is the binding of one included item_chat_context_menu layout. This class sets
     * the row's root visibility directly, and sets its action, icon and text through the row's own
     * setters, which take effect when executeBindingsOn runs the row.
     */
    private final ActionItemBinding resendItem;

    private final ActionItemBinding editItem;

    private final ActionItemBinding forwardItem;

    private final ActionItemBinding replyItem;

    private final ActionItemBinding copyItem;

    private final ActionItemBinding shareItem;

    private final ActionItemBinding saveItem;

    private final ActionItemBinding deleteItem;

    private final ActionItemBinding selectItem;
    /**
     * Starts with every bit set. The constructor's final call to invalidateAll() replaces this with 0x4 alone.
     */
    private long dirtyFlags = -1;

    public ChatContextMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a ten-element array, one entry per
        // slot declared in INCLUDES; the private constructor then casts each entry by its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatContextMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Its only slot, 0, holds the message
        // model registered in setContextMenuViewModel and handled by onFieldChange case 0.
        super(bindingComponent, root, 1);
        this.resendItem = (ActionItemBinding)
                bindings[1];
        // setContainedBinding ties the row binding to this one, so a rebind requested by the row
        // is routed through this binding.
        setContainedBinding(this.resendItem);
        this.root = (LinearLayout) bindings[0];
        // Clears the tag that let mapBindings find this view.
        this.root.setTag(null);
        this.editItem = (ActionItemBinding)
                bindings[2];
        setContainedBinding(this.editItem);
        this.forwardItem = (ActionItemBinding)
                bindings[3];
        setContainedBinding(this.forwardItem);
        this.replyItem = (ActionItemBinding)
                bindings[4];
        setContainedBinding(this.replyItem);
        this.copyItem = (ActionItemBinding)
                bindings[5];
        setContainedBinding(this.copyItem);
        this.shareItem = (ActionItemBinding)
                bindings[6];
        setContainedBinding(this.shareItem);
        this.saveItem = (ActionItemBinding)
                bindings[7];
        setContainedBinding(this.saveItem);
        this.deleteItem = (ActionItemBinding)
                bindings[8];
        setContainedBinding(this.deleteItem);
        this.selectItem = (ActionItemBinding)
                bindings[9];
        setContainedBinding(this.selectItem);
        // Stores this binding on the inflated root view so it can later be looked up from that
        // view.
        setRootTag(root);
        // Each index must equal the case in onIndexedRun for the same action; for example, 4 must
        // reach onReplyClick. They are assigned here so they exist before invalidateAll() is called at the end
        // of construction.
        this.replyClick = new IndexedRunnable(this, 4);
        this.deleteClick = new IndexedRunnable(this, 8);
        this.saveClick = new IndexedRunnable(this, 7);
        this.selectClick = new IndexedRunnable(this, 9);
        this.editClick = new IndexedRunnable(this, 2);
        this.copyClick = new IndexedRunnable(this, 5);
        this.forwardClick = new IndexedRunnable(this, 3);
        this.shareClick = new IndexedRunnable(this, 6);
        this.resendClick = new IndexedRunnable(this, 1);
        // Must stay last, because invalidateAll() touches every row binding and the fields above have to be
        // assigned first.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4 rather than OR-ing it in. Nothing is lost, because mask
     * 0x5 in executeBindings also accepts 0x4, so the model is read again anyway. Each row is
     * invalidated too, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.resendItem.invalidateAll();
        this.editItem.invalidateAll();
        this.forwardItem.invalidateAll();
        this.replyItem.invalidateAll();
        this.copyItem.invalidateAll();
        this.shareItem.invalidateAll();
        this.saveItem.invalidateAll();
        this.deleteItem.invalidateAll();
        this.selectItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's own bits are non-zero or the first row reports
     * pending work. Rows are asked in the same order they are bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (resendItem.hasPendingBindings()) {
            return true;
        }
        if (editItem.hasPendingBindings()) {
            return true;
        }
        if (forwardItem.hasPendingBindings()) {
            return true;
        }
        if (replyItem.hasPendingBindings()) {
            return true;
        }
        if (copyItem.hasPendingBindings()) {
            return true;
        }
        if (shareItem.hasPendingBindings()) {
            return true;
        }
        if (saveItem.hasPendingBindings()) {
            return true;
        }
        if (deleteItem.hasPendingBindings()) {
            return true;
        }
        if (selectItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter. Any other id returns false so the caller
     * can tell it was not handled. A value of the wrong type for a known id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {

            setChatMenuViewModel((ChatContextMenuActions) variable);
        } else if (83 == variableId) {

            setContextMenuViewModel((ChatMessageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 0x2, which executeBindings() never tests. Clicks read this field when they happen, so a new
     * handler takes effect without a rebind.
     */
    @Override
    public void setChatMenuViewModel(ChatContextMenuActions ChatMenuViewModel) {
        this.mChatMenuViewModel = ChatMenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x1 makes the next executeBindings() re-read all eight show flags from this model.
     */
    @Override
    public void setContextMenuViewModel(ChatMessageViewModel ContextMenuViewModel) {
        // Registers the model as observable local field 0, dropping any earlier registration, so
        // its changes reach onFieldChange. Passing null only removes the registration; with bit
        // 0x1 set, the next pass then hides the eight rows.
        updateRegistration(0, ContextMenuViewModel);
        this.mContextMenuViewModel = ContextMenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Passes the same owner to each of the nine rows, since each row is a separate binding with
     * its own lifecycle handling.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.resendItem.setLifecycleOwner(lifecycleOwner);
        this.editItem.setLifecycleOwner(lifecycleOwner);
        this.forwardItem.setLifecycleOwner(lifecycleOwner);
        this.replyItem.setLifecycleOwner(lifecycleOwner);
        this.copyItem.setLifecycleOwner(lifecycleOwner);
        this.shareItem.setLifecycleOwner(lifecycleOwner);
        this.saveItem.setLifecycleOwner(lifecycleOwner);
        this.deleteItem.setLifecycleOwner(lifecycleOwner);
        this.selectItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the registered message model, is observed. Any other slot id returns
     * false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ChatMessageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only change id 0, which covers the whole object, marks the model dirty. A specific property
     * id returns false and leaves the rows unchanged until the model is set again or invalidateAll
     * runs.
     */
    private boolean onChangeItem(ChatMessageViewModel ContextMenuViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the bits and clears them under the lock. A setter that runs during this pass
        // then sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;

        ChatMessageViewModel contextMenuViewModel = mContextMenuViewModel;

        boolean contextMenuViewModelShouldShowResend = false;

        boolean contextMenuViewModelShouldShowSave = false;

        boolean contextMenuViewModelShouldShowCopy = false;

        boolean contextMenuViewModelShouldShowForward = false;

        boolean contextMenuViewModelShouldShowEdit = false;

        boolean contextMenuViewModelShouldShowReply = false;

        boolean contextMenuViewModelShouldShowDelete = false;

        boolean contextMenuViewModelShouldShowShare = false;

        int contextMenuViewModelShouldShowResendViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowSaveViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowCopyViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowForwardViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowEditViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowReplyViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowDeleteViewVISIBLEViewGONE = 0;

        int contextMenuViewModelShouldShowShareViewVISIBLEViewGONE = 0;
        // Mask 0x5 combines 0x1 (model replaced or fully changed) and 0x4 (full rebind). For
        // example, after the constructor's invalidateAll the bits are 0x4; 0x4 & 0x5 is non-zero,
        // so the model is read even if it was never set.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model every show flag stays false, so all eight rows get GONE. The
            // select row is outside this logic and keeps the visibility its layout gives it.
            if (contextMenuViewModel != null) {

                contextMenuViewModelShouldShowResend = contextMenuViewModel.shouldShowResend();

                contextMenuViewModelShouldShowSave = contextMenuViewModel.shouldShowSave();

                contextMenuViewModelShouldShowCopy = contextMenuViewModel.shouldShowCopy();

                contextMenuViewModelShouldShowForward = contextMenuViewModel.shouldShowForward();

                contextMenuViewModelShouldShowEdit = contextMenuViewModel.shouldShowEdit();

                contextMenuViewModelShouldShowReply = contextMenuViewModel.shouldShowReply();

                contextMenuViewModelShouldShowDelete = contextMenuViewModel.shouldShowDelete();

                contextMenuViewModelShouldShowShare = contextMenuViewModel.shouldShowShare();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowResend) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowSave) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowCopy) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowForward) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowEdit) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowReply) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowDelete) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contextMenuViewModelShouldShowShare) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // GONE removes a row from layout rather than just hiding it, so a hidden action leaves
            // no gap in the menu.
            contextMenuViewModelShouldShowResendViewVISIBLEViewGONE = contextMenuViewModelShouldShowResend ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowSaveViewVISIBLEViewGONE = contextMenuViewModelShouldShowSave ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowCopyViewVISIBLEViewGONE = contextMenuViewModelShouldShowCopy ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowForwardViewVISIBLEViewGONE = contextMenuViewModelShouldShowForward ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowEditViewVISIBLEViewGONE = contextMenuViewModelShouldShowEdit ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowReplyViewVISIBLEViewGONE = contextMenuViewModelShouldShowReply ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowDeleteViewVISIBLEViewGONE = contextMenuViewModelShouldShowDelete ? View.VISIBLE : View.GONE;

            contextMenuViewModelShouldShowShareViewVISIBLEViewGONE = contextMenuViewModelShouldShowShare ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // Visibility is set on each row's root view directly, not through a row binding
                // variable.
                this.resendItem.getRoot().setVisibility(contextMenuViewModelShouldShowResendViewVISIBLEViewGONE);
                this.editItem.getRoot().setVisibility(contextMenuViewModelShouldShowEditViewVISIBLEViewGONE);
                this.forwardItem.getRoot().setVisibility(contextMenuViewModelShouldShowForwardViewVISIBLEViewGONE);
                this.replyItem.getRoot().setVisibility(contextMenuViewModelShouldShowReplyViewVISIBLEViewGONE);
                this.copyItem.getRoot().setVisibility(contextMenuViewModelShouldShowCopyViewVISIBLEViewGONE);
                this.shareItem.getRoot().setVisibility(contextMenuViewModelShouldShowShareViewVISIBLEViewGONE);
                this.saveItem.getRoot().setVisibility(contextMenuViewModelShouldShowSaveViewVISIBLEViewGONE);
                this.deleteItem.getRoot().setVisibility(contextMenuViewModelShouldShowDeleteViewVISIBLEViewGONE);
        }

        // The static actions, icons and labels are bound only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {

            this.resendItem.setAction(resendClick);

            this.editItem.setAction(editClick);

            this.forwardItem.setAction(forwardClick);

            this.replyItem.setAction(replyClick);

            this.copyItem.setAction(copyClick);

            this.shareItem.setAction(shareClick);

            this.saveItem.setAction(saveClick);

            this.deleteItem.setAction(deleteClick);

            this.selectItem.setAction(selectClick);

            // Icons are loaded again on every full rebind through the root view's resources; they
            // are not kept in fields.
            Drawable retryIcon = getDrawableFromResource(getRoot(), R.drawable.ic_retry);

            Drawable editIcon = getDrawableFromResource(getRoot(), R.drawable.ic_edit);

            Drawable forwardIcon = getDrawableFromResource(getRoot(), R.drawable.ic_forward);

            Drawable replyIcon = getDrawableFromResource(getRoot(), R.drawable.ic_reply);

            Drawable copyIcon = getDrawableFromResource(getRoot(), R.drawable.ic_copy);

            Drawable shareIcon = getDrawableFromResource(getRoot(), R.drawable.ic_share);

            Drawable saveIcon = getDrawableFromResource(getRoot(), R.drawable.ic_save);

            Drawable deleteIcon = getDrawableFromResource(getRoot(), R.drawable.ic_trash);

            Drawable selectIcon = getDrawableFromResource(getRoot(), R.drawable.ic_select);

            this.resendItem.setIcon(retryIcon);

            // Labels come from the root view's resources, so they follow that view's
            // configuration.
            this.resendItem.setText(getRoot().getResources().getString(R.string.conversation__action_resend));

            this.editItem.setIcon(editIcon);

            this.editItem.setText(getRoot().getResources().getString(R.string.conversation__action_edit));

            this.forwardItem.setIcon(forwardIcon);

            this.forwardItem.setText(getRoot().getResources().getString(R.string.conversation__action_forward));

            this.replyItem.setIcon(replyIcon);

            this.replyItem.setText(getRoot().getResources().getString(R.string.conversation__action_reply));

            this.copyItem.setIcon(copyIcon);

            this.copyItem.setText(getRoot().getResources().getString(R.string.conversation__action_copy));

            this.shareItem.setIcon(shareIcon);

            this.shareItem.setText(getRoot().getResources().getString(R.string.conversation__action_share));

            this.saveItem.setIcon(saveIcon);

            this.saveItem.setText(getRoot().getResources().getString(R.string.conversation__action_save_to_downloads));

            this.deleteItem.setIcon(deleteIcon);

            this.deleteItem.setText(getRoot().getResources().getString(R.string.conversation__action_delete));

            this.selectItem.setIcon(selectIcon);

            this.selectItem.setText(getRoot().getResources().getString(R.string.conversation__action_select));
        }
        // Runs each row's own pending bindings now, so the actions, icons and texts given above
        // reach the row views in this same pass.
        executeBindingsOn(this.resendItem);
        executeBindingsOn(this.editItem);
        executeBindingsOn(this.forwardItem);
        executeBindingsOn(this.replyItem);
        executeBindingsOn(this.copyItem);
        executeBindingsOn(this.shareItem);
        executeBindingsOn(this.saveItem);
        executeBindingsOn(this.deleteItem);
        executeBindingsOn(this.selectItem);
    }

    // Dispatches a click on the menu item with the given index to the actions handler
    @Override
    public final void onIndexedRun(int flag) {
        // An index with no case, such as 0 or 10, does nothing.
        switch(flag) {
            case 1: {
                // The handler is read when the click happens; if none has been set, the click is
                // dropped without effect.
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onResendClick();
                }
                break;
            }
            case 2: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onEditClick();
                }
                break;
            }
            case 3: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onForwardClick();
                }
                break;
            }
            case 4: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onReplyClick();
                }
                break;
            }
            case 5: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onCopyClick();
                }
                break;
            }
            case 6: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onShareClick();
                }
                break;
            }
            case 7: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onSaveClick();
                }
                break;
            }
            case 8: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onDeleteClick();
                }
                break;
            }
            case 9: {
                ChatContextMenuActions chatMenuViewModel = mChatMenuViewModel;
                if (chatMenuViewModel != null) {
                    chatMenuViewModel.onSelectClick();
                }
                break;
            }
        }
    }
}
