/*
 * Android view for the contacts screen. It inflates the data-bound contacts list, attaches the
 * divider decoration and swipe handling, and carries out presenter requests by delegating to the
 * Navigator, the toolbar, a progress dialog manager and the hosting MainView. A presenter supplies
 * the list model with setContactsList and the event listener with setListener; until then a
 * logging listener receives events. Conversations open through the UpdateListener given to
 * setRouter.
 */
package com.evnevik.mvp.contacts.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.tungsten.app.R;
import com.evnevik.binding.ContactsListBinding;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.contacts.InviteMessageFactory;
import com.evnevik.mvp.contacts.invite.InviteDialog;
import com.evnevik.mvp.contacts.item.ContactItem;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;
import com.evnevik.mvp.core.ErrorDialogHandler;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.mvp.update.UpdateListener;
import com.evnevik.mvp.widgets.ProgressDialogManager;

/**
 * Contacts screen view.
 */
public class ContactsFragment extends com.j.mvp.BaseView implements ContactsView {

    private final MainView activity;
    private final Navigator navigator;
    private final ToolbarView toolbarView;
    private final ProgressDialogManager hud;

    private ContactsListBinding binding;

    private ContactsSwipeCallback swipeCallback;
    /**
     * Logging default, so sync confirmation works before setListener is called.
     */
    private ContactsListener listener = LoggingContactsListener.INSTANCE;
    /**
     * Null until setRouter runs, so openConversation requires setRouter first.
     */
    private UpdateListener router;

    public ContactsFragment(MainView activity, Navigator navigator, ToolbarView toolbarView) {
        super(new ErrorDialogHandler(activity));
        this.activity = activity;
        this.navigator = navigator;
        this.toolbarView = toolbarView;

        // Inflation happens in the constructor, so getContentView and the setters always have a
        // binding to use.
        initViews();

        this.hud = new ProgressDialogManager(activity.getContext());
    }

    @Override
    public void start() {
        // Applies pending data-binding changes now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void setContactsList(ContactsListViewModel contactsList) {
        binding.setViewModel(contactsList);
    }

    @Override
    public void setListener(ContactsListener listener) {
        // The same listener goes to three places: this field for the sync alert, the layout's
        // binding variable, and the swipe callback.
        this.listener = listener;
        binding.setListener(listener);
        swipeCallback.setListener(listener);
    }

    @Override
    public void openAddByUsername() {
        navigator.addContactByUsername();
    }

    @Override
    public void showQrCode(String profileId) {
        navigator.addContactByQrCode(profileId);
    }

    @Override
    public void openConversation(Conversation conversation) {
        router.openConversation(conversation.getId());
    }

    @Override
    public void createConversationOnBackend(Conversation conversation) {
        // Queues background work on the activity's Context that creates the conversation on the
        // server.
        CreateConversationOnBackendJobIntentService.enqueue(activity.getContext(), conversation);
    }

    @Override
    public void showSyncProgress() {
        hud.show(activity.getContext().getString(R.string.contacts__sync_hud__title));
    }

    @Override
    public void hideSyncProgress() {
        hud.hide();
    }

    @Override
    public void showSyncAlert() {
        // Confirming forwards to listener.onSynchronizeRequested; cancelling calls hud.dismissAll.
        navigator.showTwoButtonAlert(R.string.contacts__sync_alert__title,
                R.string.contacts__sync_alert__message,
                R.string.contacts__sync_alert__sync_action,
                R.string.generic__cancel,
                this::onSyncConfirmed,
                this::onSyncCancelled);
    }

    private void onSyncConfirmed(DialogInterface dialog, int which) {
        listener.onSynchronizeRequested();
    }

    private void onSyncCancelled(DialogInterface dialog, int which) {
        hud.dismissAll();
    }

    @Override
    public void shareInvite(String handle) {
        String message = InviteMessageFactory.INSTANCE.getInviteMessage(activity.getContext(), handle);
        // Builds the invite text for the handle and hands it to the Navigator's share action.
        navigator.shareText(message);
    }

    @Override
    public void showProgress() {
        hud.show();
    }

    @Override
    public void hideProgress() {
        hud.hide();
    }

    @Override
    public void showContactRequestedAlert() {
        navigator.showAlertWithTitle(R.string.contacts__contact_requested_alert_title,
                R.string.contacts__contact_requested_alert_message);
    }

    @Override
    public void openAppSettings() {
        navigator.openAppSettings();
    }

    @Override
    public void showAction(int message, int action, View.OnClickListener listener) {
        activity.showSnackbarAction(message, action, listener);
    }

    @Override
    public void inviteContact(ContactItem viewModel, String handle) {
        InviteDialog inviteDialog = new InviteDialog(activity.getContext());
        // Offers the contact's phone numbers and email addresses as invite targets, along with the
        // given handle.
        inviteDialog.showInvite(navigator,
                handle,
                viewModel.getPhoneNumbers(),
                viewModel.getEmailAddresses());
    }

    @Override
    public void setRouter(UpdateListener router) {
        this.router = router;
    }

    @Override
    public void refresh() {
        // Refresh only sets the toolbar title.
        toolbarView.setTitle(R.string.contacts__title, true);
    }

    protected Context getViewContext() {
        // Valid only after initViews has inflated the binding, because it reads the root view's
        // Context.
        return getContentView().getContext();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity.getContext());
        binding = ContactsListBinding.inflate(inflater);

        // The decoration takes its Context from the newly inflated root, so this line must follow
        // the inflate above.
        binding.recyclerView.addItemDecoration(new ContactsDividerDecoration(getViewContext()));

        // ItemTouchHelper drives swiping through swipeCallback. That callback has only the logging
        // listener until setListener runs, so no row can be swiped before then.
        swipeCallback = new ContactsSwipeCallback(activity.getContext());
        ItemTouchHelper swipeTouchHelper = new ItemTouchHelper(swipeCallback);
        swipeTouchHelper.attachToRecyclerView(binding.recyclerView);
    }
}
