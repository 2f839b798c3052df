/*
 * Binds a text, a drawable and a click action to a post header with a formatted title, an image
 * and a clickable layout. Each setter stores its value, sets one dirty bit (0x1 text, 0x2 click,
 * 0x4 drawable) and requests a rebind. executeBindings takes the bits and updates only the views
 * whose bit, or the full-refresh bit 0x8, is set. The click action is never bound to a view: the
 * layout's single click listener reads the current Runnable when tapped.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.util.animation.TextViewBindings;

public class PostHeaderBinding extends TextImageBinding implements IndexedClickListener.ClickCallback
{

private static final IncludedLayouts includes = null;

private static final SparseIntArray viewsWithIds = null;

// views
private final ConstraintLayout container;

private final View.OnClickListener clickListener;

private long dirtyFlags = -1L;

@Override
public void invalidateAll()
{
  synchronized (this)
  {
    dirtyFlags = 0x8;
  }
  requestRebind();
}

public PostHeaderBinding(final DataBindingComponent bindingComponent, final View root)
{
  this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
}

private PostHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
{
  // mapBindings gave three views: 0 the root layout, 1 the image and 2 the text. No fields are
  // observed, so the local field count is 0.
  super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
  textView.setTag(null);
  imageView.setTag(null);
  container = (ConstraintLayout) bindings[0];
  container.setTag(null);
  setRootTag(root);
  clickListener = new IndexedClickListener(this, 1);
  invalidateAll();
}

@Override
public boolean hasPendingBindings()
{
  synchronized (this)
  {
    return dirtyFlags != 0;
  }
}

@Override
public boolean setVariable(final int index, final Object value)
{
  // Ids 117, 123 and 33 select the text, the click action and the drawable; any other id returns
  // false.
  boolean variableSet = true;
  if (117 == index)
    setText((String) value);
  else if (123 == index)
    setOnClick((Runnable) value);
  else if (33 == index)
    setDrawable((Drawable) value);
  else
    variableSet = false;
  
  return variableSet;
}

@Override
public void setText(final String value)
{
  text = value;
  synchronized (this)
  {
    dirtyFlags |= 0x1;
  }
  notifyPropertyChanged(117);
  super.requestRebind();
}

@Override
public void setOnClick(final Runnable value)
{
  runnable = value;
  synchronized (this)
  {
    dirtyFlags |= 0x2;
  }
  notifyPropertyChanged(123);
  super.requestRebind();
}

@Override
public void setDrawable(final Drawable value)
{
  drawable = value;
  synchronized (this)
  {
    dirtyFlags |= 0x4;
  }
  notifyPropertyChanged(33);
  super.requestRebind();
}

@Override
protected void executeBindings()
{
  long dirtyFlags = 0;
  synchronized (this)
  {
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
  }
  
  final String text = this.text;
  final Runnable onClick = this.runnable;
  final Drawable drawable = this.drawable;
  
  if ((0x9L & dirtyFlags) != 0)
    TextViewBindings.setFormattedText(textView, text, getColorFromResource(textView, R.color.colorPrimary), (Float) null, "roboto_bold");
  if ((0xCL & dirtyFlags) != 0)
    ImageViewBindingAdapter.setImageDrawable(imageView, drawable);
  // The click listener is attached only on a full refresh, so setOnClick never rebinds the view;
  // bit 0x2 appears in no mask.
  if ((0x8L & dirtyFlags) != 0)
    container.setOnClickListener(clickListener);
}

@Override
public final void onIndexedClick(final int n, final View v)
{
  final Runnable onClick = this.runnable;
  
  final boolean onClickNotNull = onClick != null;
  if (onClickNotNull)
    onClick.run();
}

@Override
protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
{
  return false;
}
}
