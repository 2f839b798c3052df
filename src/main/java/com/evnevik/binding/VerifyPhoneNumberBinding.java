/*
 * Declares the view handles and variables for the code verification layout: a pin entry, a submit
 * button and an included toolbar binding. Subclasses implement setPresenter and setListener. The
 * static inflate methods create the binding for this layout with either the default or a given
 * component.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.verify.view.model.CodeInput;

import me.philio.pinentry.PinEntryView;

public abstract class VerifyPhoneNumberBinding extends ViewDataBinding {
    protected CodeInput mPresenter;
    protected VerifyCodeView.Listener mListener;
    public final PinEntryView codeInput;
    public final Button submitButton;
    public final ToolbarBindingBase toolbar;

    protected VerifyPhoneNumberBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , PinEntryView codeInput
        , Button submitButton
        , ToolbarBindingBase toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        // Links the toolbar binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.toolbar);
    }

    public static VerifyPhoneNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VerifyPhoneNumberBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent _bindingComponent) {
        // The root is not attached to any parent, which leaves adding it to the caller.
        return (VerifyPhoneNumberBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_verify_phone_number, null, false, _bindingComponent);
    }

    public abstract void setPresenter(CodeInput Presenter);

    public abstract void setListener(VerifyCodeView.Listener Listener);
}
