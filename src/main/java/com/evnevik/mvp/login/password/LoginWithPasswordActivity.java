/*
 * Activity for logging in with a username and password. onCreate inflates the layout, injects the
 * presenter and helpers through a subcomponent, wires the input and click listeners, and then
 * starts the presenter. The activity also implements the presenter's view interface, so it
 * receives the view model and the progress, success and error callbacks. Every text change
 * revalidates both fields, and a click submits them. Depending on the error type, an error opens
 * the force-update screen, a dialog or a long toast.
 */
package com.evnevik.mvp.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tungsten.app.R;
import com.evnevik.TungstenApplication;
import com.evnevik.binding.PasswordBinding;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.mvp.login.password.di.LoginWithPasswordModule;
import com.evnevik.mvp.login.password.di.LoginWithPasswordSubcomponent;
import com.evnevik.mvp.login.password.presenter.LoginPasswordPresenter;
import com.evnevik.mvp.login.password.view.LoginPasswordView;
import com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.util.ErrorsKt;
import com.evnevik.util.TaskDescriptionHelper;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.SimpleTextWatcher;
import com.evnevik.util.android.TextHighlighter;

public class LoginWithPasswordActivity extends AppCompatActivity implements LoginPasswordView {

    /**
     * These fields stay null until setupComponent runs; they are package-private so the members
     * injector can assign them.
     */
    LoginPasswordPresenter presenter;

    MessageDisplay toaster;
    ErrorMessageMapper errorMapper;
    Dialogs dialogs;

    private PasswordBinding binding;
    private ProgressDialogManager loadingIndicator;


    private LoginWithPasswordSubcomponent component;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingIndicator = new ProgressDialogManager(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_with_password);

        // The title string goes through highlightBold before it is set.
        setTitle(TextHighlighter.highlightBold(getString(R.string.log_in_with_username__title__highlightable), this));

        // Injection must come before setupListeners and presenter.start, because both use the
        // presenter.
        setupComponent();

        setupListeners();

        presenter.start();
        // Expects the theme to supply an action bar for the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Task descriptions exist only from Lollipop on, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TaskDescriptionHelper.applyTaskDescription(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setViewModel(LoginPasswordViewModel viewModel) {
        binding.setPresenter(viewModel);
    }

    @Override
    public void showProgress() {
        loadingIndicator.show();
    }

    @Override
    public void hideProgress() {
        loadingIndicator.hide();
    }

    @Override
    public void onLoginSuccess() {
        startActivity(DashboardActivity.createChatListIntentNewTask(this, new ChatListParam(true)));
    }

    @Override
    public void showError(Throwable error) {
        // An UnexpectedException shows no message and opens the force-update screen instead.
        if (error instanceof UnexpectedException) {
            startActivity(ForceUpdateActivity.createIntent(this));
            return;
        }

        // Every other error is first mapped to text. Network errors then go to a dialog and the
        // rest to a long toast; for example, a network failure shows its mapped message through
        // dialogs.showError.
        String message = errorMapper.getSecurityKeyErrorMessage(error);
        if (ErrorsKt.isNetworkError(error)) {
            showNotice(message);
        } else {
            showErrorMessage(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        toaster.showLongMessage(message);
    }

    public void showNotice(String message) {
        dialogs.showError(message);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginWithPasswordActivity.class);
    }

    private void setupComponent() {
        // The module receives this activity, so the graph can supply it as the view and build the
        // dialogs helper around it.
        component = TungstenApplication.fromContext(this).getAppComponent().createLoginWithPasswordSubcomponent(new LoginWithPasswordModule(this));
        component.inject(this);

    }

    private void setupListeners() {
        // Both inputs share onInputChanged, so editing either field revalidates the pair.
        binding.loginButton.setOnClickListener(v -> onLoginClicked());
        binding.passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
        binding.secondInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

    }

    private void onInputChanged() {
        // passwordInput is read as the username and secondInput as the password, the same order
        // onLoginClicked uses.
        String username = binding.passwordInput.getText().toString();
        String password = binding.secondInput.getText().toString();
        presenter.validateUsername(username, password);
    }

    private void onLoginClicked() {
        String username = binding.passwordInput.getText().toString();
        String password = binding.secondInput.getText().toString();
        presenter.login(username, password);
    }

}
