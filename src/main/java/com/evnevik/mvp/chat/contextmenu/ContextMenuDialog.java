/*
 * Fills the bottom sheet with a ContextMenuViewImpl bound to this dialog. It starts a
 * MessageActionsPresenter for the given message, sender and edit validator before showing the
 * sheet.
 */
package com.evnevik.mvp.chat.contextmenu;

import android.content.Context;
import android.content.DialogInterface;

import com.annimon.stream.Optional;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuView;
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuViewImpl;
import com.evnevik.mvp.chat.messageactions.MessageActionsPresenter;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet for a chat message's context menu. Each show call builds a new view and presenter
 * instead of reusing earlier ones.
 */
public final class ContextMenuDialog extends BottomSheetDialog
{

    /**
     * A null context throws only after the superclass constructor has run.
     */
    public ContextMenuDialog( Context context ) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * checkForActions is passed unchanged to the presenter; each of the other arguments throws if
     * null.
     */
    public final void show( ChatView.ChatViewListener listener, ChatMessageViewModel viewModel, boolean checkForActions, MessageTimeValidator messageEditValidator, Optional<Profile> messageSender ) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(messageEditValidator, "messageEditValidator");
        Intrinsics.checkParameterIsNotNull(messageSender, "messageSender");
        // The view gets this dialog as its DialogInterface, so the view's dismiss closes this
        // sheet.
        DialogInterface dialog = this;
        ContextMenuView contextMenuView = new ContextMenuViewImpl(this.getContext(), dialog);
        // Content is set before the presenter starts and before super.show, so the sheet opens
        // with the menu in place.
        this.setContentView(contextMenuView.getView());
        (new MessageActionsPresenter(contextMenuView, listener, viewModel, checkForActions, messageEditValidator, messageSender)).restoreState(null);
        super.show();
    }
}
