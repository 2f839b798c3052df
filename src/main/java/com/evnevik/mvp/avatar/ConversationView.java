/*
 * Contract the chat-list presenter uses to drive its screen: it hands the view a list model, a
 * ListCallback and an UpdateListener, then calls navigation, dialog, undo and scroll methods on
 * it, while ListCallback carries swipes, refreshes and onFabClick back.
 */
package com.evnevik.mvp.avatar;

import android.view.View;

import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.mvp.update.UpdateListener;
import com.evnevik.mvp.avatar.model.ChatListViewModel;
import com.evnevik.mvp.core.ScreenView;

import java.io.File;

/**
 * Screen contract for the chat list. The rx.functions.Action0 parameters are listeners that the implementation
 * stores or forwards without calling them immediately.
 */
public interface ConversationView extends ScreenView {
  void setChatList(final ChatListViewModel viewModel);

  void setListCallback(final ListCallback callback);

  /**
   * The implementation passes the id straight to the UpdateListener given to setUpdateListener, so
   * that listener must be set first.
   */
  void showUpdateAvailable(String conversationId);

  void openViewUrl(String url);

  void openConversation(String conversationId);

  void openCreateConversation();

  void openContactRequests();

  void showAttachmentPreview(View sharedElement, String attachmentId);

  void showPlayServicesWarning(rx.functions.Action0 dismissListener);

  void showUpdateDialog(
      rx.functions.Action0 ignoreListener, rx.functions.Action0 laterListener, rx.functions.Action0 downloadListener);

  void openFile(File file);

  @Override
  void refresh();

  void playVideo(EncryptedMediaContent content);

  void setUpdateListener(UpdateListener listener);

  void showPlayServicesError();

  void setSwipeEnabled(boolean swipeEnabled);

  void showRemoveUndo(rx.functions.Action0 undoListener);

  void scrollToTop();

  /**
   * onItemSwiped receives the adapter position of the swiped row; position 0 is only swipeable
   * when there are no contact requests.
   */
  interface ListCallback {
    void onItemSwiped(int position);

    void onRefresh();

    void onFabClick();
  }
}
