/*
 * Acts as the persona-info view, pairing an inflated data-binding layout with navigation and
 * dialog helpers. The presenter side pushes the view model and a click listener into the binding,
 * and the binding's clicks come back as the on...Clicked methods, which hand off to the Navigator.
 * Destructive actions are confirmed through dialogs that call back the given Action0. The mute and
 * unmute popups use the callback stored by setMenuCallback, so it should be set before either menu
 * is shown.
 */
package com.evnevik.mvp.persona.info.view;

import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.PersonaInfoBinding;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.mute.ui.MuteMenu;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.persona.info.model.PersonaInfoViewModel;
import com.evnevik.util.android.Dialogs;

public class PersonaInfoScreen extends ErrorPresenter implements PersonaInfoContract {
    private final PersonaInfoBinding binding;
    private final Navigator navigator;
    private final Dialogs dialogHelper;
    /**
     * Passed unchanged to every MuteMenu built here, and stays null until setMenuCallback is
     * called.
     */
    private MuteSelectionListener<Profile> menuCallback;

    public PersonaInfoScreen(MainView view,
                             Navigator navigator,
                             Dialogs dialogHelper
    ) {
        super(view);
        this.navigator = navigator;
        // The layout is inflated with the host view's context and no parent, so getContentView
        // returns a detached root for the caller to attach.
        this.binding = PersonaInfoBinding.inflate(LayoutInflater.from(view.getContext()));
        this.dialogHelper = dialogHelper;

        binding.toolbarInclude.toolbar.setNavigationIcon(R.drawable.ic_close);
        binding.toolbarInclude.toolbar.setNavigationContentDescription(R.string.chatui__close);
    }

    @Override
    public void start() {
        super.start();
        // Forces any values set on the binding so far to be written to the views now, instead of
        // waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void refresh() {
        view.showTitle(R.string.my_profile__title);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void setViewModel(PersonaInfoViewModel viewModel) {
        // Replacing the view model makes the binding observe the new instance, whose
        // notifyPropertyChanged calls then refresh the layout.
        binding.setViewModel(viewModel);
    }

    @Override
    public void setOptions(Listener listener) {
        // The listener is exposed to the layout as its presenter variable, which is how clicks in
        // the layout reach the presenter.
        binding.setPresenter(listener);
    }

    @Override
    public void setMenuCallback(MuteSelectionListener<Profile> callback) {
        this.menuCallback = callback;
    }


    @Override
    public void onPersonaChanged(Profile persona) {
        navigator.openEditPersona(persona);
    }

    @Override
    public void showLogoutConfirmation(rx.functions.Action0 listener) {
        // Only shows the dialog; the listener runs only if the user confirms, so the log-out
        // itself is left to the caller's Action0.
        dialogHelper.showDestructiveDialog(R.string.settings_row_title__logout_confirmation_alert__title,
                R.string.settings_row_title__logout_confirmation_alert__message,
                R.string.settings_row_title__logout_confirmation_alert__log_out_action__title,
                R.string.settings_row_title__logout_confirmation_alert__cancel_action__title,
                listener);
    }

    @Override
    public void onLogoutClicked() {
        navigator.openSplash();
    }

    @Override
    public void showDeleteConfirmation(rx.functions.Action0 listener) {
        // Same dialog shape as the log-out confirmation, with the delete-persona texts; deletion
        // happens only through the listener.
        dialogHelper.showDestructiveDialog(R.string.settings_row_title__destructive_action_alert_confirmation__delete_persona__title,
                R.string.settings_row_title__destructive_action_alert_confirmation__delete_persona__message,
                R.string.settings_row_title__destructive_action_alert_confirmation__delete_persona__destructive_button_title,
                R.string.settings_row_title__destructive_action_alert_confirmation__delete_persona__cancel_button_title,
                listener);
    }

    @Override
    public void onEditNameClicked() {
        navigator.showNotImplemented();
    }

    @Override
    public void onEditDescriptionClicked() {
        navigator.showNotImplemented();
    }

    @Override
    public void onDeleteClicked() {
        navigator.openDeviceList();
    }

    @Override
    public void onSocialLinksClicked() {
        navigator.showNotImplemented();
    }

    @Override
    public void onShareClicked() {
        navigator.showNotImplemented();
    }

    @Override
    public void onReportClicked() {
        navigator.openIncognitoSettings();
    }

    @Override
    public void onChangePasswordClicked() {
        navigator.openChangePassword();
    }

    @Override
    public void showChangePasswordSuccess() {
        // Strings are resolved from the host view's context here because this helper takes text
        // rather than resource ids.
        dialogHelper.showTitledMessage(
                view.getContext().getString(R.string.change_password__success_dialog__title),
                view.getContext().getString(R.string.change_password__success_dialog__message));
    }

    /**
     * The view parameter hides the inherited view field, so this.view supplies the context while
     * the parameter is the anchor the popup is attached to.
     */
    @Override
    public void showMuteMenu(Profile persona, View view) {
        MuteMenu.create(this.view.getContext(),
                R.string.generic__mute_header,
                R.menu.mute, persona, view, menuCallback).show();
    }

    /**
     * Same as showMuteMenu but with the unmute header and menu, sharing the same callback.
     */
    @Override
    public void showUnmuteMenu(Profile persona, View view) {
        MuteMenu.create(this.view.getContext(),
                R.string.generic__unmute_profile_header,
                R.menu.unmute, persona, view, menuCallback).show();
    }

}
