/*
 * Drives the sticker preview sheet from a StickersPreviewViewModel and routes its two buttons to a
 * PreviewView. setViewModel and setPresenter store the object, set a dirty bit and request a
 * rebind. LiveData and list changes arrive in onFieldChange, which sets the matching bit.
 * executeBindings snapshots and clears the flags under the lock, re-reads only the inputs whose
 * bits are set, re-registers their observers and updates the matching views, then runs the
 * included line binding. Button clicks return through onIndexedClick, which reads the presenter at
 * click time.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.contract.Sticker;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.stickers.preview.PreviewView;
import com.evnevik.mvp.v2.stickers.preview.StickersPreviewViewModel;
import com.evnevik.util.animation.RecyclerViewKt;

/**
 * Binds the sticker preview sheet. Dirty bits: 0x1 isLoading, 0x2 count, 0x4 stickers, 0x8
 * isSelected, 0x10 title, 0x20 presenter, 0x40 viewModel, 0x80 full rebind. Bits from 0x100 up are
 * set only inside executeBindings() to record which branch was taken.
 */
public class StickerPreviewBindingImpl extends StickerPreviewBinding implements IndexedClickListener.ClickCallback {

    /**
     * The view at index 3, the progress container, hosts one included layout, and its binding is
     * stored at index 9 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
            3,
            new String[] {"widget_horizontal_line"},
            new int[] {9},
            new int[] {R.layout.widget_horizontal_line});
        // The bottom sheet carries no expressions; it is found by id at index 10 and so gets no
        // setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 10);
    }
    /**
     * Starts with every bit set until the constructor's call to invalidateAll() narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    private final LinearLayout installContainer;
    private final LinearLayout installation_preview_container;
    private final LinearLayout progressContainer;
    private final HorizontalLineBinding included;
    private final TextView mtitleText;
    private final TextView mcountText;
    private final RecyclerView mstickersList;
    private final Button mboundView7;
    private final Button mboundView8;
    /**
     * The retry and close listeners are created once with source ids 1 and 2, which onIndexedClick
     * switches on.
     */
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback43;

    public StickerPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: indexes 0 to 8 are tagged views, 9 is the included binding and 10 is the
        // bottom sheet.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StickerPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching registration ids 0 to 4 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[10]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.installContainer = (LinearLayout) bindings[1];
        this.installContainer.setTag(null);
        this.installation_preview_container = (LinearLayout) bindings[2];
        this.installation_preview_container.setTag(null);
        this.progressContainer = (LinearLayout) bindings[3];
        this.progressContainer.setTag(null);
        this.included = (HorizontalLineBinding) bindings[9];
        // Attaches the included binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.included);
        this.mtitleText = (TextView) bindings[4];
        this.mtitleText.setTag(null);
        this.mcountText = (TextView) bindings[5];
        this.mcountText.setTag(null);
        this.mstickersList = (RecyclerView) bindings[6];
        this.mstickersList.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        mCallback42 = new IndexedClickListener(this, 1);
        mCallback43 = new IndexedClickListener(this, 2);
        // Leaves only the full-rebind bit, so the first executeBindings fills every view and
        // attaches the button listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Forwarded so the included line binding is also rebound in full.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        // 2: presenter
        if (2 == variableId) {
            setPresenter((PreviewView) variable);
        }
        // 83: viewModel
        else if (83 == variableId) {
            setViewModel((StickersPreviewViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(PreviewView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings tests the value inputs with the 0xdf mask, which excludes 0x20, so a
            // presenter change alone re-reads nothing; the presenter is only used when a button is
            // clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(StickersPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every value mask in executeBindings includes 0x40, so a new view model re-reads and
            // re-registers all of its fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations here and in the included binding only deliver updates once a
        // lifecycle owner is set, so both receive it.
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the ids passed to updateLiveDataRegistration and
        // updateRegistration in executeBindings; a true result makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((DefaultValueLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCount((DefaultValueLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeStickers((androidx.databinding.ObservableList<Sticker>) object, fieldId);
            case 3 :
                return onChangeIsSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeTitle((DefaultValueLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(DefaultValueLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the flags unchanged.
        // The other four handlers follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(DefaultValueLiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickers(androidx.databinding.ObservableList<Sticker> ViewModelStickers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSelected(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(DefaultValueLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PreviewView presenter = mPresenter;
        StickersPreviewViewModel viewModel = mViewModel;
        boolean loading;
        int previewVisibility;
        int spanCount;
        String countText;
        androidx.lifecycle.MutableLiveData<Boolean> selectedData;
        Boolean selectedValue;
        int progressVisibility;
        String title;
        androidx.databinding.ObservableList stickers;
        me.tatarka.bindingcollectionadapter2.ItemBinding stickersConfiguration;
        boolean selected;
        // With none of these input bits set, every local falls back to the defaults in the else
        // branch.
        if ((0xdfL & dirtyFlags) != 0L) {
            // 0xc9 covers loading, selection, view model and full rebind, because the install
            // container below needs the loading value whenever any of them changes.
            long loadingFlags = dirtyFlags & 0xc9L;
            if (loadingFlags != 0L) {
                DefaultValueLiveData<Boolean> loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.isLoading();
                } else {
                    loadingData = null;
                }
                // Registers the LiveData under local field 0; passing null clears any earlier
                // registration.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a missing value into false.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // The preview container is VISIBLE while loading and GONE otherwise. If only the
                // selection bit is dirty, the value stays 0 and is not applied, because the write
                // below tests 0xc1.
                previewVisibility = (dirtyFlags & 0xc1L) != 0L ? loading ? 0 : 8 : 0;
            } else {
                previewVisibility = 0;
                loading = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                if (viewModel != null) {
                    stickersConfiguration = viewModel.getStickersConfiguration();
                    stickers = viewModel.getStickers();
                } else {
                    stickers = null;
                    stickersConfiguration = null;
                }
                // The sticker list is an ObservableList, so it uses the plain registration under
                // local field 2.
                updateRegistration(2, stickers);
            } else {
                stickers = null;
                stickersConfiguration = null;
            }
            // Span count is read only on a full rebind or a new view model; with a null view
            // model, 0 is passed on.
            spanCount = (dirtyFlags & 0xc0L) != 0L && viewModel != null ? viewModel.getSpanCount() : 0;
            if ((dirtyFlags & 0xc2L) != 0L) {
                DefaultValueLiveData<Integer> countData;
                if (viewModel != null) {
                    countData = viewModel.getCount();
                } else {
                    countData = null;
                }
                updateLiveDataRegistration(1, countData);
                Integer count;
                if (countData != null) {
                    count = countData.getValue();
                } else {
                    count = null;
                }
                mcountText.getResources()
                        .getQuantityString(R.plurals.stickers__install_sticker_preview_count_label, ViewDataBinding.safeUnbox(count),
                        ViewDataBinding.safeUnbox(count));
                // The count chooses the plural form and is also its format argument. A null count
                // unboxes to 0, so quantity 0 is used for both.
                countText = mcountText.getResources()
                        .getQuantityString(R.plurals.stickers__install_sticker_preview_count_label, ViewDataBinding.safeUnbox(count),
                        ViewDataBinding.safeUnbox(count));
            } else {
                countText = null;
            }
            long selectedFlags = dirtyFlags & 0xc8L;
            if (selectedFlags != 0L) {
                if (viewModel != null) {
                    selectedData = viewModel.isSelected();
                } else {
                    selectedData = null;
                }
                updateLiveDataRegistration(3, selectedData);
                if (selectedData != null) {
                    selectedValue = selectedData.getValue();
                } else {
                    selectedValue = null;
                }
                selected = ViewDataBinding.safeUnbox(selectedValue);
                if (selectedFlags != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The progress container is VISIBLE only while selected.
                progressVisibility = selected ? 0 : 8;
            } else {
                selectedData = null;
                progressVisibility = 0;
                selectedValue = null;
                selected = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                DefaultValueLiveData<String> titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }
                // Title LiveData sits under field 4; a null view model or value leaves the text
                // view with null text.
                updateLiveDataRegistration(4, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            countText = null;
            selectedData = null;
            previewVisibility = 0;
            title = null;
            loading = false;
            spanCount = 0;
            progressVisibility = 0;
            selectedValue = null;
            selected = false;
            stickersConfiguration = null;
            stickers = null;
        }
        // When not loading, the selection state is needed for the install container as well.
        if ((dirtyFlags & 0x100L) != 0L) {
            // 0x100 is set above only when the loading block ran with loading false. The selection
            // is then re-read even if its own bit was clean. Otherwise, with only 0x1 dirty,
            // selected would keep its default false. Example: isLoading turns false while
            // isSelected holds true; the re-read gives true, so the install container stays
            // VISIBLE.
            if (viewModel != null) {
                selectedData = viewModel.isSelected();
            }
            updateLiveDataRegistration(3, selectedData);
            // With no LiveData available, the earlier selectedValue is used, which is null unless
            // it was read above and so unboxes to false.
            selected = ViewDataBinding.safeUnbox(selectedData != null ? selectedData.getValue() : selectedValue);
            if ((dirtyFlags & 0xc8L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        long installFlags = dirtyFlags & 0xc9L;
        int installVisibility;
        if (installFlags != 0L) {
            // The install container is GONE only when neither loading nor selected. Example:
            // loading true with selected false still gives VISIBLE.
            if (loading) {
                selected = true;
            }
            if (installFlags != 0L) {
                if (selected) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            installVisibility = selected ? 0 : 8;
        } else {
            installVisibility = 0;
        }
        // Each view is written only when a bit in its own mask is set, so unchanged inputs leave
        // their views alone.
        if ((dirtyFlags & 0xc9L) != 0L) {
            this.installContainer.setVisibility(installVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.installation_preview_container.setVisibility(previewVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.progressContainer.setVisibility(progressVisibility);
        }
        if ((0xd0L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtitleText, title);
        }
        if ((0xc2L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mcountText, countText);
        }
        if ((0xc0L & dirtyFlags) != 0L) {
            RecyclerViewKt.setSpanCount(this.mstickersList, spanCount);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // List and item configuration are rebound together; both are null when the view model
            // is null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mstickersList, stickersConfiguration, stickers, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null,
                    (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.mboundView7.setOnClickListener(mCallback42);
            this.mboundView8.setOnClickListener(mCallback43);
        }
        // Runs the included line binding's pending work after this binding's own views are set.
        executeBindingsOn(included);
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                PreviewView presenter = mPresenter;
                if (presenter != null) {
                    presenter.onRetryRequested();
                }
                break;
            }
            case 2: {
                PreviewView presenter = mPresenter;
                if (presenter != null) {
                    presenter.onCloseRequested();
                }
                break;
            }
            default:
                break;
        }
    }
}
