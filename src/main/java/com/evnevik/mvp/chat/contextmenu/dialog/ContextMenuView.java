package com.evnevik.mvp.chat.contextmenu.dialog;

import android.view.View;

import com.evnevik.mvp.chat.contextmenu.dialog.model.ContextMenuViewModel;
import com.evnevik.mvp.core.ScreenView;

/**
 * The chat message context menu as its presenter sees it: which rows show, who handles a tap on
 * one, and closing the menu.
 */
public interface ContextMenuView extends ScreenView {

    void setListener(ChatContextMenuActions listener);

    void bind(ContextMenuViewModel viewModel);

    View getView();

    void clearBinding();

    void stop();

    void dismiss();

    @Override
    default void start() {
    }

    @Override
    default void refresh() {
    }

    @Override
    default View getContentView() {
        return getView();
    }

    /**
     * One call a menu row; the menu layout calls these when a row is tapped.
     */
    interface ChatContextMenuActions {

        void onResendClick();

        void onEditClick();

        void onForwardClick();

        void onReplyClick();

        void onCopyClick();

        void onShareClick();

        void onSaveClick();

        void onDeleteClick();

        void onSelectClick();
    }
}
