/*
 * Android implementation of the incognito keyboard screen, backed by a generated data binding. The
 * constructor inflates the layout from the activity delegate's context. setListener and
 * setViewModel push the presenter and the model into the binding, and start flushes pending
 * bindings so those values reach the widgets. refresh sets up the toolbar back arrow and the
 * screen title. setViewModel also records in the model whether a specific keyboard package is
 * installed, and openInputMethodSettings passes that same package name to the navigator's
 * openMarket.
 */
package com.evnevik.mvp.settings.incognito.view;

import androidx.appcompat.widget.Toolbar;

import com.tungsten.app.R;

public final class IncognitoKeyboardViewImpl extends com.evnevik.mvp.core.ErrorPresenter implements com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView {
    private final com.evnevik.mvp.navigation.Navigator navigator;
    /**
     * Created once in the constructor, and every other method writes through it, so the layout
     * exists before any presenter call.
     */
    private final com.evnevik.binding.IncognitoKeyboardSettingsBinding binding;

    public IncognitoKeyboardViewImpl(com.evnevik.mvp.core.MainView activityDelegate, com.evnevik.mvp.navigation.Navigator navigator) {
        super(activityDelegate);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        this.navigator = navigator;
        com.evnevik.binding.IncognitoKeyboardSettingsBinding binding = com.evnevik.binding.IncognitoKeyboardSettingsBinding.inflate(android.view.LayoutInflater.from(activityDelegate.getContext()));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(binding, "ViewIncognitoKeyboardSet\u2026ctivityDelegate.context))");
        this.binding = binding;
    }

    @Override
    public android.view.View getContentView() {
        android.view.View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
    }

    @Override
    public void start() {
        super.start();
        // Evaluates binding variables set earlier, such as the listener and the view model,
        // immediately instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void setListener(com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView.Listener listener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        binding.setPresenter(listener);
    }

    @Override
    public void refresh() {
        Toolbar it;
        com.evnevik.binding.ToolbarBindingBase toolbarLayout = binding.toolbar;
        if (toolbarLayout != null) {
            it = toolbarLayout.toolbar;
        } else {
            it = null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "binding.toolbarLayout?.toolbar");
        if (it != null) {
            it.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            it.setNavigationContentDescription(R.string.generic__back);
        }
        view.showTitle(R.string.incognito_keyboard_settings__title);
    }

    @Override
    public void setViewModel(com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        binding.setViewModel(viewModel);
        // The install check uses the root view's context. Its result overwrites suggestionsEnabled
        // each time a model is set, so the flag reflects the device state at the latest restore.
        com.evnevik.util.android.PackageInstallChecker packageInstallChecker = com.evnevik.util.android.PackageInstallChecker.INSTANCE;
        android.view.View view = binding.root;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "binding.divider");
        android.content.Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "binding.divider.context");
        // Reflects whether the Gboard package is installed
        viewModel.setSuggestionsEnabled(packageInstallChecker.isPackageInstalled(context, "com.google.android.inputmethod.latin"));
    }

    @Override
    public void openInputMethodSettings() {
        // Uses the same package name that setViewModel checks, so the link targets the app whose
        // presence drives suggestionsEnabled.
        navigator.openMarket("com.google.android.inputmethod.latin");
    }
}
