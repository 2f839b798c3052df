/*
 * Renders the invite list through a data binding and performs the send actions through the
 * navigator, each carrying the same localized invite message. Clicks reach the presenter via the
 * binding variable set in setItemListener, and the list appears once showItems sets the view
 * model. Errors are only logged.
 */
package com.evnevik.mvp.contacts.invite.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.ErrorView;
import com.tungsten.app.R;
import com.evnevik.binding.InviteBinding;
import com.evnevik.mvp.contacts.InviteMessageFactory;
import com.evnevik.mvp.contacts.invite.view.InviteView.InviteItemListener;
import com.evnevik.mvp.contacts.invite2.InviteItem;
import com.evnevik.mvp.contacts.invite2.InviteItemList;
import com.evnevik.mvp.navigation.Navigator;

import timber.log.Timber;

public final class InviteViewImpl implements InviteView {
    private final Context context;
    private final Navigator navigator;
    private final InviteBinding binding;

    public InviteViewImpl(Context context, Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
        // Inflated without a parent in the constructor, so getContentView can be handed to the
        // dialog at once.
        this.binding = InviteBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public void setItemListener(InviteItemListener listener) {
        binding.setPresenter(listener);
    }

    @Override
    public void showItems(InviteItemList viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void sendSms(InviteItem inviteItemViewModel, String visibleProfileUsername) {
        // For phone items the item value is the number to text.
        navigator.sendSms(inviteItemViewModel.getValue(), buildInviteText(visibleProfileUsername));
    }

    @Override
    public void sendEmail(InviteItem inviteItemViewModel, String visibleProfileUsername) {
        // The item value is the recipient address, and the subject comes from a string resource.
        navigator.sendEmail(
                inviteItemViewModel.getValue(),
                context.getString(R.string.contacts__invitation__invite_subject),
                buildInviteText(visibleProfileUsername)
        );
    }

    @Override
    public void shareWithOtherApps(InviteItem inviteItemViewModel, String visibleProfileUsername) {
        // The item's value is unused here; only the message text is shared.
        navigator.shareText(buildInviteText(visibleProfileUsername));
    }

    /**
     * All three send paths share this text, so changing the message format affects each of them.
     */
    private String buildInviteText(String visibleProfileUsername) {
        return InviteMessageFactory.INSTANCE.getInviteMessage(context, visibleProfileUsername);
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors are logged at info level and never shown to the user.
        Timber.i(throwable);
    }

    @Override
    public void showErrorWithListener(Throwable throwable, ErrorView.ErrorHandledListener callback) {
        // The callback is never invoked, so a caller waiting on it gets no notification.
        Timber.i(throwable);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void start() {
        // Applies pending binding changes immediately instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void refresh() {
        // Nothing
    }
}
