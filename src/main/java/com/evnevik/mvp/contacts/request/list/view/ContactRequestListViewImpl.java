/*
 * Android view for the contact request screen. It inflates the data-bound layout, hands the view
 * model and the listener to the binding, and turns presenter calls into navigation, dialogs and
 * background work. Until setListener runs, the listener field holds the logging
 * ContactRequestLogger, so option dialog buttons only log. The options dialog reads the listener
 * field when a button is clicked, so a listener set later still receives those clicks.
 */
package com.evnevik.mvp.contacts.request.list.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.j.core.config.CoreConfig;
import com.j.mvp.BaseView;
import com.tungsten.app.R;
import com.evnevik.binding.ContactRequestsBinding;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestListViewModel;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestViewModel;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.widgets.DividerDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class ContactRequestListViewImpl extends BaseView implements ContactRequestListView {
    private final MainView activityDelegate;
    private final Navigator navigator;
    private final ContactRequestsBinding binding;
    private final Context context;
    private ContactRequestListView. ContactRequestListListener listener;

    public ContactRequestListViewImpl(MainView activityDelegate, Navigator navigator, CoreConfig config, int theme) {
        super(activityDelegate, config, theme);
        this.activityDelegate = activityDelegate;
        this.navigator = navigator;
        // The layout is inflated from the host's context, and getContentView returns the binding's
        // root view.
        ContactRequestsBinding inflatedBinding = ContactRequestsBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        Intrinsics.checkExpressionValueIsNotNull(inflatedBinding, "ViewListContactRequestsB\u2026ctivityDelegate.context))");
        binding = inflatedBinding;
        this.listener = ContactRequestLogger.INSTANCE;
        // context must be assigned before addDivider runs, because addDivider reads it to build
        // the divider decoration.
        context = this.activityDelegate.getContext();
        addDivider();
    }

    private final void addDivider() {
        DividerDecoration itemDecoration = new DividerDecoration(context, R.drawable.divider_horizontal_light_with_inset);
        binding.list.addItemDecoration(itemDecoration);
    }

    @Override
    public void start() {
        // Pending binding changes are applied immediately, so the screen shows the current view
        // model values as soon as it starts.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        View contentView = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(contentView, "binding.root");
        return contentView;
    }

    @Override
    public void setViewModel(ContactRequestListViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(ContactRequestListView.ContactRequestListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The field keeps the listener for the options dialog, while the binding gets it as the
        // row presenter. The cast requires the listener to also implement ContactRequestListener,
        // or a ClassCastException is thrown.
        this.listener = listener;
        binding.setPresenter((ContactRequestListView.ContactRequestListener) listener);
    }

    @Override
    public void close() {
        activityDelegate.finish();
    }

    @Override
    public void showContactRequestOptions(ContactRequestViewModel contactRequestViewModel) {
        Intrinsics.checkParameterIsNotNull(contactRequestViewModel, "contactRequestViewModel");
        // The buttons map in order: accept calls onContactRequestAccepted, block calls
        // onContactRequestRejected, and ignore calls onContactRequestIgnored.
        navigator.showThreeButtonAlert(R.string.contact_requests_list__action_dialog_title,
                R.string.contact_requests_list__action_dialog_message,
                R.string.contact_requests__accept_title,
                R.string.contact_requests__block_title,
                R.string.contact_requests__ignore_title,
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        (listener).onContactRequestAccepted(contactRequestViewModel);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        (listener).onContactRequestRejected(contactRequestViewModel);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        (listener).onContactRequestIgnored(contactRequestViewModel);
                    }
                }
        );
    }

    @Override
    public void openConversation(Conversation conversation) {
        Intrinsics.checkParameterIsNotNull(conversation, "conversation");
        // Only the conversation's id is passed on to open the chat.
        navigator.openChat(conversation.getId());
    }

    @Override
    public void createConversationOnBackend(Conversation conversation) {
        CreateConversationOnBackendJobIntentService.enqueue(context, conversation);
    }

    @Override
    public void refresh() {
        // Refreshing only resets the host's title; the list contents change through setViewModel
        // and the bound view model.
        activityDelegate.showTitle(R.string.contact_requests__title);
    }
}
