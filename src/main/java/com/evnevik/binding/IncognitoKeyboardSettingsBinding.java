/*
 * Declares the typed handle for the incognito keyboard settings layout. It exposes a view named
 * root and an included toolbar binding, and holds presenter and view-model references for a
 * concrete subclass to bind. The toolbar is registered as a contained binding so its pending
 * bindings run with this one. inflate creates the layout with no parent, using the default
 * component unless one is given.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;
import com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel;

public abstract class IncognitoKeyboardSettingsBinding extends ViewDataBinding {
	
	protected IncognitoKeyboardView.Listener presenter;
	protected IncognitoKeyboardViewModel viewModel;
	
	public final View root;
	public final ToolbarBindingBase toolbar;
	
	/**
	 * Two views arrive here: rootView is the binding's own root and goes to the superclass, while
	 * root is a separate view stored in the public field.
	 */
	protected IncognitoKeyboardSettingsBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount, View root, ToolbarBindingBase toolbar) {
		super(bindingComponent, rootView, localFieldCount);
		this.root = root;
		this.toolbar = toolbar;
		setContainedBinding(this.toolbar);
	}
	
	public static IncognitoKeyboardSettingsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	public static IncognitoKeyboardSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.view_incognito_keyboard_settings, null, false, bindingComponent);
	}
	
	public abstract void setPresenter(IncognitoKeyboardView.Listener presenter);
	
	public abstract void setViewModel(IncognitoKeyboardViewModel viewModel);
}
