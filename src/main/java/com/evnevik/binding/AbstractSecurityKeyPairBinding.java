/*
 * Holds typed references to the views of one layout (app bar, toolbar, three images, four spacers,
 * a RippleBackground, title and description text) plus a slot for a PairSecurityKeyViewModel. A
 * subclass locates the views, passes them to the constructor and implements the view-model setter,
 * which decides whether a new model changes anything on screen.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyViewModel;
import com.evnevik.util.android.view.RippleBackground;

public abstract class AbstractSecurityKeyPairBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ConstraintLayout root;
    public final ImageView imageCard;
    public final ImageView imageUsb;
    public final ImageView phoneImage;
    public final Space spaceBottom;
    public final Space spaceGuideCard;
    public final Space spaceGuideUsb;
    public final Space spaceTop;
    public final RippleBackground sweetSpot;
    public final TextView textDescription;
    public final TextView textTitle;
    public final Toolbar toolbar;
    /**
     * Protected so the subclass setter can store the model; nothing in this class reads it.
     */
    protected PairSecurityKeyViewModel mPairViewModel;

    /**
     * Hands the binding component, root view and count of observed fields to ViewDataBinding, then
     * fixes each located view in its final field; SecurityKeyPairBinding passes zero observed
     * fields.
     */
    protected AbstractSecurityKeyPairBinding(DataBindingComponent bindingComponent, View _root, int bindingLocalFieldCount, AppBarLayout appBar, ConstraintLayout root, ImageView imageCard, ImageView imageUsb, ImageView phoneImage, Space spaceBottom, Space spaceGuideCard, Space spaceGuideUsb, Space spaceTop, RippleBackground sweetSpot, TextView textDescription, TextView textTitle, Toolbar toolbar) {
        super(bindingComponent, _root, bindingLocalFieldCount);
        this.appBar = appBar;
        this.root = root;
        this.imageCard = imageCard;
        this.imageUsb = imageUsb;
        this.phoneImage = phoneImage;
        this.spaceBottom = spaceBottom;
        this.spaceGuideCard = spaceGuideCard;
        this.spaceGuideUsb = spaceGuideUsb;
        this.spaceTop = spaceTop;
        this.sweetSpot = sweetSpot;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }
    public abstract void setPairViewModel(PairSecurityKeyViewModel PairViewModel);

}
