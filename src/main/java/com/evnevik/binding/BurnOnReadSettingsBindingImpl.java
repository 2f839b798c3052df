/*
 * Binds the burn-on-read settings screen. Three switch rows take their state from LiveData in a
 * BurnOnReadSettingsViewModel, a summary line comes from a BurnOnReadViewModel, and a clickable
 * row calls an ItemChosenListener. Each LiveData is registered under a local field id from 0 to 7.
 * A change to it sets one bit in mDirtyFlags, and executeBindings maps that bit to the single
 * switch property or text it affects. Toggling a switch comes back through an
 * IndexedBooleanListener into onIndexedBooleans, which passes the toggle to the ToggleListener.
 * LiveData updates reach this binding only after a lifecycle owner has been set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evnevik.callback.IndexedBooleanListener;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.chat.burnonread.settings.viewmodel.BurnOnReadSettingsViewModel;
import com.evnevik.mvp.widgets.ConnectionChangeListener;
import com.tungsten.app.R;

public class BurnOnReadSettingsBindingImpl extends BurnOnReadSettingsBinding implements IndexedClickListener.ClickCallback, IndexedBooleanListener.BooleanCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight views are tracked. Index 0 is the root, 1 the switch container holding the three
        // included switch rows at 5, 6 and 7, 2 the click row, 3 the summary text, and 4 the
        // toolbar included under the root.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"switch_with_progress_and_label", "switch_with_progress_and_label", "switch_with_progress_and_label"},
                new int[]{5, 6, 7},
                new int[]{R.layout.switch_with_progress_and_label, R.layout.switch_with_progress_and_label, R.layout.switch_with_progress_and_label});
        sIncludes.setIncludes(0,
                new String[]{"toolbar_transparent_back_button_only"},
                new int[]{4},
                new int[]{R.layout.toolbar_transparent_back_button_only});
        // No view is looked up by id.
        sViewsWithIds = null;
    }

    private final LinearLayout switchesContainer;
    private final SwitchItemBindingBase copyAndShareSwitch;
    private final SwitchItemBindingBase shareImagesVideosSwitch;
    private final SwitchItemBindingBase shareFilesSwitch;
    private final LinearLayout clickContainer;
    /**
     * Attached to clickContainer and created with index 1.
     */
    private final View.OnClickListener mCallback5;
    private final TextView summaryText;
    /**
     * Each switch row gets its own listener, with index 2, 3 or 4, as that row's presenter, so
     * toggling the row reaches onIndexedBooleans with that index.
     */
    private final ConnectionChangeListener copyAndShareListener;
    private final ConnectionChangeListener shareImagesVideosListener;
    private final ConnectionChangeListener shareFilesListener;
    /**
     * Bits 0x1 to 0x80 stand one for each local field id from 0 to 7. Then 0x100 marks the model,
     * 0x200 the callback, 0x400 the summary, 0x800 the presenter and 0x1000 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public BurnOnReadSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BurnOnReadSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 local fields match ids 0 to 7 handled in onFieldChange.
        super(bindingComponent, root, 8
                // settingsRoot
                , (LinearLayout) bindings[0]
                // toolbar
                , (ToolbarBinding2) bindings[4]);
        this.settingsRoot.setTag(null);
        this.switchesContainer = (LinearLayout) bindings[1];
        this.switchesContainer.setTag(null);
        this.copyAndShareSwitch = (SwitchItemBindingBase) bindings[5];
        setContainedBinding(this.copyAndShareSwitch);
        this.shareImagesVideosSwitch = (SwitchItemBindingBase) bindings[6];
        setContainedBinding(this.shareImagesVideosSwitch);
        this.shareFilesSwitch = (SwitchItemBindingBase) bindings[7];
        setContainedBinding(this.shareFilesSwitch);
        this.clickContainer = (LinearLayout) bindings[2];
        this.clickContainer.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        setRootTag(root);
        this.mCallback5 = new IndexedClickListener(this, 1);
        this.shareFilesListener = new IndexedBooleanListener(this, 4);
        this.copyAndShareListener = new IndexedBooleanListener(this, 2);
        this.shareImagesVideosListener = new IndexedBooleanListener(this, 3);
        // Starting with a full rebind applies the labels, the listeners and all switch states on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x1000, so this bit alone selects
            // every branch.
            mDirtyFlags = 0x1000L;
        }
        toolbar.invalidateAll();
        copyAndShareSwitch.invalidateAll();
        shareImagesVideosSwitch.invalidateAll();
        shareFilesSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (copyAndShareSwitch.hasPendingBindings()) {
            return true;
        }
        if (shareImagesVideosSwitch.hasPendingBindings()) {
            return true;
        }
        if (shareFilesSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2, 178, 50 and 83 select the model, callback, summary and presenter. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setModel((BurnOnReadSettingsView.ToggleListener) variable);
        } else if (178 == variableId) {
            setCallback((BurnOnReadNavigator.ItemChosenListener) variable);
        } else if (50 == variableId) {
            setSummary((BurnOnReadViewModel) variable);
        } else if (83 == variableId) {
            setPresenter((BurnOnReadSettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(BurnOnReadSettingsView.ToggleListener Model) {
        // The model is only stored and flagged. No mask includes 0x100, and onIndexedBooleans
        // reads mModel when a switch changes.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCallback(BurnOnReadNavigator.ItemChosenListener Callback) {
        // The callback is read at click time in onIndexedClick, so bit 0x200 drives no view
        // update.
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    public void setSummary(BurnOnReadViewModel Summary) {
        // Bit 0x400 makes the next pass read burningTimeShortName again and point local field 1 at
        // the new summary's LiveData.
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setPresenter(BurnOnReadSettingsViewModel Presenter) {
        // Every switch mask includes 0x800, so a new presenter causes all six switch LiveData
        // values to be read and registered again.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding and to each of the four included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        copyAndShareSwitch.setLifecycleOwner(lifecycleOwner);
        shareImagesVideosSwitch.setLifecycleOwner(lifecycleOwner);
        shareFilesSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 and 7 are the LiveData registrations made in executeBindings, and id 6 is
        // handled as the toolbar. Each handler sets its bit only for fieldId 0 and returns false
        // for any other id.
        switch (localFieldId) {
            case 0:
                return onChangeCopyAndShareEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSummaryText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeShareImagesVideosEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeShareFilesEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeShareImagesEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeSharingEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeToolbar((ToolbarBinding2) object, fieldId);
            case 7:
                return onChangeOptionsEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 causes copyAndShareMessagesLoading to be read again into copyAndShareSwitch's
     * loading state.
     */
    private boolean onChangeCopyAndShareEnabled(MutableLiveData<Boolean> CopyAndShareEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 causes the summary's burningTimeShortName to be read again into summaryText.
     */
    private boolean onChangeSummaryText(MutableLiveData<String> SummaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 causes copyAndShareMessagesAllowed to be read again into copyAndShareSwitch's
     * checked state.
     */
    private boolean onChangeShareImagesVideosEnabled(MutableLiveData<Boolean> ShareImagesVideosEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 causes shareImagesVideosAllowed to be read again into shareImagesVideosSwitch's
     * checked state.
     */
    private boolean onChangeShareFilesEnabled(MutableLiveData<Boolean> ShareFilesEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 causes shareFilesAllowed to be read again into shareFilesSwitch's checked state.
     */
    private boolean onChangeShareImagesEnabled(MutableLiveData<Boolean> ShareImagesEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 causes shareImagesVideosLoading to be read again into shareImagesVideosSwitch's
     * loading state.
     */
    private boolean onChangeSharingEnabled(MutableLiveData<Boolean> SharingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The toolbar's own bindings run at the end of every executeBindings pass.
     */
    private boolean onChangeToolbar(ToolbarBinding2 Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 causes shareFilesLoading to be read again into shareFilesSwitch's loading state.
     */
    private boolean onChangeOptionsEnabled(MutableLiveData<Boolean> OptionsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BurnOnReadSettingsView.ToggleListener Model = mModel;
        BurnOnReadNavigator.ItemChosenListener Callback = mCallback;
        BurnOnReadViewModel Summary = mSummary;
        BurnOnReadSettingsViewModel presenter = mPresenter;
        // 0x1402 covers a full rebind, a new summary, or a change to its LiveData (0x2).
        long summaryDirtyFlags = dirtyFlags & 0x1402L;
        String summaryTextValue;
        boolean summaryTextIsEmpty;
        if (summaryDirtyFlags != 0) {
            MutableLiveData<String> summaryTextLiveData;
            if (Summary != null) {
                // read Summary.burningTimeShortName
                summaryTextLiveData = Summary.getBurningTimeShortName();
            } else {
                summaryTextLiveData = null;
            }
            // Local field 1 is pointed at the current LiveData so that later changes to it set bit
            // 0x2. When no summary is set, the LiveData is null.
            updateLiveDataRegistration(1, summaryTextLiveData);
            if (summaryTextLiveData != null) {
                summaryTextValue = summaryTextLiveData.getValue();
            } else {
                summaryTextValue = null;
            }
            // A null value counts as not empty, so it is passed on as null instead of being
            // replaced by the off string. A non-empty value such as "X" is shown unchanged.
            if (summaryTextValue != null) {
                summaryTextIsEmpty = summaryTextValue.isEmpty();
            } else {
                summaryTextIsEmpty = false;
            }
            if (summaryDirtyFlags != 0) {
                if (summaryTextIsEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            summaryTextValue = null;
            summaryTextIsEmpty = false;
        }
        boolean burnOnReadEnabled;
        boolean readReceiptsEnabled;
        boolean screenshotGuardEnabled;
        boolean previewEnabled;
        boolean burnTimerEnabled;
        boolean typingIndicatorEnabled;
        // 0x18bd joins the full-rebind bit, the presenter bit and the six switch LiveData bits.
        // Each inner block reads its one LiveData only when its own bit, 0x800 or 0x1000 is set.
        if ((dirtyFlags & 0x18bdL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                MutableLiveData<Boolean> presenterBurnOnReadEnabled;
                if (presenter != null) {
                    // read presenter.copyAndShareMessagesLoading
                    presenterBurnOnReadEnabled = presenter.getCopyAndShareMessagesLoading();
                } else {
                    presenterBurnOnReadEnabled = null;
                }
                updateLiveDataRegistration(0, presenterBurnOnReadEnabled);
                // safeUnbox turns a missing LiveData or a null value into false. For example, with
                // no presenter the copy-and-share row shows loading as false.
                burnOnReadEnabled = ViewDataBinding.safeUnbox(presenterBurnOnReadEnabled != null ? presenterBurnOnReadEnabled.getValue() : null);
            } else {
                burnOnReadEnabled = false;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                MutableLiveData<Boolean> presenterReadReceiptsEnabled;
                if (presenter != null) {
                    // read presenter.copyAndShareMessagesAllowed
                    presenterReadReceiptsEnabled = presenter.getCopyAndShareMessagesAllowed();
                } else {
                    presenterReadReceiptsEnabled = null;
                }
                updateLiveDataRegistration(2, presenterReadReceiptsEnabled);
                readReceiptsEnabled = ViewDataBinding.safeUnbox(presenterReadReceiptsEnabled != null ? presenterReadReceiptsEnabled.getValue() : null);
            } else {
                readReceiptsEnabled = false;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                MutableLiveData<Boolean> presenterScreenshotGuardEnabled;
                if (presenter != null) {
                    // read presenter.shareImagesVideosAllowed
                    presenterScreenshotGuardEnabled = presenter.getShareImagesVideosAllowed();
                } else {
                    presenterScreenshotGuardEnabled = null;
                }
                updateLiveDataRegistration(3, presenterScreenshotGuardEnabled);
                screenshotGuardEnabled = ViewDataBinding.safeUnbox(presenterScreenshotGuardEnabled != null ? presenterScreenshotGuardEnabled.getValue() : null);
            } else {
                screenshotGuardEnabled = false;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                MutableLiveData<Boolean> presenterPreviewEnabled;
                if (presenter != null) {
                    // read presenter.shareFilesAllowed
                    presenterPreviewEnabled = presenter.getShareFilesAllowed();
                } else {
                    presenterPreviewEnabled = null;
                }
                updateLiveDataRegistration(4, presenterPreviewEnabled);
                previewEnabled = ViewDataBinding.safeUnbox(presenterPreviewEnabled != null ? presenterPreviewEnabled.getValue() : null);
            } else {
                previewEnabled = false;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                MutableLiveData<Boolean> presenterBurnTimerEnabled;
                if (presenter != null) {
                    // read presenter.shareImagesVideosLoading
                    presenterBurnTimerEnabled = presenter.getShareImagesVideosLoading();
                } else {
                    presenterBurnTimerEnabled = null;
                }
                updateLiveDataRegistration(5, presenterBurnTimerEnabled);
                burnTimerEnabled = ViewDataBinding.safeUnbox(presenterBurnTimerEnabled != null ? presenterBurnTimerEnabled.getValue() : null);
            } else {
                burnTimerEnabled = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                MutableLiveData<Boolean> presenterTypingIndicatorEnabled;
                if (presenter != null) {
                    // read presenter.shareFilesLoading
                    presenterTypingIndicatorEnabled = presenter.getShareFilesLoading();
                } else {
                    presenterTypingIndicatorEnabled = null;
                }
                updateLiveDataRegistration(7, presenterTypingIndicatorEnabled);
                typingIndicatorEnabled = ViewDataBinding.safeUnbox(presenterTypingIndicatorEnabled != null ? presenterTypingIndicatorEnabled.getValue() : null);
            } else {
                typingIndicatorEnabled = false;
            }
        } else {
            typingIndicatorEnabled = false;
            previewEnabled = false;
            burnTimerEnabled = false;
            burnOnReadEnabled = false;
            screenshotGuardEnabled = false;
            readReceiptsEnabled = false;
        }
        // This is the same mask as summaryDirtyFlags. When it is clear, summaryTextToShow stays
        // null and summaryText is left untouched.
        long summaryTextDirtyFlags = dirtyFlags & 0x1402L;
        // An empty burning time name is shown as "off"
        String summaryTextToShow = summaryTextDirtyFlags != 0
                ? summaryTextIsEmpty ? summaryText.getResources().getString(R.string.generic__off) : summaryTextValue
                : null;
        // Each switch property is written only when its own bit, the presenter bit or the
        // full-rebind bit is set, so a single LiveData change updates one view property.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.copyAndShareSwitch.setLoading(burnOnReadEnabled);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The labels, the row listeners and the click listener depend on no variable, so they
            // are set only on a full rebind.
            this.copyAndShareSwitch.setLabel(getRoot().getResources().getString(R.string.burn_on_read_settings__copy_and_share_messages__option));
            // Toggles arrive at onIndexedBooleans: index 2 calls onCopyAndShareMessagesChanged, 3 calls
            // onShareImagesVideosChanged and 4 calls onShareFilesChanged.
            this.copyAndShareSwitch.setPresenter(this.copyAndShareListener);
            this.shareImagesVideosSwitch.setLabel(getRoot().getResources().getString(R.string.burn_on_read_settings__share_images_videos__option));
            this.shareImagesVideosSwitch.setPresenter(shareImagesVideosListener);
            this.shareFilesSwitch.setLabel(getRoot().getResources().getString(R.string.burn_on_read_settings__share_files__option));
            this.shareFilesSwitch.setPresenter(shareFilesListener);
            this.clickContainer.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.copyAndShareSwitch.setChecked(readReceiptsEnabled);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.shareImagesVideosSwitch.setLoading(burnTimerEnabled);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.shareImagesVideosSwitch.setChecked(screenshotGuardEnabled);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.shareFilesSwitch.setLoading(typingIndicatorEnabled);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.shareFilesSwitch.setChecked(previewEnabled);
        }
        if (summaryTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.summaryText, summaryTextToShow);
        }
        // The four included bindings run after this layout's own views on every pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(copyAndShareSwitch);
        executeBindingsOn(shareImagesVideosSwitch);
        executeBindingsOn(shareFilesSwitch);
    }

    @Override
    public final void onIndexedClick(int index, View viewCallback5) {
        // The index is ignored because clickContainer is the only view using this callback. A
        // click with no callback set is dropped.
        BurnOnReadNavigator.ItemChosenListener Callback = mCallback;
        boolean CallbackJavaLangObjectNull = false;



        CallbackJavaLangObjectNull = (Callback) != (null);
        if (CallbackJavaLangObjectNull) {




            Callback.onClick();
        }
    }

    @Override
    public final void onIndexedBooleans(int index, boolean checked, boolean byUser) {
        // Each case reads mModel at toggle time and does nothing when it is null, passing checked
        // and byUser through unchanged. Indices other than 2, 3 and 4 fall through without effect.
        switch (index) {
            case 2:
            {
                BurnOnReadSettingsView.ToggleListener model = mModel;
                // Model != null
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.onCopyAndShareMessagesChanged(checked, byUser);
                }
                break;
            }
            case 3:
            {
                BurnOnReadSettingsView.ToggleListener model = mModel;
                // Model != null
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.onShareImagesVideosChanged(checked, byUser);
                }
                break;
            }
            case 4:
            {
                BurnOnReadSettingsView.ToggleListener model = mModel;
                // Model != null
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.onShareFilesChanged(checked, byUser);
                }
                break;
            }
        }
    }
}
