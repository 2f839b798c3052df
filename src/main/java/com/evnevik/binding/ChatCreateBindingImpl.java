/*
 * Concrete binding for the create-chat screen. It shows either a progress bar or the
 * member-picking content, switches between a contact list and an empty-result container, fills the
 * list adapter, and passes a ready state and the presenter to an included toolbar. Setters and
 * observed item property changes set bits in dirtyFlags, one bit per property id. executeBindings
 * snapshots those bits and refreshes only views whose mask matches, and bit 0x200 from
 * invalidateAll is part of every mask.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.interlocutors.members.AddRemoveMembersViewModel;
import com.evnevik.util.android.view.ChipEditText;

import java.util.List;

public class ChatCreateBindingImpl extends ChatCreateBinding2 {

    /**
     * Thirteen binding slots: 0 to 7 are tagged views, 8 to 10 are included layouts, and 11 and 12
     * are views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The toolbar include sits inside slot 0 and takes slot 8. The two divider includes sit
        // inside slot 1 and take slots 9 and 10.
        INCLUDES.setIncludes(0, new String[]{"toolbar_chat_create"}, new int[]{8}, new int[]{R.layout.toolbar_chat_create});
        INCLUDES.setIncludes(1, new String[]{"widget_horizontal_line", "widget_horizontal_line"}, new int[]{9, 10}, new int[]{R.layout.widget_horizontal_line, R.layout.widget_horizontal_line});
        // The name and chip editors are only looked up by id into slots 11 and 12. They are
        // reached through the public fields and are not bound here.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.chat_group_create_name, 11);
        VIEWS_WITH_IDS.put(R.id.chat_group_create_chips_edit, 12);
    }

    private final LinearLayout headerContainer;
    private final HorizontalLineBinding topDivider;
    private final HorizontalLineBinding bottomDivider;
    private final LinearLayout chipsContainer;
    private final RecyclerView contactsList;
    private final LinearLayout searchResultsContainer;
    private final TextView emptyText;
    private final TextView hintText;
    private final ProgressBar progressBar;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x200.
     */
    private long dirtyFlags = -1;

    public ChatCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 is handled as the toolbar and 1 is the item registered in
        // setItem. The root field is bindings[1], the inner container that executeBindings hides
        // while loading. The outer view is bindings[0], kept as headerContainer.
        super(bindingComponent, root, 2, (ChipEditText) bindings[12], (EditText) bindings[11], (LinearLayout) bindings[1], (ChatCreateBinding) bindings[8]);
        this.root.setTag(null);
        this.headerContainer = (LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.topDivider = (HorizontalLineBinding) bindings[9];
        setContainedBinding(this.topDivider);
        this.bottomDivider = (HorizontalLineBinding) bindings[10];
        setContainedBinding(this.bottomDivider);
        this.chipsContainer = (LinearLayout) bindings[2];
        this.chipsContainer.setTag(null);
        this.contactsList = (RecyclerView) bindings[3];
        this.contactsList.setTag(null);
        this.searchResultsContainer = (LinearLayout) bindings[4];
        this.searchResultsContainer.setTag(null);
        this.emptyText = (TextView) bindings[5];
        this.emptyText.setTag(null);
        this.hintText = (TextView) bindings[6];
        this.hintText.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        // This root is the constructor parameter, the inflated outer View, not the root field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x200 only. Every mask in executeBindings() includes 0x200, so a full
            // rebind refreshes every view.
            this.dirtyFlags = 0x200L;
        }
        // The included bindings keep their own dirty state, so each is invalidated separately.
        this.toolbar.invalidateAll();
        this.topDivider.invalidateAll();
        this.bottomDivider.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first of: non-zero own bits, then the toolbar, then each divider in
     * turn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (topDivider.hasPendingBindings()) {
            return true;
        }
        if (bottomDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * An unknown id returns false so the caller knows it was not handled. A value of the wrong
     * type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {

            setPresenter((CreateChatContract.ViewListener) variable);
        } else if (83 == variableId) {

            setItem((AddRemoveMembersViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(CreateChatContract.ViewListener presenter) {
        // The presenter is not registered for observation, so only a new call to this setter
        // updates what the toolbar gets. Its bit 0x4 is tested only by mask 0x204.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setItem(AddRemoveMembersViewModel item) {
        // Registers the item as observable local field 1, replacing any earlier one. Its property
        // changes then arrive in onFieldChange case 1 and go on to onChangeItem.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        topDivider.setLifecycleOwner(lifecycleOwner);
        bottomDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ChatCreateBinding) object, fieldId);
            case 1:
                return onChangeItem((AddRemoveMembersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ChatCreateBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Maps a changed property id of the item to its dirty flag
    private boolean onChangeItem(AddRemoveMembersViewModel item, int fieldId) {
        // Id 0 marks the whole item. Each other id gets its own bit, so executeBindings() refreshes only the
        // views that depend on it. For example, 165 sets 0x10, which is part of mask 0x212 driving
        // the loading views. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so setter calls made during this pass set
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CreateChatContract.ViewListener presenter = this.presenter;

        AddRemoveMembersViewModel item = this.item;

        String quotedFilter = null;

        boolean filterEmpty = false;

        boolean loading = false;

        int chipsContainerAddModeViewVISIBLEViewGONE = 0;

        int contactsListVisibility = 0;

        int searchResultsVisibility = 0;

        String emptyStringVarShouldShowNoContacts = null;

        List members = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;

        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds itemIdResolver = null;

        boolean ready = false;

        int progressBarVisibility = 0;

        int rootVisibility = 0;

        boolean empty = false;

        boolean addMode = false;
        // 0x3fa is 0x2|0x8|0x10|0x20|0x40|0x80|0x100|0x200, every item-related bit. A change to
        // the presenter alone (0x4) therefore skips all item reads.
        if ((dirtyFlags & 0x3faL) != 0) {


            // Mask 0x302 covers item replacement, property id 31 and a full rebind. With a null
            // item or a null filter, filterEmpty stays false, so emptyText gets
            // group_create__no_results and hintText receives null.
            if ((dirtyFlags & 0x302L) != 0) {


                if (item != null) {
                    quotedFilter = item.getQuotedFilter();
                }

                if (quotedFilter != null) {
                    filterEmpty = quotedFilter.isEmpty();
                }


                if ((dirtyFlags & 0x302L) != 0) {
                    if (filterEmpty) {

                        dirtyFlags |= 0x2000L;
                    } else {

                        dirtyFlags |= 0x1000L;
                    }
                }


                // An empty but non-null filter selects group_create__no_contacts; any other filter
                // selects group_create__no_results.
                emptyStringVarShouldShowNoContacts = (filterEmpty) ? (emptyText.getResources().getString(R.string.group_create__no_contacts)) : (emptyText.getResources().getString(R.string.group_create__no_results));
            }

            // Mask 0x212 covers item replacement, property id 165 and a full rebind.
            if ((dirtyFlags & 0x212L) != 0) {


                if (item != null) {
                    loading = item.isLoading();
                }
                if ((dirtyFlags & 0x212L) != 0) {
                    if (loading) {

                        dirtyFlags |= 0x20000L;

                        dirtyFlags |= 0x200000L;
                    } else {

                        dirtyFlags |= 0x10000L;

                        dirtyFlags |= 0x100000L;
                    }
                }


                // Loading and content are exclusive: true gives progress VISIBLE and root GONE,
                // and false gives the reverse. A null item counts as not loading, so the content
                // shows.
                progressBarVisibility = ((loading) ? (View.VISIBLE) : (View.GONE));


                rootVisibility = ((loading) ? (View.GONE) : (View.VISIBLE));
            }

            // Mask 0x2c2 covers item replacement, ids 53 and 28, and a full rebind. Members, item
            // layout binding and id resolver are re-read together because they feed a single
            // setAdapter call.
            if (((dirtyFlags & 0x2c2L) != 0)) {

                if (item != null) {
                    members = item.getMembers();
                    itemBinding = item.getItems();
                    itemIdResolver = item.getItemIdResolver();
                }
            }

            // Mask 0x20a covers id 45, item replacement and a full rebind. A null item leaves
            // ready false, which is then passed to the toolbar.
            if (((dirtyFlags & 0x20aL) != 0)) {

                if (item != null) {
                    ready = item.isReady();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {


                if (item != null) {
                    empty = item.isEmpty();
                }
                if ((dirtyFlags & 0x222L) != 0) {
                    if (empty) {

                        dirtyFlags |= 0x800L;

                        dirtyFlags |= 0x8000L;
                    } else {

                        dirtyFlags |= 0x400L;

                        dirtyFlags |= 0x4000L;
                    }
                }


                // 8 is the value of View.GONE and 0 of View.VISIBLE. An empty result hides the
                // list and shows the search-results container; a non-empty one does the reverse.
                contactsListVisibility = ((empty) ? (8) : (0));


                searchResultsVisibility = ((empty) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x202L) != 0) {

                if (item != null) {
                    addMode = item.isAddMode();
                }
                if ((dirtyFlags & 0x202L) != 0) {
                    if (addMode) {

                        dirtyFlags |= 0x80000L;
                    } else {

                        dirtyFlags |= 0x40000L;
                    }
                }


                // The chip container shows only in add mode; 8 is View.GONE, so a null item hides
                // it.
                chipsContainerAddModeViewVISIBLEViewGONE = ((addMode) ? (View.VISIBLE) : (8));
            }
        }
        // Each view is written only under the same mask used to compute its value. The zero
        // defaults of the locals above therefore never overwrite a view whose bits are clear.
        if ((dirtyFlags & 0x212L) != 0) {

            this.root.setVisibility(rootVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.chipsContainer.setVisibility(chipsContainerAddModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            this.contactsList.setVisibility(contactsListVisibility);
            this.searchResultsContainer.setVisibility(searchResultsVisibility);
        }
        if ((dirtyFlags & 0x2c2L) != 0) {

            // Receives the three values read above; when the item is null, all three are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.contactsList, itemBinding, members, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, itemIdResolver,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, emptyStringVarShouldShowNoContacts);
            TextViewBindingAdapter.setText(this.hintText, quotedFilter);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            this.toolbar.setEnabled(ready);
        }
        // The presenter reaches the toolbar only when bit 0x4 or a full rebind is pending.
        if ((dirtyFlags & 0x204L) != 0) {

            this.toolbar.setPresenter(presenter);
        }
        // Runs the toolbar's and dividers' pending bindings now, so the enabled state and
        // presenter set above reach the toolbar in this same pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.topDivider);
        executeBindingsOn(this.bottomDivider);
    }
}
