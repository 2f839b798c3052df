package com.evnevik.mvp.chat.contextmenu.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.j.c.g_2;
import com.evnevik.binding.ViewChatContextMenuBinding;
import com.evnevik.mvp.chat.contextmenu.dialog.model.ContextMenuViewModel;

import e.e.b.j;

/**
 * Data-bound context menu view. It closes through the DialogInterface passed in, not through its
 * own view.
 */
public final class ContextMenuViewImpl implements ContextMenuView
{
    private final ViewChatContextMenuBinding binding;
    private final DialogInterface dialog;

    public ContextMenuViewImpl( Context context, DialogInterface dialog ) {
        j.b(context, "context");
        j.b(dialog, "dialog");
        this.dialog = dialog;
        // Inflated without a parent; the caller attaches the root it gets from getView().
        ViewChatContextMenuBinding binding = ViewChatContextMenuBinding.inflate(LayoutInflater.from(context));
        j.a(binding, "ViewChatContextMenuBindi\u2026utInflater.from(context))");
        this.binding = binding;
    }

    /**
     * The listener is stored on the binding, so the layout's actions call it directly.
     */
    @Override
    public void setListener( ContextMenuView.ChatContextMenuActions listener ) {
        j.b(listener, "listener");
        this.binding.setChatMenuViewModel(listener);
    }

    @Override
    public void bind( ContextMenuViewModel viewModel ) {
        j.b(viewModel, "viewModel");
        this.binding.setContextMenuViewModel(viewModel);
    }

    @Override
    public void showError( Throwable throwable ) {
        j.b(throwable, "throwable");
        h.a.a_2.c(throwable);
    }

    @Override
    public void showErrorWithListener(Throwable throwable, g_2.a_2 callback ) {
        j.b(throwable, "throwable");
        j.b(callback, "callback");
        h.a.a_2.c(throwable);
    }

    @Override
    public View getView() {
        View view = this.binding.getRoot();
        j.a(view, "binding.root");
        return view;
    }

    @Override
    public void clearBinding() {
        this.binding.g();
    }

    @Override
    public void stop() {
    }

    /**
     * Closes the dialog given at construction, which closes the whole sheet.
     */
    @Override
    public void dismiss() {
        this.dialog.dismiss();
    }
}
