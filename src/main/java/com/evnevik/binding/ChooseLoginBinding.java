/*
 * Holds the views of the login-choice layout: three included LabelBaseBinding layouts, a
 * ToolbarBindingBase layout, two text views and a logo image. It inflates that layout through
 * DataBindingUtil. The view model and click handler fields are filled by a concrete subclass
 * through the two abstract setters, and the layout's expressions read their data from those
 * fields.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.viewmodel.ChooseLoginViewModel;

public abstract class ChooseLoginBinding  extends ViewDataBinding {
    protected ChooseLoginViewModel viewModel;
    protected ChooseLoginView.ChooseLoginListener clickHandler;
    public final LabelBaseBinding toolbarLayout;
    public final TextView titleText;
    public final ImageView logoImage;
    public final LabelBaseBinding buttonLayout;
    public final LabelBaseBinding footerLayout;
    public final TextView subtitleText;
    public final ToolbarBindingBase contentLayout;

    /**
     * Each included layout's binding goes to setContainedBinding right after its field is
     * assigned, which links it to this binding as its container. The plain TextView and ImageView
     * fields need no such step.
     */
    protected ChooseLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LabelBaseBinding toolbarLayout, TextView titleText, ImageView logoImage, LabelBaseBinding buttonLayout, LabelBaseBinding footerLayout, TextView subtitleText, ToolbarBindingBase contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        setContainedBinding(this.toolbarLayout);
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.buttonLayout = buttonLayout;
        setContainedBinding(this.buttonLayout);
        this.footerLayout = footerLayout;
        setContainedBinding(this.footerLayout);
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        setContainedBinding(this.contentLayout);
    }

    public static ChooseLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToParent set to false, so the caller must add getRoot() to
     * a view hierarchy itself, for example through setContentView.
     */
    public static ChooseLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ChooseLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login_choose, null, false, bindingComponent);
    }

    public abstract void setClickHandler(ChooseLoginView.ChooseLoginListener clickHandler);

    public abstract void setViewModel(ChooseLoginViewModel viewModel);
}
