/*
 * Context menu view backed by a data binding inflated from the given context. It passes the action
 * listener and the menu model into the binding, logs errors, and closes its dialog on dismiss.
 */
package com.evnevik.mvp.chat.contextmenu.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.ErrorView;
import com.evnevik.binding.ViewChatContextMenuBinding;
import com.evnevik.mvp.chat.contextmenu.dialog.model.ContextMenuViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ContextMenuViewImpl implements ContextMenuView
{
    private final ViewChatContextMenuBinding binding;
    /**
     * The dialog that dismiss closes, such as the ContextMenuDialog that created this view.
     */
    private final DialogInterface dialog;

    public ContextMenuViewImpl( Context context, DialogInterface dialog ) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        this.dialog = dialog;
        // Inflated without a parent, so the caller must put getView into a container, as
        // setContentView does.
        ViewChatContextMenuBinding binding = ViewChatContextMenuBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkExpressionValueIsNotNull(binding, "ViewChatContextMenuBindi\u2026utInflater.from(context))");
        this.binding = binding;
    }

    @Override
    public void setListener( ContextMenuView.ChatContextMenuActions listener ) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The actions listener goes into the binding as its chat menu view model variable.
        this.binding.setChatMenuViewModel(listener);
    }

    @Override
    public void bind( ContextMenuViewModel viewModel ) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.binding.setContextMenuViewModel(viewModel);
    }

    @Override
    public void showError( Throwable throwable ) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Errors are logged at info level and are not shown to the user.
        timber.log.Timber.i(throwable);
    }

    @Override
    public void showErrorWithListener(Throwable throwable, ErrorView.ErrorHandledListener callback ) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        timber.log.Timber.i(throwable);
    }

    @Override
    public View getView() {
        // The same root view is returned on every call.
        View view = this.binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        return view;
    }

    @Override
    public void clearBinding() {
        // Releases the binding's listeners through unbind.
        this.binding.unbind();
    }

    @Override
    public void stop() {
    }

    @Override
    public void dismiss() {
        this.dialog.dismiss();
    }
}
