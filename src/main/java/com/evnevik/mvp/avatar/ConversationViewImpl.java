/*
 * Android chat-list screen: the constructor inflates the data-binding layout and attaches a
 * swipe-to-delete helper and a divider to its RecyclerView, then the presenter supplies a list
 * model and a ListCallback through setters. Swipes are checked against the stored list model
 * before reaching the callback, navigation goes to the Navigator, dialogs to Dialogs and the undo
 * prompt is a Snackbar. A touch listener keeps isTouching current so scrollToTop can skip a
 * gesture in progress. setChatList must run before any swipe is checked, and setUpdateListener
 * before showUpdateAvailable.
 */
package com.evnevik.mvp.avatar;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.snackbar.Snackbar;
import com.tungsten.app.R;
import com.evnevik.binding.ViewChatListBinding;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.update.UpdateListener;
import com.evnevik.mvp.avatar.model.ChatListViewModel;
import com.evnevik.mvp.core.ErrorDialogHandler;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.mvp.widgets.DividerDecoration;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.SwipeToDeleteCallback;

import java.io.File;

public class ConversationViewImpl extends com.j.mvp.BaseView implements ConversationView {

  /**
   * Created in setUpRecyclerView during construction, so every public method can rely on it being
   * non-null.
   */
  private ViewChatListBinding binding;
  private final com.j.mvp.ActivityHost context;
  private final Navigator router;
  private final Dialogs dialogs;
  private final ToolbarView toolbarView;
  // True while a finger is down on the list, so scrollToTop does not fight the gesture.
  private boolean isTouching = false;
  private SwipeToDeleteCallback scrollHelper;
  private UpdateListener eventListener;
  /**
   * Last model passed to setChatList; isSwipeable reads the contact-request count and refresh
   * state from it.
   */
  private ChatListViewModel listAdapter;

  public ConversationViewImpl(
      com.j.mvp.ActivityHost activityContext,
      Navigator navigator,
      Dialogs dialogHelper,
      ToolbarView toolbar) {
    super(new ErrorDialogHandler(activityContext));
    this.context = activityContext;
    this.router = navigator;
    this.dialogs = dialogHelper;
    this.toolbarView = toolbar;
    // Must come before setUpDivider, which adds its decoration to the RecyclerView that this call
    // inflates.
    setUpRecyclerView();
    setUpDivider();
  }

  @Override
  public void start() {
    // Applies binding changes that are still pending, such as a view model set just before, right
    // away instead of on the next frame.
    binding.executePendingBindings();
  }

  @Override
  public View getContentView() {
    return binding.getRoot();
  }

  @Override
  public void setChatList(ChatListViewModel viewModel) {
    binding.setViewModel(viewModel);
    this.listAdapter = viewModel;
  }

  @Override
  public void setListCallback(final ListCallback callback) {
    // The same callback goes to the layout binding as presenter and, wrapped, to the swipe helper;
    // whether a row may be swiped is decided here from the list model, not by the callback.
    binding.setPresenter(callback);
    scrollHelper.setListener(
        new SwipeToDeleteCallback.SwipeListener() {
          @Override
          public void onItemSwiped(int position) {
            callback.onItemSwiped(position);
          }

          // For example, with two pending contact requests position 0 is blocked and position 1 is
          // allowed; with none, position 0 is allowed too, unless the list is refreshing.
          @Override
          public boolean isSwipeable(int position) {
            // The first row cannot be swiped while there are contact requests, nor during a refresh.
            return (position > 0 || listAdapter.getContactRequestCount() == 0)
                && !listAdapter.isRefreshing();
          }
        });
  }

  @Override
  public void showUpdateAvailable(String conversationId) {
    // Needs setUpdateListener to have been called first; the conversation id is passed on
    // unchanged.
    this.eventListener.openConversation(conversationId);
  }

  @Override
  public void showAttachmentPreview(View sharedElement, String attachmentId) {
    router.openImageViewer(sharedElement, attachmentId);
  }

  @Override
  public void showPlayServicesWarning(rx.functions.Action0 dismissListener) {
    dialogs.showTitledMessageWithDismiss(
        context.getContext().getString(R.string.notifications__missing_play_services_warning_title),
        context.getContext().getString(R.string.notifications__missing_play_services_warning),
        dismissListener);
  }

  @Override
  public void showUpdateDialog(
      rx.functions.Action0 ignoreListener, rx.functions.Action0 laterListener, rx.functions.Action0 downloadListener) {
    // The listeners are passed in a different order from this method's parameters, download first,
    // so that each one lines up with its button label.
    dialogs.showThreeChoiceDialog(
        R.string.update__alert_title,
        R.string.update__alert_message,
        R.string.update__alert_button_download,
        R.string.update__alert_button_ignore,
        R.string.update__alert_button_remind_later,
        downloadListener,
        ignoreListener,
        laterListener);
  }

  @Override
  public void playVideo(EncryptedMediaContent content) {
    router.playVideo(content);
  }

  @Override
  public void showPlayServicesError() {
    router.showPlayServicesError();
  }

  @Override
  public void setSwipeEnabled(boolean swipeEnabled) {
    scrollHelper.setSwipeEnabled(swipeEnabled);
  }

  @Override
  public void showRemoveUndo(rx.functions.Action0 undoListener) {
    // LENGTH_INDEFINITE is overridden by setDuration(5000), so the prompt hides after five seconds
    // unless undo is tapped.
    Snackbar.make(binding.coordinatorLayout, R.string.chat_list__remove_conversation_info, Snackbar.LENGTH_INDEFINITE)
        .setDuration(5000)
        .setAction(
            R.string.chat_list__remove_conversation_undo_button,
            view -> runAction(undoListener, view))
        .show();
  }

  /**
   * Adapts the Action0 to a click handler; the clicked view is ignored.
   */
  private static void runAction(rx.functions.Action0 action, View view) {
    action.call();
  }

  @Override
  public void setUpdateListener(UpdateListener listener) {
    this.eventListener = listener;
  }

  @Override
  public void openViewUrl(String url) {
    router.openViewUrl(url);
  }

  @Override
  public void openConversation(String conversationId) {
    router.openChat(conversationId);
  }

  @Override
  public void refresh() {
    // Refreshing this screen only resets the toolbar title; the list content is not reloaded here.
    toolbarView.setTitle(R.string.chat_list__title, true);
  }

  @Override
  public void openCreateConversation() {
    router.openChatCreate(ChatCreationArgs.Mode.CREATE_CONVERSATION);
  }

  @Override
  public void openContactRequests() {
    router.openContactRequests();
  }

  @Override
  public void openFile(File file) {
    router.openFile(file);
  }

  @Override
  public void scrollToTop() {
    // A request made while isTouching is true is dropped, not deferred.
    if (!isTouching) {
      binding.recyclerView.scrollToPosition(0);
    }
  }

  private void setUpRecyclerView() {
    binding = ViewChatListBinding.inflate(LayoutInflater.from(context.getContext()));
    binding.recyclerView.setOnTouchListener((view, event) -> onTouch(view, event));
    scrollHelper = new SwipeToDeleteCallback(context.getContext(), binding.refreshLayout);
    new ItemTouchHelper(scrollHelper).attachToRecyclerView(binding.recyclerView);
  }

  private boolean onTouch(View view, MotionEvent event) {
    // Only DOWN, UP and CANCEL change the flag. MOVE and other actions leave it as it is.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      isTouching = true;
    } else if (event.getAction() == MotionEvent.ACTION_UP
        || event.getAction() == MotionEvent.ACTION_CANCEL) {
      isTouching = false;
    }
    // Returning false leaves the event unconsumed, so the RecyclerView's own scrolling and touch
    // handling still receive it.
    return false;
  }

  private void setUpDivider() {
    final DividerDecoration divider =
        new DividerDecoration(context.getContext(), R.drawable.chat_list_divider);
    binding.recyclerView.addItemDecoration(divider);
  }
}
