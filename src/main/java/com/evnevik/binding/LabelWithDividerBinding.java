/*
 * Shows a sender string in bold on a label, switches an included horizontal-line binding between
 * visible and invisible, and runs a Runnable when the root layout is clicked. Setters store values
 * in LabelBaseBinding's fields and set bits 0x1 (visible), 0x2 (click action) and 0x4 (sender);
 * invalidateAll sets 0x8. executeBindings copies and clears the bits under the lock, writes only
 * the views they touch, then runs the divider binding's own pass. The click path reads the current
 * Runnable each time, so it needs no rebind.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.util.animation.TextViewBindings;

public class LabelWithDividerBinding extends LabelBaseBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are three slots: root layout 0, label 1, and the widget_horizontal_line include at
        // 2, bound as its own HorizontalLineBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"widget_horizontal_line"},
                new int[] {2}, new int[] {R.layout.widget_horizontal_line});
        VIEW_IDS = null;
    }

    private final HorizontalLineBinding dividerBinding;
    private final View.OnClickListener clickListener;
    // views
    private final ConstraintLayout rootLayout;

    // variables
    private long dirtyFlags;

    public LabelWithDividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private LabelWithDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.dirtyFlags = -1;
        this.label.setTag(null);
        this.dividerBinding = ((HorizontalLineBinding) bindings[2]);
        // Linking the divider as a contained binding lets the overrides below keep its
        // invalidation, pending state and lifecycle owner in step with this one.
        setContainedBinding(this.dividerBinding);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        this.dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending here, because this binding runs the
        // divider's pass from executeBindings.
        if (this.dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            // Id 184 needs a non-null Boolean, since it is unboxed into setVisible's boolean.
            setVisible((boolean) variable);
        }
        else if (123 == variableId) {
            setClickAction((Runnable)variable);
        }
        else if (125 == variableId) {
            setSender((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setClickAction(Runnable clickAction) {
        this.clickAction = clickAction;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, because onIndexedClick reads clickAction
            // at the moment of the click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setSender(String sender) {
        this.sender = sender;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String sender = null;
        boolean enabled = false;
        int enabledVISIBLE = 0;

        enabled = this.enabled;
        sender = this.sender;

        // Mask 0x9 means the visibility changed or a full rebind is due. True gives VISIBLE and
        // false INVISIBLE, so the divider keeps its space while hidden.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                enabledVISIBLE = enabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The sender text is redrawn on a sender change or a full rebind, in roboto_bold, with
            // null passed for the Integer and Float arguments.
            TextViewBindings.setFormattedText(this.label, sender, (Integer) null, (Float) null, "roboto_bold");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            dividerBinding.getRoot().setVisibility(enabledVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.rootLayout.setOnClickListener(clickListener);
        }
        executeBindingsOn(this.dividerBinding);

    }

    @Override
    public final void onIndexedClick(int index, View view) {
        // Copying the field first means the null check and the run use the same Runnable even if
        // setClickAction runs in between; a null action makes the click do nothing.
        Runnable clickAction = this.clickAction;
        boolean clickActionAndroidJavaLangObjectNull = false;


        clickActionAndroidJavaLangObjectNull = (clickAction) != (null);
        if (clickActionAndroidJavaLangObjectNull) {

            clickAction.run();
        }
    }
}
