/*
 * Binds a StickerPickerViewModel to the sticker picker. It hands two observable lists and their
 * item bindings to the two RecyclerViews as adapters, switches the progress bar and the loading
 * layout on a has-packs flag, and sets categoryList's span count from a value the view model
 * supplies. The view model is observed in local slot 2 and each list in its own slot, so a new
 * list instance and a content change of a registered list both set a dirty bit. executeBindings
 * rereads only the properties whose masks match, re-registers the lists, and updates the affected
 * views. Bits: 0x1 the list in slot 0, 0x2 the list in slot 1, 0x4 the view model, 0x8 the field
 * reported as 194, 0x10 full invalidation.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StickerPickerBindingImpl extends StickerPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located by id; all five bound views are found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Every bit is set until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    @NonNull
    private final android.widget.LinearLayout loadingLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public StickerPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StickerPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, for the two lists and the view model; array slots 2 and 3
        // become stickerList and categoryList.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.loadingLayout = (android.widget.LinearLayout) bindings[1];
        this.loadingLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.stickerList.setTag(null);
        this.categoryList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used later (0x16, 0x15, 0x1c and 0x14), so a full pass
                // rereads every property.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (83 == variableId) {
            setViewModel((com.evnevik.mvp.chat.view.contract.StickerPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evnevik.mvp.chat.view.contract.StickerPickerViewModel ViewModel) {
        // Observes the view model in slot 2, dropping the previous one; a null view model ends the
        // observation.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every property mask, so a new view model rereads both lists, the flag and
            // the span value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 and 1 hold the lists registered in
        // executeBindings, and 2 holds the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeStickerList((androidx.databinding.ObservableList<com.evnevik.mvp.chat.view.contract.StickerListItem>) object, fieldId);
            case 1 :
                return onChangeCategoryList((androidx.databinding.ObservableList<com.evnevik.mvp.chat.view.contract.StickerPack>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.evnevik.mvp.chat.view.contract.StickerPickerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStickerList(androidx.databinding.ObservableList<com.evnevik.mvp.chat.view.contract.StickerListItem> StickerList, int fieldId) {
        // For an observable list, the library reports any content change with field id 0, so this
        // fires on insertions, removals and moves alike.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is in mask 0x15, which rebuilds the categoryList adapter.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryList(androidx.databinding.ObservableList<com.evnevik.mvp.chat.view.contract.StickerPack> CategoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in mask 0x16, which rebuilds the stickerList adapter.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evnevik.mvp.chat.view.contract.StickerPickerViewModel ViewModel, int fieldId) {
        // Field 0 repeats the new-view-model path (0x4). Field 194 sets 0x8, which only mask 0x1c
        // tests, so just the progress bar and the loading layout are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingLayoutVisibility = 0;
        int progressBarVisibility = 0;
        com.evnevik.mvp.chat.view.contract.StickerPickerViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.evnevik.mvp.chat.view.contract.StickerPack> stickerListItemBinding = null;
        androidx.databinding.ObservableList stickerList = null;
        androidx.databinding.ObservableList categoryList = null;
        boolean viewModelHasStickerPacks = false;
        int numColumns = 0;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.evnevik.mvp.chat.view.contract.StickerListItem> categoryListItemBinding = null;

        // 0x1f is the union of all five input bits, so any set input bit enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stickerList
                        stickerList = viewModel.getStickerPacks();
                        // read viewModel.itemBinding
                        stickerListItemBinding = viewModel.getStickerPackItemBinding();
                    }
                    // Re-registers slot 1 with the list just read, moving observation to a new
                    // instance or dropping it when the list is null; that list's content changes
                    // then set 0x2.
                    updateRegistration(1, stickerList);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryList
                        categoryList = viewModel.getItems();
                        // read viewModel.categoryItemBinding
                        categoryListItemBinding = viewModel.getItemBinding();
                    }
                    // Same for slot 0: content changes of this list set 0x1 and refresh the
                    // categoryList adapter.
                    updateRegistration(0, categoryList);
            }

            // For example, hasStickerPacks true sets the progress bar to GONE and the loading
            // layout to VISIBLE; false, which includes a null view model, does the reverse.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasStickerPacks
                        viewModelHasStickerPacks = viewModel.hasStickerPacks();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelHasStickerPacks) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModelHasStickerPacks ? View.GONE : View.VISIBLE
                    progressBarVisibility = ((viewModelHasStickerPacks) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModelHasStickerPacks ? View.VISIBLE : View.GONE
                    loadingLayoutVisibility = ((viewModelHasStickerPacks) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x14 rereads only on a new view model or an invalidation, so a list content
            // change alone leaves the span count alone.
            if ((dirtyFlags & 0x14L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedIndex
                            numColumns = viewModel.getSelectedIndex();
                        }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loadingLayout.setVisibility(loadingLayoutVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Binds the list from getStickerPacks with the item binding from
            // getStickerPackItemBinding. The trailing nulls supply no custom adapter, item ids,
            // view holder factory or diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.stickerList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(stickerListItemBinding), stickerList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With a null view model, numColumns stays 0.
            com.evnevik.util.animation.RecyclerViewKt.setSpanCount(this.categoryList, numColumns);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Binds the list from getItems with the item binding from getItemBinding, again with
            // no custom adapter options.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.categoryList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(categoryListItemBinding), categoryList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
}
