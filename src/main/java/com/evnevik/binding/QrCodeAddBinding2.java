/*
 * Abstract data-binding base for the view_qr_code_add layout. It exposes the layout's views and
 * two included bindings as public fields, which a subclass fills by calling the protected
 * constructor. The static inflate methods create the binding through DataBindingUtil. The class
 * declares abstract setPresenter and setViewModel for a QrCodeListener and a QrCodeState, with
 * matching protected fields.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tungsten.app.R;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState;

public abstract class QrCodeAddBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final ConstraintLayout qrCodeContainer;
    @NonNull
    public final QrProfileBindingBase actionsInclude;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final ConstraintLayout footerContainer;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final TextView hintTextView;
    @NonNull
    public final ImageView qrImageView;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Held for the subclass; this class neither reads nor writes these fields.
     */
    protected QrCodeState viewModel;
    protected AddContactByQrCodeView.QrCodeListener presenter;
    @NonNull
    public final QrCodeAddBindingBase pagerInclude;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Each view argument is stored in the field for its role, and lastBindingIndex is forwarded to
     * ViewDataBinding unchanged.
     */
    protected QrCodeAddBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final int lastBindingIndex, @NonNull final ConstraintLayout contentRootConstraintLayout, @NonNull final ConstraintLayout qrCodeContainer,
                                @NonNull final QrProfileBindingBase actionsInclude, @NonNull final FloatingActionButton fab, @NonNull final TextView titleTextView, @NonNull final TextView subtitleTextView, @NonNull final FrameLayout overlayContainer,
                                @NonNull final ConstraintLayout footerContainerConstraintLayout, @NonNull final Button shareButton, @NonNull final TextView hintTextView, @NonNull final ImageView qrImageView, @NonNull final FrameLayout frameContainer,
                                @NonNull final QrCodeAddBindingBase pagerInclude, @NonNull final ViewPager viewPager) {
        super(bindingComponent, root, lastBindingIndex);
        this.contentRoot = contentRootConstraintLayout;
        this.qrCodeContainer = qrCodeContainer;
        this.actionsInclude = actionsInclude;
        // Registers the included binding as contained, which makes this binding its parent;
        // pagerInclude is registered the same way below.
        setContainedBinding(this.actionsInclude);
        this.fab = fab;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.overlayContainer = overlayContainer;
        this.footerContainer = footerContainerConstraintLayout;
        this.shareButton = shareButton;
        this.hintTextView = hintTextView;
        this.qrImageView = qrImageView;
        this.frameContainer = frameContainer;
        this.pagerInclude = pagerInclude;
        setContainedBinding(this.pagerInclude);
        this.viewPager = viewPager;
    }

    @NonNull
    public static QrCodeAddBinding2 inflate(@NonNull final LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, which can be null if none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QrCodeAddBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // With no parent and attachToParent false, the returned root is unattached, and the caller
        // must add it to a view hierarchy. The cast assumes the binding created for
        // view_qr_code_add extends this class; otherwise it throws ClassCastException.
        return (QrCodeAddBinding2) DataBindingUtil.inflate(inflater, R.layout.view_qr_code_add, null, false, bindingComponent);
    }


    /**
     * Implementations receive the listener for this screen, and the value may be null.
     */
    public abstract void setPresenter(@Nullable AddContactByQrCodeView.QrCodeListener presenter);

    /**
     * Implementations receive the QrCodeState that the screen displays, and the value may be null.
     */
    public abstract void setViewModel(@Nullable QrCodeState viewModel);
}
