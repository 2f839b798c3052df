/*
 * Binds the contact invite options block: four clickable rows whose labels get highlighted
 * formatted text, and a divider whose visibility follows the expandable item's expanded state. The
 * model is stored in the inherited item field and registered as observable local field 0. Its
 * change events therefore set dirty bits through onFieldChange, just as setViewModel does.
 * executeBindings takes and clears the bits under the lock. Bits 1 and 2 only redraw the divider,
 * while bit 4 also attaches the row listeners and sets the label texts. Each click is routed by
 * its index to a method of whatever listener the model returns at that moment.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ExpandableItemViewModel;
import com.evnevik.util.animation.TextViewBindings;

public class ContactsInviteOptionsBinding extends ContactSummaryBaseBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new model or a change of all its properties, bit 2 a change of property 23,
     * and bit 4 a full invalidation. The starting value -1 sets every bit, so the first pass binds
     * everything.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final FrameLayout headerFrame;
    private final FrameLayout dividerFrame;
    private final LinearLayout syncContactsRow;
    private final TextView syncContactsText;
    private final LinearLayout addByPhoneRow;
    private final TextView addByPhoneText;
    private final FrameLayout addByUsernameFrame;
    private final LinearLayout addByUsernameRow;
    private final TextView addByUsernameText;
    private final FrameLayout addByQrFrame;
    private final LinearLayout addByQrRow;
    private final TextView addByQrText;
    private final View.OnClickListener syncContactsListener;
    private final View.OnClickListener addByUsernameListener;
    private final View.OnClickListener addByQrListener;
    private final View.OnClickListener addByPhoneListener;

    public ContactsInviteOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen views are mapped by position, with the root at index 0 and none located by id.
        // The three frames that carry no binding are still kept, and their tags are cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ContactsInviteOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observable view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerFrame = (FrameLayout) bindings[1];
        this.headerFrame.setTag(null);
        this.dividerFrame = (FrameLayout) bindings[10];
        this.dividerFrame.setTag(null);
        this.syncContactsRow = (LinearLayout) bindings[11];
        this.syncContactsRow.setTag(null);
        this.syncContactsText = (TextView) bindings[12];
        this.syncContactsText.setTag(null);
        this.addByPhoneRow = (LinearLayout) bindings[2];
        this.addByPhoneRow.setTag(null);
        this.addByPhoneText = (TextView) bindings[3];
        this.addByPhoneText.setTag(null);
        this.addByUsernameFrame = (FrameLayout) bindings[4];
        this.addByUsernameFrame.setTag(null);
        this.addByUsernameRow = (LinearLayout) bindings[5];
        this.addByUsernameRow.setTag(null);
        this.addByUsernameText = (TextView) bindings[6];
        this.addByUsernameText.setTag(null);
        this.addByQrFrame = (FrameLayout) bindings[7];
        this.addByQrFrame.setTag(null);
        this.addByQrRow = (LinearLayout) bindings[8];
        this.addByQrRow.setTag(null);
        this.addByQrText = (TextView) bindings[9];
        this.addByQrText.setTag(null);
        setRootTag(root);
        // Each listener carries the index that onIndexedClick switches on. In executeBindings, 4
        // is attached to syncContactsRow, 1 to addByPhoneRow, 2 to addByUsernameRow and 3 to
        // addByQrRow.
        this.syncContactsListener = new IndexedClickListener(this, 4);
        this.addByUsernameListener = new IndexedClickListener(this, 2);
        this.addByQrListener = new IndexedClickListener(this, 3);
        this.addByPhoneListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, which drives both the divider and the one-time row setup.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // Only id 116 is accepted. Any other id returns false and leaves the model and the flags
        // unchanged.
        if (116 != variableId) {
            variableSet = false;
        } else {
            setViewModel((ExpandableItemViewModel) viewModel);
        }
        return variableSet;
    }

    public void setViewModel(ExpandableItemViewModel viewModel) {
        // Registering before assigning moves change observation from any earlier model to the new
        // one. A null model drops the registration.
        updateRegistration(0, viewModel);
        this.item = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExpandableItemViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeViewModel(ExpandableItemViewModel ViewModel, int fieldId) {
        // Returning true for fieldId 0 or 23 makes the framework request a rebind. Changes to
        // other properties are ignored and leave the divider as it is.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int viewModelVisibilityViewGONEViewVISIBLE = 0;
        ExpandableItemViewModel viewModel = this.item;
        // Mask 7 means any of the three bits recomputes the divider. A null model counts as not
        // expanded, so the divider is hidden with View.GONE, 8. An expanded model shows it with
        // View.VISIBLE, 0.
        if ((dirtyFlags & 7L) != 0L) {
            boolean viewModelExpanded = false;
            if (viewModel != null) {
                viewModelExpanded = viewModel.isExpanded();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (viewModelExpanded) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if (viewModelExpanded) {
                viewModelVisibilityViewGONEViewVISIBLE = 0;
            } else {
                viewModelVisibilityViewGONEViewVISIBLE = 8;
            }
        }
        // For example, a change event for property 23 leaves the flags at 2. Then 2 & 7 updates
        // the divider, while 2 & 4 is zero, so listeners and label texts are not reapplied.
        if ((dirtyFlags & 7L) != 0L) {
            this.dividerFrame.setVisibility(viewModelVisibilityViewGONEViewVISIBLE);
        }
        // Listeners and highlighted labels are bound only once, on full invalidation
        if ((dirtyFlags & 4L) != 0L) {
            this.syncContactsRow.setOnClickListener(this.syncContactsListener);
            TextView textView4 = this.syncContactsText;
            // Each label gets its string resource, the colorPrimary color resolved from that
            // label's own resources, a null Float and the name roboto_bold. All of these are
            // handed to TextViewBindings.setFormattedText.
            TextViewBindings.setFormattedText(textView4, textView4.getResources().getString(R.string.contacts__synchronize_contacts__highlightable), Integer.valueOf(getColorFromResource(this.syncContactsText, R.color.colorPrimary)), (Float) null, "roboto_bold");
            this.addByPhoneRow.setOnClickListener(this.addByPhoneListener);
            TextView textView2 = this.addByPhoneText;
            TextViewBindings.setFormattedText(textView2, textView2.getResources().getString(R.string.contacts__add_by_username__highlightable), Integer.valueOf(getColorFromResource(this.addByPhoneText, R.color.colorPrimary)), (Float) null, "roboto_bold");
            this.addByUsernameRow.setOnClickListener(this.addByUsernameListener);
            TextView textView3 = this.addByUsernameText;
            TextViewBindings.setFormattedText(textView3, textView3.getResources().getString(R.string.contacts__add_by_qr__highlightable), Integer.valueOf(getColorFromResource(this.addByUsernameText, R.color.colorPrimary)), (Float) null, "roboto_bold");
            this.addByQrRow.setOnClickListener(this.addByQrListener);
            TextView textView = this.addByQrText;
            TextViewBindings.setFormattedText(textView, textView.getResources().getString(R.string.contacts__share_an_invite_link__highlightable), Integer.valueOf(getColorFromResource(this.addByQrText, R.color.colorPrimary)), (Float) null, "roboto_bold");
        }
    }

    // The index tells which row's click listener fired
    @Override
    public final void onIndexedClick(int index, View view) {
        // All flags start true, and a case clears one only when the model or its listener is null,
        // so a click with no model or no listener makes no call. Both the model and its listener
        // are read when the click arrives, not when the rows were bound.
        boolean _viewModelIsNotNull = true;
        boolean _viewModelIsNotNull1 = true;
        boolean _viewModelIsNotNull2 = true;
        boolean _viewModelIsNotNull3 = true;
        boolean _viewModelIsNotNull4 = true;
        boolean _viewModelIsNotNull5 = true;
        ContactsView.ContactsListener viewModelListener = null;
        ExpandableItemViewModel viewModel = null;
        // Index 1, from addByPhoneRow, calls onAddByUsernameClick; 2, from addByUsernameRow, calls
        // onAddByQrCodeClick; 3, from addByQrRow, calls onInviteFriendClick; 4, from
        // syncContactsRow, calls onSynchronizeContactsClick. Any other index matches no case and
        // makes no call.
        switch (index) {
            case 1 :
                viewModel = this.item;
                if (viewModel == null) {
                    _viewModelIsNotNull4 = false;
                }
                if (_viewModelIsNotNull4) {
                    viewModelListener = viewModel.getListener();
                    if (viewModelListener == null) {
                        _viewModelIsNotNull5 = false;
                    }
                    if (_viewModelIsNotNull5) {
                        viewModelListener.onAddByUsernameClick();
                    }
                }
                break;
            case 2 :
                viewModel = this.item;
                if (viewModel == null) {
                    _viewModelIsNotNull3 = false;
                }
                if (_viewModelIsNotNull3) {
                    viewModelListener = viewModel.getListener();
                    if (viewModelListener == null) {
                        _viewModelIsNotNull2 = false;
                    }
                    if (_viewModelIsNotNull2) {
                        viewModelListener.onAddByQrCodeClick();
                    }
                }
                break;
            case 3 :
                viewModel = this.item;
                if (viewModel == null) {
                    _viewModelIsNotNull2 = false;
                }
                if (_viewModelIsNotNull2) {
                    viewModelListener = viewModel.getListener();
                    if (viewModelListener == null) {
                        _viewModelIsNotNull1 = false;
                    }
                    if (_viewModelIsNotNull1) {
                        viewModelListener.onInviteFriendClick();
                    }
                }
                break;
            case 4 :
                viewModel = this.item;
                if (viewModel == null) {
                    _viewModelIsNotNull1 = false;
                }
                if (_viewModelIsNotNull1) {
                    viewModelListener = viewModel.getListener();
                    if (viewModelListener == null) {
                        _viewModelIsNotNull = false;
                    }
                    if (_viewModelIsNotNull) {
                        viewModelListener.onSynchronizeContactsClick();
                    }
                }
                break;
        }
    }
}
