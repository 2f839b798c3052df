/*
 * Declares the abstract binding for the pairing-success screen: the pager, the page dots and the
 * next button, plus a bindable view model. The generated subclass implements setViewModel, and
 * inflate builds that subclass through DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tungsten.app.R;
import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessViewModel;

/**
 * Binding for the last step of security key pairing (view_pair_security_key_success): a pager of
 * wizard slides with page dots and a next button, bound to the success view model.
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Button nextButton;

    /**
     * Written by the subclass's setViewModel and read by both its bindings and getViewModel.
     */
    @Bindable
    protected PairSecurityKeySuccessViewModel viewModel;

    protected TabPagerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
            int _localFieldCount, ViewPager pager, TabLayout tabs, Button nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
        this.nextButton = nextButton;
    }

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public PairSecurityKeySuccessViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The concrete binding stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable PairSecurityKeySuccessViewModel viewModel);

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // The layout is inflated with no parent and is not attached, so the caller adds the root
        // itself.
        return DataBindingUtil.<TabPagerBinding>inflate(inflater, R.layout.view_pair_security_key_success, null, false, component);
    }
}
