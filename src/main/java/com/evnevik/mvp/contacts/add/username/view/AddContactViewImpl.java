/*
 * Android view for the add-contact-by-username screen, backed by a data-binding layout that is
 * inflated once in the constructor. The presenter drives it: bind hands the layout a view model,
 * and setListener hands the layout the action callbacks. The remaining methods turn presenter
 * requests into a toast, a two-action dialog, a result code followed by finish on the hosting
 * activity, or navigation to a conversation. The listener field starts as the logging fallback,
 * but the binding receives a listener only once setListener runs.
 */
package com.evnevik.mvp.contacts.add.username.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.j.core.config.CoreConfig;
import com.j.mvp.BaseView;
import com.tungsten.app.R;
import com.evnevik.binding.ViewContactAddByUsernameBinding;
import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;

/**
 * View implementation of {@link AddContactView}.
 */
public final class AddContactViewImpl extends BaseView implements
        AddContactView {

//region private
    private final ViewContactAddByUsernameBinding binding;
    private final MainView activityDelegate;
    private final Navigator navigator;

    private final Dialogs alertProvider;

    /**
     * Defaults to the shared logging listener so the field is never null before setListener, even
     * though the binding is not given it.
     */
    private AddContactListener listener = LoggingAddContactListener.INSTANCE;

    private final Context context;
//endregion

    /**
     * @param activityDelegate delegate to the hosting activity.
     * @param navigator        navigator used to open conversations.
     * @param alertProvider    provider of alert dialogs.
     * @param config           view configuration.
     * @param theme            the dialog theme
     */
    public AddContactViewImpl(MainView activityDelegate,
                       Navigator navigator,
                       Dialogs alertProvider,
                       CoreConfig config,
                       int theme) {
        super(activityDelegate, config, theme);

        this.activityDelegate = activityDelegate;
        this.navigator = navigator;
        this.alertProvider = alertProvider;
        // Inflated without a parent, and getContentView returns this root for the host to attach.
        binding = ViewContactAddByUsernameBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        // Must follow the inflation above, because getContentView reads the binding.
        context = getContentView().getContext();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void start() {
        // Flushes pending binding expressions now, so the bound view model shows without waiting
        // for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void bind(AddContactViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(AddContactListener listener) {
        this.listener = listener;
        // The layout receives the same listener object, so clicks in the layout reach it directly
        // without passing through this class.
        binding.setPresenter(this.listener);
    }

    @Override
    public void showShareInviteLink(String userName) {
        Toast.makeText(context, "Share Invite Link Button clicked", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showConfirmDialog(rx.functions.Action0 onPositiveAction, rx.functions.Action0 onNeutralAction) {
        // Positive and neutral actions are passed through unchanged, so the presenter decides what
        // each dialog choice does.
        alertProvider.showNeutralActionDialog(
                (R.string.error__contact_request_already_in_contacts_description),
                (R.string.contacts__start_conversation_alert__message),
                (R.string.contacts__start_conversation_alert__start_conversation_action),
                (R.string.generic__ok),
                onPositiveAction,
                onNeutralAction);
    }

    @Override
    public void finishWithResult(boolean success) {
        // The result code is set before finish so the caller sees it when this screen closes.
        activityDelegate.setResultCode(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activityDelegate.finish();
    }

    @Override
    public void openConversation(String id) {
        // Only hands the id to the navigator; this view does not finish itself here.
        navigator.openHomeThen(id);
    }

    /**
     * Sets the close icon on the toolbar and the screen title.
     */
    @Override
    public void refresh() {
        // The toolbar binding may be absent from this layout, and in that case the icon setup is
        // simply skipped.
        Toolbar toolbar = binding.toolbarBinding != null ? binding.toolbarBinding.toolbar : null;
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_close);
            toolbar.setNavigationContentDescription(R.string.chatui__close);
        }

        // The title is set through the activity delegate whether or not a toolbar was found.
        activityDelegate.showTitle(R.string.add_contact__by_username_title);
    }
}
