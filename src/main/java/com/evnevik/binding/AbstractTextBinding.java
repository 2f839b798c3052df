/*
 * Base binding for a contact row with a subtitle: it exposes the name text view and holds the
 * contact view model that a subclass sets and renders.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.item.SubtitledContactViewModel;

public abstract class AbstractTextBinding extends ViewDataBinding
{

// views
public final TextView nameView;

// fields
protected SubtitledContactViewModel item;

protected AbstractTextBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final TextView nameView)
{
  super(bindingComponent, root, localFieldCount);
  this.nameView = nameView;
}
}
