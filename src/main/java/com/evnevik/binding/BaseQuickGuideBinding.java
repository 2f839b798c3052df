/*
 * Abstract binding that exposes an image view and a title view and holds a protected
 * QuickGuideSlide presenter; QuickGuideItemBinding supplies the views from bindings[1] and
 * bindings[2] and assigns the presenter.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.quickguide.model.QuickGuideSlide;

public abstract class BaseQuickGuideBinding extends ViewDataBinding {
    public final ImageView mImage;
    public final TextView mTitle;
    protected QuickGuideSlide mPresenter;

    protected BaseQuickGuideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView mImage, TextView mTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = mImage;
        this.mTitle = mTitle;
    }
}
