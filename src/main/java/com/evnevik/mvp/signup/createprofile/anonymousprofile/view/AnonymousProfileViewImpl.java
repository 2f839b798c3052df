/*
 * Android view for the anonymous sign-up step: it renders a generated persona, forwards taps and
 * the gender switch to its listener, and opens the set-password screen once names are accepted.
 * The constructor hides the generated-identity block and wires the handlers. Assigning the
 * listener then triggers the first persona request, and showNames swaps the progress indicator for
 * the filled-in identity. The handlers read the listener field, so setListener must have run
 * before any of them fires.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.tungsten.app.R;
import com.evnevik.mvp.signup.view.BaseSignupView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class AnonymousProfileViewImpl extends BaseSignupView<AnonymousProfileView.AnonymousProfileListener>
        implements AnonymousProfileView {

    /**
     * Kept to read the Context and to start the next activity in continueWithNames.
     */
    private final MainView activity;

    public AnonymousProfileViewImpl(MainView view, MessageDisplay messageDisplay,
                                    Navigator navigator, Dialogs resources) {
        super(view, messageDisplay, navigator, resources);

        this.activity = view;
        // INVISIBLE keeps the block's space in the layout until showNames reveals it.
        hideNameFields();
        setupListeners();

        Context context = view.getContext();
        binding.personaNameLayout.setHint(context.getResources().getString(R.string.sign_up_anonymous_persona_name_entry__name_placeholder));
        binding.continueButton.setText(R.string.sign_up_anonymous_persona_name_entry__continue_button);
    }

    @Override
    public void setListener(AnonymousProfileView.AnonymousProfileListener listener) {
        super.setListener(listener);
        // Each new listener immediately asks for a persona, so the screen fills itself without any
        // user input.
        this.listener.requestPersona();
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.genderLabel.setText(title);
    }

    @Override
    public void showNames(String name, String username) {
        // Hides the progress indicator and reveals the identity block together. Later requests
        // simply overwrite the two text fields.
        binding.fakeGenerationProgress.setVisibility(View.INVISIBLE);
        binding.generatedIdentityLayout.setVisibility(View.VISIBLE);
        binding.generatedPersonaName.setText(name);
        binding.generatedProfileHandle.setText(username);
    }

    @Override
    public void continueWithNames(String name, String username, String password) {
        // Packs the three values into SetPasswordParams and starts SignupSetPasswordActivity. This
        // screen is not finished here.
        SetPasswordParams params = new SetPasswordParams(name, username, password);
        Intent intent = SignupSetPasswordActivity.companion.newIntent(activity.getContext(), params);
        activity.startActivity(intent);
    }

    private void hideNameFields() {
        binding.generatedIdentityLayout.setVisibility(View.INVISIBLE);
    }

    private void setupListeners() {
        // A tap on the suggested identity takes it; Continue keeps the base view's submit.
        binding.generatedIdentityLayout.setOnClickListener(this::onContinueClicked);
        binding.genderSwitch.setOnCheckedChangeListener(this::onGenderToggled);
        binding.generateNewIdentityButton.setOnClickListener(this::onPersonaClicked);
    }

    private void onContinueClicked(View view) {
        // Reads the texts currently on screen, so whatever showNames last wrote is what the
        // presenter validates.
        String name = binding.generatedPersonaName.getText().toString();
        String username = binding.generatedProfileHandle.getText().toString();
        listener.onNamesEntered(name, username);
    }

    private void onGenderToggled(CompoundButton button, boolean wasToggled) {
        // The switch's checked state is passed as isFemale, so checked means female.
        listener.onGenderSwitched(wasToggled);
    }

    private void onPersonaClicked(View view) {
        listener.requestPersona();
    }

    @Override
    protected int getTitleRes() {
        return R.string.sign_up_anonymous_persona_name_entry__header__highlightable;
    }
}
