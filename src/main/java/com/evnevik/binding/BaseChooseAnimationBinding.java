/*
 * Abstract binding for a layout with two Lottie animation views and a guideline, plus a protected
 * ChooseViewModel presenter slot. Subclasses pass the views in through the constructor and
 * implement setPresenter to push presenter values into them.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;

public abstract class BaseChooseAnimationBinding extends ViewDataBinding {
    public final LottieAnimationView mAnimationTop;
    public final LottieAnimationView mAnimationBottom;
    public final Guideline mGuideline;
    /**
     * ChooseAnimationBinding writes this in setPresenter and reads it in executeBindings.
     */
    protected ChooseViewModel mPresenter;

    protected BaseChooseAnimationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LottieAnimationView mAnimationTop, LottieAnimationView mAnimationBottom, Guideline mGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAnimationTop = mAnimationTop;
        this.mAnimationBottom = mAnimationBottom;
        this.mGuideline = mGuideline;
    }

    public abstract void setPresenter(ChooseViewModel Presenter);
}
