/*
 * Abstract binding for the viewer screen that holds the photo and toolbar views plus two bindable
 * variables. The static inflate methods build the layout through DataBindingUtil, which returns
 * the concrete subclass the binder mapper picks. Callers then set the model and dismiss listener
 * so the subclass pass can bind them.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.tungsten.app.R;
import com.evnevik.mvp.viewer.image.model2.ImageViewModel;
import com.evnevik.mvp.viewer.image.presenter2.ImageViewerView;

/**
 * Binding for the image viewer screen (activity_image_viewer): the zoomable photo and the toolbar,
 * bound to the image view model and the dismiss listener.
 */
public abstract class ImageViewerBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ImageViewModel viewModel;

    @Bindable
    protected ImageViewerView.DismissListener presenter;

    protected ImageViewerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
            int _localFieldCount, PhotoView photoView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ImageViewModel viewModel);

    public abstract void setPresenter(@Nullable ImageViewerView.DismissListener presenter);

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the app-wide default component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // With a null parent and attach false, the root is added to no ViewGroup, so the caller
        // must set it as content or add it itself.
        return DataBindingUtil.<ImageViewerBinding>inflate(inflater, R.layout.activity_image_viewer, null, false, component);
    }
}
