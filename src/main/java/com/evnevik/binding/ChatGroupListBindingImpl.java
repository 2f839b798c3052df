/*
 * Binds the chat group list screen: a presenter and an observable view model drive a list, a
 * progress bar, an empty-state placeholder with an included action row, and an add button. Setters
 * and observed-property callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes those bits and updates only the views whose inputs changed. The view
 * model, its item list and the included row are observed through local field ids 2, 1 and 0. Taps
 * on the add button and on the placeholder action both come back through the indexed callbacks and
 * reach the presenter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.callback.IndexedRunnable;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListItemViewModel;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListViewModel;
import com.evnevik.util.animation.TextViewBindings;

/**
 * Implements both indexed callback interfaces so the listener and runnable built in the
 * constructor can call back into this binding.
 */
public class ChatGroupListBindingImpl extends ChatGroupListBinding implements IndexedClickListener.ClickCallback, IndexedRunnable.RunCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots, matching the view count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The view at index 2, the empty-state container, includes the action_row layout; its
        // binding is stored at index 6 and handed to the parent constructor as the included row
        // binding.
        includes.setIncludes(
                2,
                new String[] {"action_row"},
                new int[] {6},
                new int[] {R.layout.action_row});
        // These views are found by resource id rather than by binding tag: the empty-state image
        // goes to index 7 and the empty-state content text to index 8.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_chat_group_list_empty_image, 7);
        viewsWithIds.put(R.id.view_chat_group_list_empty_content, 8);
    }
    private final ProgressBar progressBar;
    private final RelativeLayout emptyContainer;
    private final Runnable placeholderAction;
    private final View.OnClickListener clickListener;
    /**
     * Pending-update bits: 0x1 included row, 0x2 item list, 0x4 view model, 0x8 presenter, 0x10
     * and 0x20 view-model properties 161 and 165, 0x40 full invalidation. It starts as all ones,
     * but the constructor replaces it through invalidateAll.
     */
    private long dirtyFlags = -1L;


    public ChatGroupListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    private ChatGroupListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        // Mapped indices are fixed by the layout: 0 root frame, 1 list, 3 empty-state title, 4 add
        // button, 6 included row, 7 image, 8 text. The 3 is the number of observed local fields:
        // row, items and view model.
        super(bindingComponent, view, 3, (FrameLayout) object[0], (FloatingActionButton) object[4], (TextImageBinding) object[6], (TextView) object[8], (TextView) object[3], (ImageView) object[7], (RecyclerView) object[1]);
        // Clearing each tag removes the marker mapBindings used to locate the view.
        containerLayout.setTag(null);
        addButton.setTag(null);
        emptyContainer = (RelativeLayout) object[2];
        emptyContainer.setTag(null);
        progressBar = (ProgressBar) object[5];
        progressBar.setTag(null);
        emptyText.setTag(null);
        recyclerView.setTag(null);
        // Tags the root with this binding so binding lookups on that view return it.
        setRootTag(view);
        // Source ids 1 and 2 are given to the callbacks; the callback methods here do not branch
        // on them.
        placeholderAction = new IndexedRunnable(this, 1);
        clickListener = new IndexedClickListener(this, 2);
        // Marks everything dirty so the first binding pass does the one-time listener and text
        // setup.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 is in every mask in executeBindings, so this bit alone
            // refreshes every view.
            dirtyFlags = 0x40L;
        }
        // The included row keeps its own flags, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row also counts, because it is executed from this binding's
        // executeBindings.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2 and 83 select the presenter and view model; any other id returns false, so the
        // caller knows it was not consumed.
        if (2 == variableId) {
            setPresenter((ChatGroupListView.ChatGroupListViewListener) variable);
        }
        else if (83 == variableId) {
            setViewModel((ChatGroupListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ChatGroupListView.ChatGroupListViewListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // No mask in executeBindings contains 0x8, so a new presenter updates no view; the
            // callbacks read the field when a tap arrives.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChatGroupListViewModel ViewModel) {
        // Moves the observer from the previous view model to this one, so its property changes
        // reach onFieldChange under local id 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so lifecycle-aware values inside the included row follow the same owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots: 0 included row, 1 item list, 2 view model.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActionRow((TextImageBinding) object, fieldId);
            case 1 :
                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList) object, fieldId);
            case 2 :
                return onChangeViewModel((ChatGroupListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionRow(TextImageBinding ActionRow, int fieldId) {
        // Field id 0 means the whole object changed rather than one property.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ChatGroupListItemViewModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ChatGroupListViewModel ViewModel, int fieldId) {
        // Property 161 feeds the empty-state bit and property 165 the refreshing bit; any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long Flags;
        // Taking and clearing the bits under the lock means changes that arrive mid-pass set fresh
        // bits for the next pass and are not lost.
        synchronized (this) {
            Flags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        ChatGroupListView.ChatGroupListViewListener Presenter = this.mPresenter;
        ChatGroupListViewModel ViewModel = this.mViewModel;

        int emptyContainerMDynamicVisibility = 0;
        int progressBarMDynamicVisibility = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding ViewModelItemBinding = null;
        int recyclerViewMDynamicVisibility = 0;
        boolean viewModelIsEmpty = false;
        boolean viewModelIsRefreshing = false;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList ViewModelItems = null;

        // 0x76 is the union of the three groups below, and each group recomputes only when a bit
        // it depends on is set. Example: only property 165 changed, so Flags is 0x20; 0x20 & 0x64
        // is nonzero and the refreshing group runs, while 0x20 & 0x46 and 0x20 & 0x54 are zero, so
        // the list and the empty state are left alone.
        if ((Flags & 0x76L) != 0) {
            // Refreshing depends on full invalidation, a new view model or property 165. With no
            // view model it stays false and the progress bar is hidden.
            if ((Flags & 0x64L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = ViewModel.isRefreshing();
                }
                if ((Flags & 0x64L) != 0) {
                    if (viewModelIsRefreshing) {
                        Flags |= 0x100L;
                    }
                    else {
                        Flags |= 0x80L;
                    }
                }

                // read viewModel.isRefreshing ? View.VISIBLE : View.GONE
                progressBarMDynamicVisibility = viewModelIsRefreshing ? View.VISIBLE : View.GONE;
            }
            // The adapter inputs depend on full invalidation, a new view model or a change in the
            // item list itself.
            if ((Flags & 0x46L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getItemBinding
                    ViewModelItemBinding = ViewModel.getItemBinding();
                    // read viewModel.getItems
                    ViewModelItems = ViewModel.getItems();
                }
                // Re-observes whichever list is current, so a replaced list takes over the
                // observer; a null list leaves slot 1 unobserved.
                updateRegistration(1, ViewModelItems);
            }
            // Empty state depends on full invalidation, a new view model or property 161. With no
            // view model isEmpty stays false, which shows the list and hides the placeholder.
            if ((Flags & 0x54L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = ViewModel.isEmpty();
                }
                if ((Flags & 0x54L) != 0) {
                    if (viewModelIsEmpty) {
                        Flags |= 0x400L;
                        Flags |= 0x1000L;
                    }
                    else {
                        Flags |= 0x200L;
                        Flags |= 0x800L;
                    }
                }

                // read viewModel.isEmpty ? View.VISIBLE : View.GONE
                emptyContainerMDynamicVisibility = viewModelIsEmpty ? View.VISIBLE : View.GONE;
                // read viewModel.isEmpty ? View.GONE : View.VISIBLE
                recyclerViewMDynamicVisibility = viewModelIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // One-time setup that runs only on full invalidation: listeners, the placeholder button's
        // text and icon, and the styled empty-state title.
        if ((Flags & 0x40L) != 0) {
            this.addButton.setOnClickListener(clickListener);
            toolbarBinding.setOnClick(placeholderAction);
            toolbarBinding.setText(getRoot().getResources().getString(R.string.groups_list__placeholder_button__highlightable));
            toolbarBinding.setDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_newchat));
            TextViewBindings.setFormattedText(emptyText, emptyText.getResources().getString(R.string.groups_list__placeholder_title__highlightable), (Integer) null, (Float) null, "roboto_bold");
        }
        if ((Flags & 0x54L) != 0) {
            // The add button follows the list's visibility, so it disappears while the empty
            // placeholder, which has its own create action, is shown.
            this.addButton.setVisibility(recyclerViewMDynamicVisibility);
            this.emptyContainer.setVisibility(emptyContainerMDynamicVisibility);
            this.recyclerView.setVisibility(recyclerViewMDynamicVisibility);
        }
        if ((Flags & 0x64L) != 0) {
            this.progressBar.setVisibility(progressBarMDynamicVisibility);
        }
        if ((Flags & 0x46L) != 0) {
            // Null adapter, item ids, view-holder factory and differ config are passed, so only
            // the item binding and the list come from the view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ViewModelItemBinding, ViewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        // Runs the included row's pending bindings in this same pass, after its text, icon and
        // click action were set above.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Both the placeholder action and the add button end in onCreateGroupClicked. If no presenter
     * is set, the tap does nothing.
     */
    @Override
    public final void onIndexedRun(int sourceId) {
            // localize variables for thread safety
            ChatGroupListView.ChatGroupListViewListener presenter2 = this.mPresenter;
            // presenter!= null
            boolean presenter2JavaLangObjectNull = false;



            presenter2JavaLangObjectNull = (presenter2) != (null);
            if (presenter2JavaLangObjectNull) {




                presenter2.onCreateGroupClicked();
            }
    }

    /**
     * Reads the field once into a local so the null check and the call both see the same
     * presenter.
     */
    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            // presenter
            ChatGroupListView.ChatGroupListViewListener presenter = this.mPresenter;
            // presenter!= null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                presenter.onCreateGroupClicked();
            }
    }
}
