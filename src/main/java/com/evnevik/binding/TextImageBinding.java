/*
 * Declares the abstract binding for a view that pairs one TextView with one ImageView, holding the
 * drawable, text and click Runnable that subclasses apply through the abstract setters.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
    protected Drawable drawable;
    public final ImageView imageView;
    protected String text;
    public final TextView textView;
    protected Runnable runnable;

    public abstract void setDrawable(Drawable drawable);

    public abstract void setText(String str);

    /**
     * Takes a Runnable rather than a View.OnClickListener, so the handler is not given the clicked
     * view.
     */
    public abstract void setOnClick(Runnable runnable);

    protected TextImageBinding(DataBindingComponent dataBindingComponent, View view, int i, TextView textView, ImageView imageView) {
        super(dataBindingComponent, view, i);
        this.textView = textView;
        this.imageView = imageView;
    }
}
