/*
 * Binds a device-details layout to two objects. A DeviceDetailsViewModel supplies eight LiveData
 * values that drive text, an icon and visibility. A DeviceDetailsView receives clicks on the title
 * and the remove button. Setters, LiveData change callbacks and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, re-reads only the values whose bits are set and pushes them into the views. An included
 * toolbar binding gets the same invalidation, pending-work checks, lifecycle owner and execution.
 */
package com.evnevik.binding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.v2.device.details.DeviceDetailsView;
import com.evnevik.mvp.v2.device.details.DeviceDetailsViewModel;
import com.evnevik.util.animation.ImageViewBindings;

/**
 * Also acts as the IndexedClickListener callback, so both click listeners route back into
 * onIndexedClick with their own index.
 */
public class DeviceDetailsBinding2 extends DeviceDetailsBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-work bits: 0x1 to 0x80 mark the observed LiveData slots 0 to 7, 0x100 the header
     * model, 0x200 the details model and 0x400 a full invalidation. It starts at -1 (all bits
     * set), and every later read or write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final FrameLayout deviceActivatedContainer;
    private final Button removeButton;
    private final LinearLayout deviceLastUsedContainer;
    private final ImageView deviceIcon;
    private final TextView deviceActivatedOn;
    private final TextView deviceLastUsedOn;
    private final TextView deviceTitle;
    /**
     * mCallback2 is built with index 1 and goes on deviceTitle; mCallback1 is built with index 2
     * and goes on removeButton. The index picks the branch in onIndexedClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final BaseSingleViewBinding includedToolbar;

    static {
        // Sixteen slots: 0 to 10 are views with bindings, 11 is the included toolbar, and 12 to 15
        // are the id-only views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The toolbar layout is included under the root (slot 0), and its binding object lands at
        // index 11 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"toolbar_transparent_back_button_only"}, new int[]{11}, new int[]{R.layout.toolbar_transparent_back_button_only});
        // These views have an id but no bound value; they are mapped to slots 12 to 15 so they can
        // still be handed to the base binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_activated_on_label, 12);
        sViewsWithIds.put(R.id.device_last_used_on_label, 13);
        sViewsWithIds.put(R.id.vertical_line, 14);
        sViewsWithIds.put(R.id.device_description_title, 15);
    }

    /**
     * Collects the layout's views into the 16-slot array and passes it to the private constructor.
     */
    public DeviceDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DeviceDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves eight local field slots, one for each LiveData handled in onFieldChange, and
        // passes the remaining views up to the base binding.
        super(bindingComponent, root, 8
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (View) bindings[14]
        );
        // Each captured view has its tag cleared once a field holds it.
        subtitleText.setTag(null);
        statusText.setTag(null);
        hintText.setTag(null);
        includedToolbar = (BaseSingleViewBinding) bindings[11];
        // Links the include to this binding as its container.
        setContainedBinding(includedToolbar);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        deviceActivatedContainer = (FrameLayout) bindings[1];
        deviceActivatedContainer.setTag(null);
        removeButton = (Button) bindings[10];
        removeButton.setTag(null);
        deviceLastUsedContainer = (LinearLayout) bindings[2];
        deviceLastUsedContainer.setTag(null);
        deviceIcon = (ImageView) bindings[3];
        deviceIcon.setTag(null);
        deviceActivatedOn = (TextView) bindings[6];
        deviceActivatedOn.setTag(null);
        deviceLastUsedOn = (TextView) bindings[7];
        deviceLastUsedOn.setTag(null);
        deviceTitle = (TextView) bindings[9];
        deviceTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mCallback2 = new IndexedClickListener(this, 1);
        mCallback1 = new IndexedClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view and attaches both
        // click listeners.
        invalidateAll();
    }

    /**
     * Sets only the 0x400 bit. Every value mask in executeBindings contains 0x400, so this alone
     * forces every value to be re-read, and 0x400 by itself gates attaching the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or if the included toolbar still has its own
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts variable id 2 (the header view) and id 83 (the details view model). Any other id
     * returns false and changes nothing; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHeaderViewModel((DeviceDetailsView) variable);
        } else if (83 == variableId) {
            setDeviceDetailsViewModel((DeviceDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the header model and sets 0x100. No mask in executeBindings tests that bit, because
     * this model is read only at click time in onIndexedClick.
     */
    @Override
    public void setHeaderViewModel(DeviceDetailsView headerViewModel) {
        this.deviceHeaderViewModel = headerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The 0x200 bit is in every value mask, so a new model makes the next pass re-read all eight
     * LiveData slots and register them against the new model.
     */
    @Override
    public void setDeviceDetailsViewModel(DeviceDetailsViewModel deviceDetailsViewModel) {
        this.deviceDetailsViewModel = deviceDetailsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the include's LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field slot to its change handler; slot n sets bit 1 << n, so slot 3 sets 0x8.
     * Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeDeviceName((MutableLiveData) object, fieldId);
            case 2:
                return onChangeIsActivated((MutableLiveData) object, fieldId);
            case 3:
                return onChangeIsRemovable((MutableLiveData) object, fieldId);
            case 4:
                return onChangeActivatedOn((MutableLiveData) object, fieldId);
            case 5:
                return onChangeLastUsedOn((MutableLiveData) object, fieldId);
            case 6:
                return onChangeDescription((MutableLiveData) object, fieldId);
            case 7:
                return onChangeIconRes((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the bit and returns true, which lets the base class schedule a rebind.
     * Any other field id is ignored. The seven handlers below follow the same pattern.
     */
    private boolean onChangeTitle(MutableLiveData<Spannable> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceName(MutableLiveData<String> DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsActivated(MutableLiveData<Boolean> IsActivated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRemovable(MutableLiveData<Boolean> IsRemovable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivatedOn(MutableLiveData<Integer> ActivatedOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastUsedOn(MutableLiveData<Integer> LastUsedOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(MutableLiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconRes(MutableLiveData<Integer> IconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each value is re-read only when its own slot bit, 0x200 (new model) or 0x400 (invalidation)
     * is set. For example, a change in slot 3 leaves 0x8, which matches only the 0x608 mask, so
     * only the remove button and subtitle visibility are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A change that arrives while
        // views are being written then sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailsView deviceHeaderViewModel = this.deviceHeaderViewModel;
        DeviceDetailsViewModel deviceDetailsViewModel = this.deviceDetailsViewModel;
        String deviceActivatedOnString = null;
        int deviceActivatedContainerVisibility = 0;
        int deviceLastUsedContainerVisibility = 0;
        int removeButtonVisibility = 0;
        Integer deviceIconRes = null;
        int statusTextRes = 0;
        String deviceLastUsedOnString = null;
        Spannable deviceTitleText = null;
        int hintTextRes = 0;
        int subtitleTextVisibility = 0;

        // 0x6ff is 0x400 | 0x200 | 0xff, meaning at least one value has to be recomputed.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Slot 0 carries the title Spannable, taken from getDescription().
            // updateLiveDataRegistration points slot 0 at this LiveData, or at nothing when it is
            // null, so observation follows the current model.
            if ((dirtyFlags & 0x601L) != 0) {
                MutableLiveData<Spannable> deviceDetailsViewModelTitle = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.title
                    deviceDetailsViewModelTitle = deviceDetailsViewModel.getDescription();
                }
                updateLiveDataRegistration(0, deviceDetailsViewModelTitle);

                if (deviceDetailsViewModelTitle != null) {
                    deviceTitleText = deviceDetailsViewModelTitle.getValue();
                }
            }
            // Slot 1 holds the activated-on string, taken from getCreatedDate().
            if ((dirtyFlags & 0x602L) != 0) {
                MutableLiveData<String> deviceDetailsViewModelDeviceName = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.deviceName
                    deviceDetailsViewModelDeviceName = deviceDetailsViewModel.getCreatedDate();
                }
                updateLiveDataRegistration(1, deviceDetailsViewModelDeviceName);

                if (deviceDetailsViewModelDeviceName != null) {
                    deviceActivatedOnString = deviceDetailsViewModelDeviceName.getValue();
                }
            }
            // Slot 2 reads getCurrentDevice(). safeUnbox turns a null LiveData or a null value
            // into false, so with no model the activated container is hidden and the last-used
            // container is shown.
            if ((dirtyFlags & 0x604L) != 0) {
                MutableLiveData<Boolean> deviceDetailsViewModelIsActivated = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.isActivated
                    deviceDetailsViewModelIsActivated = deviceDetailsViewModel.getCurrentDevice();
                }
                updateLiveDataRegistration(2, deviceDetailsViewModelIsActivated);

                boolean deviceActivatedJavaLangBooleanUnbox = ViewDataBinding.safeUnbox(deviceDetailsViewModelIsActivated != null ? deviceDetailsViewModelIsActivated.getValue() : null);
                if ((dirtyFlags & 0x604L) != 0) {
                    if (deviceActivatedJavaLangBooleanUnbox) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }

                deviceActivatedContainerVisibility = deviceActivatedJavaLangBooleanUnbox ? View.VISIBLE : View.GONE;
                deviceLastUsedContainerVisibility = deviceActivatedJavaLangBooleanUnbox ? View.GONE : View.VISIBLE;
            }
            // Slot 3 also reads getCurrentDevice() but is registered on its own. True hides the
            // remove button and shows the subtitle; false, including null, does the reverse.
            if ((dirtyFlags & 0x608L) != 0) {
                MutableLiveData<Boolean> deviceDetailsViewModelIsRemovable = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.isRemovable
                    deviceDetailsViewModelIsRemovable = deviceDetailsViewModel.getCurrentDevice();
                }
                updateLiveDataRegistration(3, deviceDetailsViewModelIsRemovable);

                boolean deviceRemovableJavaLangBooleanUnbox = ViewDataBinding.safeUnbox(deviceDetailsViewModelIsRemovable != null ? deviceDetailsViewModelIsRemovable.getValue() : null);
                if ((dirtyFlags & 0x608L) != 0) {
                    if (deviceRemovableJavaLangBooleanUnbox) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }

                removeButtonVisibility = deviceRemovableJavaLangBooleanUnbox ? View.GONE : View.VISIBLE;
                subtitleTextVisibility = deviceRemovableJavaLangBooleanUnbox ? View.VISIBLE : View.GONE;
            }
            // Slot 4 holds the icon resource id. It stays null when there is no model or no value
            // and is passed unchanged to ImageViewBindings.
            if ((dirtyFlags & 0x610L) != 0) {
                MutableLiveData<Integer> deviceDetailsViewModelIconRes = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.iconRes
                    deviceDetailsViewModelIconRes = deviceDetailsViewModel.getIcon();
                }
                updateLiveDataRegistration(4, deviceDetailsViewModelIconRes);

                if (deviceDetailsViewModelIconRes != null) {
                    deviceIconRes = deviceDetailsViewModelIconRes.getValue();
                }
            }
            // Slot 5 gives a string resource id for statusText, taken from getTypeName(); null
            // unboxes to 0.
            if ((dirtyFlags & 0x620L) != 0) {
                MutableLiveData<Integer> deviceDetailsViewModelDescription = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.description
                    deviceDetailsViewModelDescription = deviceDetailsViewModel.getTypeName();
                }
                updateLiveDataRegistration(5, deviceDetailsViewModelDescription);

                statusTextRes = ViewDataBinding.safeUnbox(deviceDetailsViewModelDescription != null ? deviceDetailsViewModelDescription.getValue() : null);
            }
            // Slot 6 holds the last-used string, taken from getLastSeenDate().
            if ((dirtyFlags & 0x640L) != 0) {
                MutableLiveData<String> deviceDetailsViewModelLastUsedOn = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.lastUsedOn
                    deviceDetailsViewModelLastUsedOn = deviceDetailsViewModel.getLastSeenDate();
                }
                updateLiveDataRegistration(6, deviceDetailsViewModelLastUsedOn);

                if (deviceDetailsViewModelLastUsedOn != null) {
                    deviceLastUsedOnString = deviceDetailsViewModelLastUsedOn.getValue();
                }
            }
            // Slot 7 gives a string resource id for hintText, taken from getDescriptionResource();
            // null unboxes to 0.
            if ((dirtyFlags & 0x680L) != 0) {
                MutableLiveData<Integer> deviceDetailsViewModelHint = null;
                if (deviceDetailsViewModel != null) {
                    // read deviceDetailsViewModel.hint
                    deviceDetailsViewModelHint = deviceDetailsViewModel.getDescriptionResource();
                }
                updateLiveDataRegistration(7, deviceDetailsViewModelHint);

                hintTextRes = ViewDataBinding.safeUnbox(deviceDetailsViewModelHint != null ? deviceDetailsViewModelHint.getValue() : null);
            }
        }
        // The view writes use the same masks as the reads above, so a view is written only when
        // its value was just computed in this pass.
        if ((dirtyFlags & 0x608L) != 0) {
            this.subtitleText.setVisibility(subtitleTextVisibility);
            this.removeButton.setVisibility(removeButtonVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // 0 stands for no resource, so the text is cleared rather than passing id 0 to
            // setText(int), whose resource lookup would fail.
            if (statusTextRes != 0) {
                this.statusText.setText(statusTextRes);
            } else {
                this.statusText.setText(null);
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {
            if (hintTextRes != 0) {
                this.hintText.setText(hintTextRes);
            } else {
                this.hintText.setText(null);
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.deviceActivatedContainer.setVisibility(deviceActivatedContainerVisibility);
            this.deviceLastUsedContainer.setVisibility(deviceLastUsedContainerVisibility);
        }
        // Listeners are attached only on a full invalidation, since they do not depend on any
        // model value.
        if ((dirtyFlags & 0x400L) != 0) {
            this.removeButton.setOnClickListener(mCallback1);
            this.deviceTitle.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ImageViewBindings.setImageResId(this.deviceIcon, deviceIconRes);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.deviceActivatedOn, deviceActivatedOnString);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.deviceLastUsedOn, deviceLastUsedOnString);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.deviceTitle, deviceTitleText);
        }
        // Runs the included toolbar's pending bindings in this same pass.
        executeBindingsOn(this.includedToolbar);
    }

    /**
     * Both IndexedClickListener instances call this with their index: 1 is the title and calls
     * copyFingerprint, 2 is the remove button and calls confirmRemoval. The header model is read
     * at click time, and nothing happens if it has not been set.
     */
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_1) {
        switch(sourceId) {
            case 1: {

                DeviceDetailsView deviceTitleDeviceHeaderViewModel = this.deviceHeaderViewModel;

                boolean deviceHeaderViewModelRemovableJavaLangObjectNull = (deviceTitleDeviceHeaderViewModel) != (null);
                if (deviceHeaderViewModelRemovableJavaLangObjectNull) {

                    deviceTitleDeviceHeaderViewModel.copyFingerprint();
                }
                break;
            }
            case 2: {

                DeviceDetailsView removeButtonDeviceHeaderViewModel = this.deviceHeaderViewModel;

                boolean deviceHeaderViewModelRemovableJavaLangObjectNull = (removeButtonDeviceHeaderViewModel) != (null);
                if (deviceHeaderViewModelRemovableJavaLangObjectNull) {

                    removeButtonDeviceHeaderViewModel.confirmRemoval();
                }
                break;
            }
        }
    }
}
