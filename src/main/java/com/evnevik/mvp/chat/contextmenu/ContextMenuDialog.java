package com.evnevik.mvp.chat.contextmenu;

import android.content.Context;
import android.content.DialogInterface;

import com.b.a.f_2;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuView;
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuViewImpl;
import com.evnevik.mvp.chat.messageactions.MessageActionsPresenter;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.message.item.model.ChatMessageViewModel;
import com.evnevik.mvp.core.BottomSheetDialog;

import e.e.b.j;

/**
 * Bottom sheet for a chat message's context menu. Each show2 call builds a new view and presenter
 * instead of reusing earlier ones.
 */
public final class ContextMenuDialog extends BottomSheetDialog
{

    public ContextMenuDialog( Context context ) {
        super(context);
        j.b(context, "context");
    }

    public final void show2( ChatView.ChatViewListener listener, ChatMessageViewModel viewModel, boolean checkForActions, MessageTimeValidator messageEditValidator, f_2<Profile> messageSender ) {
        j.b(listener, "listener");
        j.b(viewModel, "viewModel");
        j.b(messageEditValidator, "messageEditValidator");
        j.b(messageSender, "messageSender");
        DialogInterface dialog = (DialogInterface)this;
        // The view gets this dialog, so when the menu dismisses itself, this sheet closes.
        ContextMenuView contextMenuView = (ContextMenuView)(new ContextMenuViewImpl(this.getContext(), dialog));
        // The content is set and the presenter is started with no saved state before super.show(),
        // so the sheet is filled when it appears.
        this.setContentView(contextMenuView.getView());
        (new MessageActionsPresenter(contextMenuView, listener, viewModel, checkForActions, messageEditValidator, messageSender)).restoreState(null);
        super.show();
    }
}
