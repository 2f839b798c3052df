/*
 * Abstract binding for a persona page with a spacer and two text views, holding a PersonaItem
 * presenter; SignUpPersonaBinding passes the views in from its bindings array and writes the
 * presenter's header and description resources into the text views.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.evnevik.mvp.signup.choose.model.PersonaItem;

public abstract class BaseSignUpPersonaBinding extends ViewDataBinding {
    public final Space mSpace;
    public final TextView mTitle;
    public final TextView mSubtitle;
    protected PersonaItem mPresenter;

    protected BaseSignUpPersonaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Space mSpace, TextView mTitle, TextView mSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSpace = mSpace;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
    }

}
