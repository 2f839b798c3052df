/*
 * Abstract binding for the sign-up choose screen. It exposes the root layout, tabs, two create
 * buttons, a pager and two nested bindings (toolbar and animation container), and holds a
 * ChooseViewModel presenter, a PersonaItem and a ChooseListener for subclasses to bind. The static
 * inflate methods build a concrete instance from activity_sign_up_choose through DataBindingUtil.
 * Callers supply data through setPresenter and setViewModel.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tungsten.app.R;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;
import com.evnevik.mvp.signup.choose.view.ChooseContract.ChooseListener;
import com.evnevik.mvp.signup.choose.model.PersonaItem;

public abstract class BaseSignUpChooseBinding extends ViewDataBinding {
    protected ChooseViewModel mChoosePresenter;
    public final ConstraintLayout mRoot;
    public final BaseChooseAnimationBinding mAnimationContainer;
    public final TabLayout mTabs;
    public final Button mCreateAnonymousButton;
    public final Button mCreatePublicButton;
    public final ToolbarBindingBase mToolbar;
    public final ViewPager mPager;
    protected PersonaItem mPersonaPresenter;
    protected ChooseListener mChooseViewModel;

    protected BaseSignUpChooseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mRoot, BaseChooseAnimationBinding mAnimationContainer, TabLayout mTabs, Button mCreateAnonymousButton, Button mCreatePublicButton, ToolbarBindingBase mToolbar, ViewPager mPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
        this.mAnimationContainer = mAnimationContainer;
        // setContainedBinding makes this binding the container of the included one, so the child's
        // rebind requests go through this outer binding; the toolbar gets the same treatment
        // below.
        setContainedBinding(this.mAnimationContainer);
        this.mTabs = mTabs;
        this.mCreateAnonymousButton = mCreateAnonymousButton;
        this.mCreatePublicButton = mCreatePublicButton;
        this.mToolbar = mToolbar;
        setContainedBinding(this.mToolbar);
        this.mPager = mPager;
    }

    public static BaseSignUpChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the caller must add getRoot() to
     * its own hierarchy; DataBindingUtil returns the concrete subclass registered for the layout.
     */
    public static BaseSignUpChooseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaseSignUpChooseBinding>inflate(inflater, R.layout.activity_sign_up_choose, null, false, bindingComponent);
    }

    public abstract void setPresenter(ChooseViewModel Presenter);

    /**
     * SignUpChooseBinding stores this listener, and both its button clicks and its pager setup
     * call into it.
     */
    public abstract void setViewModel(com.evnevik.mvp.signup.choose.view.ChooseContract.ChooseListener ViewModel);
}
