/*
 * Binds a labelled switch row whose switch and progress bar swap visibility with a loading flag,
 * and ties the switch both ways to a checked value. The setters store a value, set one dirty bit
 * and request a rebind. executeBindings applies the label, checked state and visibility by mask,
 * and installs listeners on full invalidation. A user toggle then travels two routes: the inverse
 * listener writes the new state back through setChecked, and onIndexedCheckedChanged forwards it
 * to the presenter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.callback.IndexedCheckedChangeListener;
import com.evnevik.mvp.widgets.ConnectionChangeListener;

public class SwitchItemBinding extends SwitchItemBindingBase implements IndexedCheckedChangeListener.CheckedCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
  private final LinearLayout rootLayout;
  private final TextView labelText;
  private final Switch switchView;
  private final ProgressBar progressBar;
  private long mDirtyFlags = -1L;

  // Writes the switch state back into the checked variable (two-way binding)
  private InverseBindingListener switchInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Calling setChecked with the switch's state marks bit 8, so the next pass pushes the same
      // value back to the switch. CompoundButtonBindingAdapter.setChecked changes the switch only
      // when the value differs, which stops a loop.
      boolean switchChecked = switchView.isChecked();
      boolean checked = SwitchItemBinding.this.checked;
      SwitchItemBinding binding = SwitchItemBinding.this;
      if (binding != null) {
        binding.setChecked(switchChecked);
      }
    }
  };

  private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
    this.switchView = (Switch) bindings[2];
    this.switchView.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.setRootTag(root);
    this.checkedChangeListener = new IndexedCheckedChangeListener(this, 1);
    this.invalidateAll();
  }

  public SwitchItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four tagged slots: 0 is the root layout, 1 the label, 2 the switch and 3 the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 16 is full invalidation; bits 1, 2, 4 and 8 mark presenter, loading, label and
      // checked.
      this.mDirtyFlags = 16L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      this.setPresenter((ConnectionChangeListener) variable);
    } else if (97 == variableId) {
      // Booleans must be non-null here, since unboxing into the setter's primitive parameter
      // throws on null.
      this.setLoading((Boolean) variable);
    } else if (107 == variableId) {
      this.setLabel((String) variable);
    } else if (172 == variableId) {
      this.setChecked((Boolean) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setPresenter(ConnectionChangeListener presenter) {
    this.presenter = presenter;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public void setLabel(String label) {
    this.label = label;
    synchronized (this) {
      this.mDirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    synchronized (this) {
      this.mDirtyFlags |= 8L;
    }
    this.notifyPropertyChanged(172);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ConnectionChangeListener presenter = this.presenter;
    boolean loading = this.loading;
    String label = this.label;
    boolean checked = this.checked;
    // Mask 18 is loading or full invalidation. The presenter bit 1 is in no mask because the
    // callback reads the presenter when the switch changes.
    long dirtyFlagsLoading = dirtyFlags & ((long) 18);
    int switchVisibility = 0;
    int progressVisibility = 0;
    if (dirtyFlagsLoading != 0L) {
      if (dirtyFlagsLoading != 0L) {
        if (loading) {
          dirtyFlags |= 64L;
          dirtyFlags |= 256L;
        } else {
          dirtyFlags |= 32L;
          dirtyFlags |= 128L;
        }
      }

      // Example: loading true hides the switch (GONE, 8) and shows the progress bar (VISIBLE, 0);
      // loading false does the reverse.
      switchVisibility = loading ? 8 : 0;
      progressVisibility = loading ? 0 : 8;
    }

    // Mask 24 is checked or full invalidation, and mask 20 is label or full invalidation.
    long dirtyFlagsChecked = dirtyFlags & ((long) 24);
    long dirtyFlagsLabel = dirtyFlags & ((long) 20);
    if (dirtyFlagsLabel != 0L) {
      TextViewBindingAdapter.setText(this.labelText, label);
    }

    if (dirtyFlagsChecked != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
    }

    if ((dirtyFlags & ((long) 18)) != 0L) {
      this.switchView.setVisibility(switchVisibility);
      this.progressBar.setVisibility(progressVisibility);
    }

    // Listeners are attached last, so on the first pass the initial setChecked runs before any
    // listener exists and does not reach the presenter.
    if ((dirtyFlags & ((long) 16)) != 0L) {
      CompoundButtonBindingAdapter.setListeners(this.switchView, this.checkedChangeListener, this.switchInverseListener);
    }

  }

  @Override
  public final void onIndexedCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
    // With no presenter or no button this does nothing. Otherwise the presenter gets the new
    // checked state and whether the button is pressed at that moment.
    ConnectionChangeListener presenter = this.presenter;
    boolean hasPresenter = presenter != null;
    if (hasPresenter) {
      if (buttonView != null) {
        buttonView.isPressed();
        presenter.onConnectionChanged(isChecked, buttonView.isPressed());
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
