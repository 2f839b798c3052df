package com.evnevik.mvp.chat.contextmenu.dialog.model;

import androidx.databinding.Observable;

/**
 * The context menu's rows that a message allows, as the menu layout reads them.
 */
public interface ChatMessageViewModel extends Observable {

    boolean shouldShowResend();

    boolean shouldShowSave();

    boolean shouldShowCopy();

    boolean shouldShowForward();

    boolean shouldShowEdit();

    boolean shouldShowReply();

    boolean shouldShowDelete();

    boolean shouldShowShare();
}
