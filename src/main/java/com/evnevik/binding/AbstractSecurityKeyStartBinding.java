/*
 * Holds typed references to the views of one layout (app bar, toolbar, continue button, three
 * spacers, title, description and a separator) plus a slot for a PairSecurityKeyStartViewModel. A
 * subclass finds the views, passes them in and implements the setter.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartViewModel;

public abstract class AbstractSecurityKeyStartBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final Button buttonContinue;
    public final Space spaceBottom;
    public final Space spaceGuiding;
    public final Space spaceTop;
    public final TextView textDescription;
    public final TextView textTitle;
    public final Toolbar toolbar;
    public final View viewSeparator;
    /**
     * Written by the subclass setter and read by its click handler, so it stays null until a model
     * is set.
     */
    protected PairSecurityKeyStartViewModel mStartViewModel;

    /**
     * Stores each located view once in its final field after ViewDataBinding records the
     * component, root and observed-field count.
     */
    protected AbstractSecurityKeyStartBinding(DataBindingComponent bindingComponent, View _root, int bindingLocalFieldCount, AppBarLayout appBarLayout, Button buttonContinue, Space spaceBottom, Space spaceGuiding, Space spaceTop, TextView textDescription, TextView textTitle, Toolbar toolbar, View viewSeparator) {
        super(bindingComponent, _root, bindingLocalFieldCount);
        this.appBarLayout = appBarLayout;
        this.buttonContinue = buttonContinue;
        this.spaceBottom = spaceBottom;
        this.spaceGuiding = spaceGuiding;
        this.spaceTop = spaceTop;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.viewSeparator = viewSeparator;
    }
    public abstract void setStartViewModel(PairSecurityKeyStartViewModel StartViewModel);

}
