/*
 * Binds the verification screen: the presenter's value fills a text view, and the submit button
 * reports clicks to the listener. Setters store the object, set a dirty bit and request a rebind.
 * executeBindings then snapshots and clears the flags under the lock, writes the text when the
 * presenter or a full rebind is pending, attaches the click listener on a full rebind, and runs
 * the toolbar binding last. The listener is read at click time, so changing it updates no view.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.verify.view.model.CodeInput;

import com.tungsten.app.R;

import me.philio.pinentry.PinEntryView;

public class VerifyPhoneNumberBindingImpl extends VerifyPhoneNumberBinding implements IndexedClickListener.ClickCallback {

    /**
     * The root container at index 0 includes the toolbar layout, whose binding is stored at index
     * 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
            0,
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The pin entry view has no binding tag and is found by id at index 4.
        sViewsWithIds.put(R.id.code_input, 4);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final TextView valueText;
    private final View.OnClickListener mCallback2;

    public VerifyPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VerifyPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (PinEntryView) bindings[4]
            , (Button) bindings[2]
            , (ToolbarBindingBase) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        // The pin entry view was located by id rather than by tag, so it has no tag to clear.
        this.submitButton.setTag(null);
        setRootTag(root);
        mCallback2 = new IndexedClickListener(this, 1);
        // Leaves only bit 0x8, so the first pass writes the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Forwarded so the included toolbar is also rebound in full.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        // 2: listener
        if (2 == variableId) {
            setListener((VerifyCodeView.Listener) variable);
        }
        // 83: presenter
        else if (83 == variableId) {
            setPresenter((CodeInput) variable);
        }
        else {
            // Any other id returns false, meaning the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(VerifyCodeView.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view write in executeBindings depends on 0x2; the listener only matters when the
            // button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(CodeInput Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 is part of the 0xc mask that rewrites the value text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one local field exists, matching the count of 1 passed to the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(ToolbarBindingBase Included, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VerifyCodeView.Listener listener = mListener;
        String presenterValue = null;
        CodeInput presenter = mPresenter;
        // 0xc is presenter plus full rebind. Example: after setPresenter with a presenter whose
        // value is 123, presenterFlags is 0x4 and the text view shows 123; with a null presenter
        // the text is set to null.
        long presenterFlags = 0xcL & dirtyFlags;
        if (presenterFlags != 0L && presenter != null) {
            presenterValue = presenter.getValue();
        }
        if (presenterFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, presenterValue);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The same listener, built with source id 1, is attached again on each full rebind.
            this.submitButton.setOnClickListener(mCallback2);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because only one callback is wired; a null listener makes the
        // click do nothing.
        VerifyCodeView.Listener listener = mListener;
        if (listener != null) {
            listener.onResendRequested();
        }
    }
}
