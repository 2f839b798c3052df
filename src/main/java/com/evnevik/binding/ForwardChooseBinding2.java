/*
 * Abstract base for a forward-target chooser binding. It stores the spinner, search view, tab
 * layout and toolbar handed in by a subclass as public fields and declares setters for two bound
 * values that subclasses assign to presenter and viewModel.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;

public abstract class ForwardChooseBinding2 extends ViewDataBinding {

    public final Spinner spinner;
    public final androidx.appcompat.widget.SearchView searchView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected ChooseViewModel presenter;
    protected ChooseView.ChooseListener viewModel;

    /**
     * The four views are stored exactly as passed, so callers reach them through the public final
     * fields without any lookup.
     */
    protected ForwardChooseBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner spinner
        , androidx.appcompat.widget.SearchView searchView
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(ChooseViewModel Presenter);

    public abstract void setViewModel(ChooseView.ChooseListener ViewModel);

}
