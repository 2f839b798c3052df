/*
 * Declares the typed handle for the force-update layout. It exposes the close button and holds the
 * presenter and view-model references that a concrete subclass binds. The inflate helpers create
 * the binding from R.layout.view_force_update with no parent, so the caller attaches the returned
 * root view itself.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView.ForceUpdateListener;
import com.evnevik.mvp.forceupdate.view.state.ForceUpdateViewModel;

public abstract class ForceUpdateBinding extends ViewDataBinding {
	
	protected ForceUpdateListener presenter;
	protected ForceUpdateViewModel viewModel;
	
	public final Button closeButton;
	
	/**
	 * The close button is located by the subclass and passed in, then fixed for the lifetime of
	 * the binding.
	 */
	protected ForceUpdateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button closeButton) {
		super(bindingComponent, root, localFieldCount);
		this.closeButton = closeButton;
	}
	
	/**
	 * Falls back to the app-wide default binding component.
	 */
	public static ForceUpdateBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	public static ForceUpdateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.view_force_update, null, false, bindingComponent);
	}
	
	public abstract void setPresenter(ForceUpdateListener presenter);
	
	public abstract void setViewModel(ForceUpdateViewModel viewModel);
}
