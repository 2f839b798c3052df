/*
 * Declares the typed handle for the image-source picker layout. It holds the presenter reference
 * that a concrete subclass binds and exposes no views. inflate creates
 * R.layout.view_image_selector with no parent, using the default binding component unless one is
 * passed.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.imageselector.view.ImageSelectorView.ImageSelectorListener;

public abstract class ImageSelectorBinding extends ViewDataBinding {
	
	protected ImageSelectorListener presenter;
	
	/**
	 * No view fields are taken, since every view in this layout is reached through included row
	 * bindings in the subclass.
	 */
	protected ImageSelectorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
	
	public static ImageSelectorBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	public static ImageSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.view_image_selector, null, false, bindingComponent);
	}
	
	public abstract void setPresenter(ImageSelectorListener presenter);
}
