/*
 * Typed handle for the splash screen layout, holding its root constraint layout and the logo and
 * name images. The view model field has no setter in this class, so a subclass sets it. The
 * inflate methods build the layout with no parent and leave attaching the root to the caller.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.splashscreen.module.SplashScreenModule;

public abstract class SplashScreenBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView logoImage;

    public final ImageView nameImage;

    /**
     * Protected, so only subclasses assign it; no getter is offered.
     */
    protected SplashScreenModule mViewModel;

    protected SplashScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView logoImage, ImageView nameImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.nameImage = nameImage;
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_splash_screen, null, false, component);
    }
}
