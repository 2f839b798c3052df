/*
 * Binds the chat list screen: an observable view model supplies a merged item list, an item
 * binder, a refreshing state and an empty state. A presenter receives pull-to-refresh and
 * floating-button events. Setters and observed changes only set bits in dirtyFlags and request a
 * rebind; executeBindings takes those bits and updates just the affected views. The view model and
 * its merged list are observed through local field ids 1 and 0. There are no included layouts, and
 * every mapped view is found through its binding tag.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.callback.IndexedRefreshListener;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.avatar.model.ChatListItemBinder;
import com.evnevik.mvp.avatar.model.ChatListViewModel;
import com.evnevik.util.animation.TextViewBindings;

/**
 * Implements the click and refresh callback interfaces so the listeners built in the constructor
 * can reach the presenter through this binding.
 */
public class ViewChatListBindingImpl extends ViewChatListBinding implements IndexedClickListener.ClickCallback, IndexedRefreshListener.RefreshCallback {

    /**
     * Both are null: the layout has no includes and no views looked up by id, so mapBindings finds
     * all six views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout contentContainer;
    private final TextView placeholderTitle;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener clickListener;
    /**
     * Pending-update bits: 0x1 merged list, 0x2 view model, 0x4 presenter, 0x8 and 0x10 view-model
     * properties 202 and 98, 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;


    public ViewChatListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private ViewChatListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        // Mapped indices: 0 root coordinator, 1 refresh layout, 2 list, 3 placeholder container, 4
        // placeholder title, 5 floating button. Two local fields are observed: the list and the
        // view model.
        super(bindingComponent, view, 2, (SwipeRefreshLayout) object[1], (CoordinatorLayout) object[0], (FloatingActionButton) object[5], (RecyclerView) object[2]);
        refreshLayout.setTag(null);
        coordinatorLayout.setTag(null);
        fab.setTag(null);
        contentContainer = (LinearLayout) object[3];
        contentContainer.setTag(null);
        placeholderTitle = (TextView) object[4];
        placeholderTitle.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        // Source ids 2 and 1 are handed to the listeners; the callbacks here do not branch on
        // them.
        clickListener = new IndexedClickListener(this, 2);
        refreshListener = new IndexedRefreshListener(this, 1);
        // Makes the first pass install the listeners and the placeholder title.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask in executeBindings, so setting it alone refreshes every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding here, so only this binding's own flags count.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2 and 83 select the presenter and view model; any other id returns false.
        if (2 == variableId) {
            setPresenter((ConversationView.ListCallback) variable);
        }
        else if (83 == variableId) {
            setViewModel((ChatListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ConversationView.ListCallback Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // No mask in executeBindings includes 0x4, so the presenter changes no view; the
            // callbacks read it on each event.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChatListViewModel ViewModel) {
        // Moves the observer from the old view model to the new one, so its property changes call
        // onFieldChange with local id 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the merged list registered during binding, and 1 is the view model.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapter((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList) object, fieldId);
            case 1 :
                return onChangeViewModel((ChatListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdapter(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> Adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ChatListViewModel ViewModel, int fieldId) {
        // Property 202 drives the refreshing bit and property 98 the empty-state bit; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long Flags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes that land mid-pass for the
            // following pass.
            Flags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        ConversationView.ListCallback Presenter = this.presenter;
        ChatListViewModel ViewModel = this.viewModel;

        boolean viewModelIsRefreshing = false;
        me.tatarka.bindingcollectionadapter2.OnItemBind<Object> ViewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList ViewModelAdapter = null;
        boolean viewModelIsEmpty = false;
        int contentContainerMDynamicVisibility = 0;
        ChatListItemBinder ViewModelItemBinder = null;

        // 0x3b unites the three groups below. Example: after property 98 fires, Flags is 0x10;
        // 0x10 & 0x32 is nonzero, so isEmpty is reread, while 0x10 & 0x23 and 0x10 & 0x2a are
        // zero, so the adapter and the spinner are left untouched.
        if ((Flags & 0x3bL) != 0) {


            // The adapter inputs depend on full invalidation, a new view model or a change in the
            // merged list. With no view model, all three stay null.
            if ((Flags & 0x23L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getItemBinding
                        ViewModelItemBinding = ViewModel.getItemBinding();
                        // read viewModel.getItemBinder
                        ViewModelItemBinder = ViewModel.getItemBinder();
                        // read viewModel.getAdapter
                        ViewModelAdapter = ViewModel.getAdapter();
                    }
                // Observes the list that is current now, so a view model that returns a new list
                // moves the observer to it.
                updateRegistration(0, ViewModelAdapter);
            }
            // With no view model, isEmpty stays false and the placeholder container is hidden.
            if ((Flags & 0x32L) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = ViewModel.isEmpty();
                    }
                if ((Flags & 0x32L) != 0) {
                    if (viewModelIsEmpty) {
                            Flags |= 0x80L;
                    }
                    else {
                            Flags |= 0x40L;
                    }
                }


                    // read viewModel.isEmpty ? View.VISIBLE : View.GONE
                    contentContainerMDynamicVisibility = viewModelIsEmpty ? View.VISIBLE : View.GONE;
            }
            // Refreshing depends on full invalidation, a new view model or property 202, and
            // defaults to false.
            if ((Flags & 0x2aL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = ViewModel.isRefreshing();
                    }
            }
        }
        // One-time setup that runs only on full invalidation: the refresh and click listeners and
        // the styled placeholder title.
        if ((Flags & 0x20L) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
            this.fab.setOnClickListener(clickListener);
            TextViewBindings.setFormattedText(placeholderTitle, placeholderTitle.getResources().getString(R.string.chat_list__placeholder_title__highlightable), (Integer) null, (Float) null, "roboto_bold");
        }
        if ((Flags & 0x2aL) != 0) {
            // Mirrors the view model's state, so the spinner stops once isRefreshing turns false,
            // and also after the view model is cleared.
            this.refreshLayout.setRefreshing(viewModelIsRefreshing);
        }
        if ((Flags & 0x32L) != 0) {
            // Only the placeholder container's visibility tracks isEmpty; the list keeps whatever
            // visibility it already has.
            this.contentContainer.setVisibility(contentContainerMDynamicVisibility);
        }
        if ((Flags & 0x23L) != 0) {
            // The view model's OnItemBind is wrapped into an ItemBinding, and its item binder is
            // passed in the adapter argument, so that object is the adapter the list uses.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ViewModelItemBinding), ViewModelAdapter, ViewModelItemBinder, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }

    /**
     * Floating-button taps go to onFabClick; nothing happens while no presenter is set.
     */
    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            // presenter
            ConversationView.ListCallback presenter = this.presenter;
            // presenter!= null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                presenter.onFabClick();
            }
    }

    /**
     * Pull-to-refresh calls onRefresh on the presenter read at that moment, and does nothing if
     * none is set. The spinner is not stopped here but through the view model's refreshing state.
     */
    @Override
    public final void onIndexedRefresh(int sourceId) {
            // localize variables for thread safety
            ConversationView.ListCallback presenter2 = this.presenter;
            // presenter!= null
            boolean presenter2JavaLangObjectNull = false;



            presenter2JavaLangObjectNull = (presenter2) != (null);
            if (presenter2JavaLangObjectNull) {




                presenter2.onRefresh();
            }
    }
}
