/*
 * Shared base for code-entry screens. It inflates the verify layout for a BaseScreenActivity,
 * routes errors, messages and loading state to helper objects, and watches the code field to
 * notify a VerifyCodeView.Listener. Subclasses fill in initViews, and a caller drives the view
 * through the VerifyCodeView methods, replacing the default logging listener with setListener.
 */
package com.evnevik.mvp.verify.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.VerifyPhoneNumberBinding;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.screen.BaseScreenActivity;
import com.evnevik.mvp.verify.view.model.CodeInput;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.keyboard.KeyboardUtil;

public abstract class BaseVerifyCodeView<A extends BaseScreenActivity>
        implements VerifyCodeView {

    protected final A screen;
    protected final VerifyPhoneNumberBinding binding;
    private final Dialogs errorDisplay;
    private final MessageDisplay toaster;
    /**
     * Starts as the logging singleton, so the text watcher has a target before setListener is
     * called.
     */
    private Listener listener = AnalyticsVerifyListener.INSTANCE;
    private ProgressDialogManager loadingIndicator;

    public BaseVerifyCodeView(A screen, Dialogs errorDisplay, MessageDisplay toaster) {
        this.screen = screen;
        this.errorDisplay = errorDisplay;
        this.toaster = toaster;
        binding = VerifyPhoneNumberBinding.inflate(LayoutInflater.from(screen));
        loadingIndicator = new ProgressDialogManager(screen);

        // initViews runs inside this constructor, before any subclass field initializer or
        // constructor body, so subclass fields are still unset there; binding and loadingIndicator
        // are already ready.
        initViews();
        setupCodeWatcher();
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void setCodeInput(CodeInput codeInput) {
        binding.setPresenter(codeInput);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
        // Also hands the listener to the data binding, so layout expressions use the same object
        // as the watcher. The value must not be null, since the watcher calls it without a check.
        binding.setListener(listener);
    }

    @Override
    public void showError(String message) {
        // The keyboard is hidden through the callback given to the dialog helper, not right away.
        errorDisplay.showErrorThenDismiss(message, this::hideKeyboard);
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(screen.getCurrentFocus());
    }

    @Override
    public void showMessage(String message) {
        toaster.showShortMessage(message);
    }

    @Override
    public void showLoading() {
        loadingIndicator.show();
    }

    @Override
    public void hideLoading() {
        loadingIndicator.hide();
    }

    @Override
    public void openDashboard() {
        Intent intent = DashboardActivity.createChatListIntentNewTask(screen, new ChatListParam(true));
        screen.startActivity(intent);
    }

    @Override
    public void clearInput() {
        binding.codeInput.clearText();
        // Posting defers focusing until the events already queued, including those caused by
        // clearing, have run. Clearing itself fires the watcher with an empty string, which is
        // below the length limit, so no completion is reported.
        binding.codeInput.post(this::focusInput);
    }

    private void focusInput() {
        binding.codeInput.requestFocusFromTouch();
        // Gives focus to the field but hides the keyboard, leaving the field focused with no soft
        // keyboard open.
        KeyboardUtil.hideKeyboard(screen.getCurrentFocus());
    }

    protected Context getContext() {
        return getView().getContext();
    }

    // Reports the code to the listener once the configured number of digits is entered
    private void setupCodeWatcher() {
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                // The limit is read from resources on each change and compared with >=. Say it is
                // 6: typing the sixth character reports the six-character code, and any later
                // change that leaves six or more characters reports again. A pasted longer string
                // is reported whole.
                if (code.length() >= getContext().getResources().getInteger(R.integer.verify_phone_number_code_length)) {
                    listener.onCodeCompleted(code);
                }
            }
        });
    }

    protected abstract void initViews();
}
