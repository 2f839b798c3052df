/*
 * Android implementation of the phone-login view. It inflates the data-bound layout and wires the
 * country spinner, phone field and next button to the current events listener. It renders
 * presenter calls as progress, alert dialogs, spinner contents and navigation. The listener starts
 * as the logging no-op and is replaced by setListener, which also hands it to the binding.
 * Subclasses supply the activity type and title resource.
 */
package com.evnevik.mvp.phonelogin.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.tungsten.app.R;
import com.evnevik.binding.SetPhoneNumberBinding;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;
import com.evnevik.mvp.phonelogin.PhoneLoginBase;
import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;
import com.evnevik.mvp.phonelogin.view.adapter.CountryArrayAdapter;
import com.evnevik.mvp.phonelogin.view.country.Country;
import com.evnevik.mvp.dialcode.model.CountryCodeItem;
import com.evnevik.mvp.screen.args.ScreenArgsImpl;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.util.android.SimpleTextWatcher;

import java.util.List;

public abstract class PhoneLoginViewImpl<
        A extends PhoneLoginBase,
        P extends PhoneLoginParams
        > implements PhoneLoginView<P> {

    protected final A activity;
    protected final SetPhoneNumberBinding binding;
    /**
     * Starts as the no-op logger so that input callbacks arriving before setListener never hit
     * null.
     */
    protected PhoneLoginView.PhoneLoginEvents listener = LoggingPhoneLoginEvents.INSTANCE;
    private final ProgressDialogManager progress;
    /**
     * Replaced on each showCountries call; selectCountry checks positions against it.
     */
    private CountryArrayAdapter countryAdapter;
    private final ErrorMessageMapper errorMapper;

    public PhoneLoginViewImpl(
            A activity,
            ErrorMessageMapper errorMapper,
            int titleRes
    ) {
        this.activity = activity;
        // The binding is created before bindListeners and showTitle run, because both
        // use its views.
        this.binding = SetPhoneNumberBinding.inflate(LayoutInflater.from(activity));
        // Puts focus on the phone field when the screen opens.
        this.binding.phoneNumberInput.requestFocus();
        this.progress = new ProgressDialogManager(activity);
        this.errorMapper = errorMapper;
        bindListeners();
        showTitle(titleRes);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void bindState(CountryCodeItem item){
        binding.setViewModel(item);
    }

    @Override
    public void setListener(PhoneLoginEvents listener) {
        this.listener = listener;
        // The binding gets the same listener, so layout expressions can call the presenter's
        // events directly.
        this.binding.setPresenter(listener);
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void navigateToVerify(PhoneLoginParams params, String dialCode, String phoneNumber) {
        // The params token travels with the dial code and number to the verify screen.
        ScreenArgsImpl screenArgs = new ScreenArgsImpl(dialCode, phoneNumber, params.getToken());

        final Intent intent = LoginVerifyPhoneNumberActivity.createIntent(getContext(), screenArgs);
        getContext().startActivity(intent);
    }

    @Override
    public void showError(Throwable t) {
        // An UnexpectedException shows no message; it opens the force-update screen instead.
        if (t instanceof UnexpectedException) {
            activity.startActivity(ForceUpdateActivity.createIntent(activity));
            return;
        }

        // Any other error shows a dialog with the mapper's description and an OK button whose null
        // listener just dismisses it.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_error_title)
                .setMessage(errorMapper.getErrorDescription(t))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showCountries(List<Country> countries) {
        countryAdapter = new CountryArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, countries);
        binding.countrySpinner.setAdapter(countryAdapter);
    }

    protected Context getContext() {
        // Taken from the inflated root, which was built with the activity's inflater.
        return getView().getContext();
    }

    private void showTitle(int titleRes) {
        // The toolbar binding can be null, so the title is set only when the toolbar exists.
        if (binding.toolbarBinding != null) {
            activity.setToolbarTitle(binding.toolbarBinding.toolbar, titleRes);
        }
    }

    private void bindListeners() {
        binding.countrySpinner.setOnItemClickListener((parent, view, position, id) -> onCountryItemClicked(parent, view, position, id));

        binding.phoneNumberInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onPhoneInputChanged();
            }
        });
        binding.nextButton.setOnClickListener(view -> onLoginClicked(view));
    }

    private void onCountryItemClicked(AdapterView parent, View view, int position, long id) {
        selectCountry(position);
    }

    private void onLoginClicked(View view) {
        submitLogin();
    }

    private void submitLogin() {
        // The dial code is read from the displayed titleText, not from the presenter's state.
        final String dialCode = binding.titleText.getText().toString();
        final String phoneNumber = binding.phoneNumberInput.getText().toString();
        // Sends onPhoneNumberProvided, which the presenter leaves to its subclasses; this view
        // never calls loginWithPhoneNumber itself.
        listener.onPhoneNumberProvided(dialCode, phoneNumber);
    }

    private void onPhoneInputChanged() {
        // Passes the field's live text on every change.
        listener.onPhoneNumberChanged(binding.phoneNumberInput.getText());
    }

    private void selectCountry(int position) {
        // Out-of-range positions are ignored: with 3 countries, positions 0 to 2 pass and -1 or 3
        // do nothing. Null items are skipped too.
        if (position > -1 && position < countryAdapter.getCount()) {
            Country country = countryAdapter.getItem(position);
            if (country != null) {
                listener.onCountryChanged(country);
            }
        }
    }
}
