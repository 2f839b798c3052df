/*
 * Declares the typed handle for the forward-message screen. The screen is a view pager with two
 * frames, each holding a recycler list (conversations and contacts), plus an included toolbar
 * binding. All view fields are fixed at construction from the views the subclass maps. inflate
 * creates R.layout.view_forward_message with no parent, and the presenter and view model come in
 * through the abstract setters.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener;
import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;

public abstract class ForwardMessageBinding extends ViewDataBinding {
	
	protected ChooseListener presenter;
	protected ChooseViewModel viewModel;
	public final FrameLayout contactsFrame;
	public final RecyclerView contactsList;
	public final FrameLayout conversationsFrame;
	public final RecyclerView conversationsList;
	public final ForwardChooseBinding2 toolbarBinding;
	public final ViewPager pager;
	
	protected ForwardMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout contactsFrame, RecyclerView contactsList, FrameLayout conversationsFrame, RecyclerView conversationsList, ForwardChooseBinding2 toolbarBinding, ViewPager pager) {
		super(bindingComponent, root, localFieldCount);
		this.contactsFrame = contactsFrame;
		this.contactsList = contactsList;
		this.conversationsFrame = conversationsFrame;
		this.conversationsList = conversationsList;
		this.toolbarBinding = toolbarBinding;
		// Registering the toolbar as a contained binding ties its pending bindings to this parent,
		// so they are flushed with it.
		setContainedBinding(this.toolbarBinding);
		this.pager = pager;
	}
	
	public static ForwardMessageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * Passing a null parent with attach set to false returns an unattached tree whose root the
	 * caller must add.
	 */
	public static ForwardMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.view_forward_message, null, false, bindingComponent);
	}
	
	public abstract void setViewModel(ChooseViewModel viewModel);
	
	public abstract void setPresenter(ChooseListener presenter);
}
