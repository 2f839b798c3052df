/*
 * Binds the set-password layout, which has no variables of its own. The only content it sets is
 * the highlighted description text and the label of the included common button, both in one pass
 * after invalidateAll. The toolbar and common button bindings are invalidated, checked for pending
 * work, given the lifecycle owner and rebound alongside this binding in every pass. Change reports
 * from them only set flags here.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tungsten.app.R;
import com.evnevik.util.animation.TextViewBindings;

public class SignUpSetPasswordBindingImpl extends SignUpSetPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2, the biometric group, includes the common button into slot 4, and slot 0, the
        // root, includes the toolbar into slot 3. Slots 5 to 10 come from ids and slot 1 from a
        // tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"common_button"}, new int[]{4}, new int[]{R.layout.common_button});
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{3}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_layout, 5);
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.password_layout_confirmation, 7);
        sViewsWithIds.put(R.id.password_confirmation, 8);
        sViewsWithIds.put(R.id.password_error, 9);
        sViewsWithIds.put(R.id.password_continue_button, 10);
    }

    private final TextView descriptionText;

    /**
     * Bits: 0x1 means the common button changed, 0x2 the toolbar changed, and 0x4 a full rebind.
     */
    private long dirtyFlags = -1;

    public SignUpSetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignUpSetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases of onFieldChange: 0 for the common
        // button and 1 for the toolbar.
        super(bindingComponent, root, 2
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[8]
                , (Button) bindings[10]
                , (TextView) bindings[9]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[7]
                , (LinearLayout) bindings[0]
                , (LabelBaseBinding) bindings[4]
                , (FrameLayout) bindings[2]
                , (ToolbarBindingBase) bindings[3]
                );
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.contentFrame.setTag(null);
        this.biometricGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so invalidating is what sets the
                // description and the button label.
                dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        commonButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (commonButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        commonButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonButton((LabelBaseBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommonButton(LabelBaseBinding CommonButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Both values come from fixed resources, so they are applied only when 0x4 is set. The
            // description also receives the colorPrimary color.
            TextViewBindings.setFormattedText(this.descriptionText, this.descriptionText.getResources().getString(R.string.sign_up_anonymous_persona_password_entry__description_highlightable), getColorFromResource(this.descriptionText, R.color.colorPrimary), null, "roboto_bold");
            this.commonButton.setSender(getRoot().getResources().getString(R.string.sign_up_anonymous_persona_use_security_key_button));
        }
        // The included bindings are rebound on every pass, even when only bit 0x1 or 0x2 was set.
        executeBindingsOn(toolbar);
        executeBindingsOn(commonButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id and stores nothing, so setVariable never changes any
        // view here.
        boolean variableSet = true;
            return variableSet;
    }

}
