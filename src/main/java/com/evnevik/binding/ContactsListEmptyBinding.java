/*
 * Abstract base for the contacts empty-state binding. It holds the view model and presenter that
 * subclasses store through their setters and read when binding or handling clicks.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;

public abstract class ContactsListEmptyBinding extends ViewDataBinding {

  protected ContactsListViewModel mViewModel;
  protected ContactsView.ContactsListener mPresenter;

  protected ContactsListEmptyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Implementations store the presenter and request a rebind.
   */
  public abstract void setPresenter(ContactsView.ContactsListener presenter);
  public abstract void setViewModel(ContactsListViewModel viewModel);
}
