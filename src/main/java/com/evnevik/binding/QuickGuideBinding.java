/*
 * Abstract binding for the quick guide layout. It exposes the skip text, content layout, tab
 * strip, next button and view pager, and holds the presenter, the view model and a QuickGuideSlide
 * field for a concrete subclass to bind. inflate builds activity_quick_guide with the default or a
 * given binding component, without a parent.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tungsten.app.R;
import com.evnevik.mvp.quickguide.model.QuickGuideSlide;
import com.evnevik.mvp.quickguide.model.QuickGuideViewModel;
import com.evnevik.mvp.quickguide.view.QuickGuideView;

public abstract class QuickGuideBinding extends ViewDataBinding {

    public final TextView skipText;
    public final ConstraintLayout contentLayout;
    public final TabLayout tabs;
    public final Button nextButton;
    public final ViewPager pager;

    protected QuickGuideView.Listener presenter;
    protected QuickGuideSlide navigator;
    protected QuickGuideViewModel viewModel;

    protected QuickGuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                TextView skipText, ConstraintLayout contentLayout, TabLayout tabs, Button nextButton, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.skipText = skipText;
        this.contentLayout = contentLayout;
        this.tabs = tabs;
        this.nextButton = nextButton;
        this.pager = pager;
    }

    public abstract void setPresenter(QuickGuideView.Listener presenter);

    public abstract void setViewModel(QuickGuideViewModel viewModel);

    public static QuickGuideBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuickGuideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate is generic in its return type, so no cast is written here; if
        // the layout's binding were another class, the assignment would fail at run time with a
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.activity_quick_guide, null, false, bindingComponent);
    }

}
