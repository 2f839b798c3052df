/*
 * Implements the change-password screen on a data-binding layout inflated at construction. Text
 * watchers and a focus listener on the inputs forward events to whatever listener is current,
 * which is the logging default until setListener replaces it. The view model reaches the layout
 * through bindViewModel. Finishing reports OK or canceled to the hosting delegate and then closes
 * it.
 */
package com.evnevik.mvp.persona.changepassword.view;

import android.app.Activity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tungsten.app.R;
import com.evnevik.binding.ChangePasswordBinding;
import com.evnevik.binding.ToolbarBindingBase;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.persona.changepassword.viewmodel.ChangePasswordViewModel;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.SimpleTextWatcher;

public final class ChangePasswordViewImpl extends com.j.mvp.BaseView implements ChangePasswordView {

    private final ChangePasswordBinding binding;
    private ChangePasswordListener listener;
    private final Dialogs alertProvider;
    private final MainView activityDelegate;


    public ChangePasswordViewImpl(
            MainView activityDelegate,
            Dialogs alertProvider,
            com.j.core.config.CoreConfig config,
            int theme) {
        super(activityDelegate, config, theme);
        this.activityDelegate = activityDelegate;
        this.alertProvider = alertProvider;
        // Inflated with the delegate's context and no parent; getContentView returns its root for
        // the host to attach.
        this.binding = ChangePasswordBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        // Logs every event until the real listener is set
        listener = NoOpChangePasswordListener.INSTANCE;
        // The watchers read the listener field each time an event fires, so a later setListener
        // call takes effect without registering them again.
        addListeners();
    }

    @Override
    public void start() {
        // Applies pending binding changes at once, such as a view model or presenter set before
        // start, instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewModel(ChangePasswordViewModel viewModel) {
        this.binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(ChangePasswordListener listener) {
        this.listener = listener;
        // The binding gets the same object as its presenter, so layout expressions that use that
        // variable reach the same listener as the watchers.
        binding.setPresenter(listener);
    }

    @Override
    public void finishWithResult(boolean isSuccess) {
        // true maps to RESULT_OK and false to RESULT_CANCELED; the code is set before finish so
        // the caller receives it.
        activityDelegate.setResultCode(isSuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activityDelegate.finish();
    }

    @Override
    public void showError(String message) {
        alertProvider.showError(message);
    }

    private void addListeners() {
        binding.confirmPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.onOldTextChanged();
            }
        });
        binding.oldPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.onPasswordTextChanged();
            }
        });
        binding.newPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.onPasswordConfirmationTextChanged();
            }
        });
        // Reports only focus gain; losing focus is ignored.
        binding.newPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.onPasswordConfirmationFocus();
                }

            }
        });
    }

    @Override
    public void refresh() {
        Toolbar toolbar;
        ToolbarBindingBase toolbarLayout = binding.toolbar;
        // The toolbar include may be absent from the binding, so both it and its inner toolbar are
        // checked for null before the close icon is set.
        if (toolbarLayout != null) {
            toolbar = toolbarLayout.toolbar;
        } else {
            toolbar = null;
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_close);
            toolbar.setNavigationContentDescription(R.string.chatui__close);
        }
        // The title is shown through the delegate whether or not a toolbar was found.
        activityDelegate.showTitle(R.string.change_password__navigation_bar__title);
    }
}
