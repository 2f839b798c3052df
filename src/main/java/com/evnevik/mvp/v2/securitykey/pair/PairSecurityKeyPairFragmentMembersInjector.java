/*
 * Static helpers that each write one collaborator straight into a field of a
 * PairSecurityKeyPairFragment. The constructor only stores four providers; each static method
 * takes an already resolved value and assigns it with no null check, so a null argument leaves
 * that fragment field null.
 */
package com.evnevik.mvp.v2.securitykey.pair;

import androidx.lifecycle.ViewModelProvider;

import com.evnevik.mvp.signup.setpassword.SignupMessageHelper;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.util.securitykey.SecurityKeyCallbackManager;

import javax.inject.Provider;

public final class PairSecurityKeyPairFragmentMembersInjector {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<SecurityKeyCallbackManager> securityKeyCallbackManagerProvider;
    private final Provider<SignupMessageHelper> signupMessageHelperProvider;
    private final Provider<ProgressDialogManager> dialogsHelperProvider;

    /**
     * Holds the providers without calling them, so nothing is created until a provider's get()
     * runs elsewhere.
     */
    public PairSecurityKeyPairFragmentMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<SecurityKeyCallbackManager> securityKeyCallbackManagerProvider,
            Provider<SignupMessageHelper> signupMessageHelperProvider,
            Provider<ProgressDialogManager> dialogsHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.securityKeyCallbackManagerProvider = securityKeyCallbackManagerProvider;
        this.signupMessageHelperProvider = signupMessageHelperProvider;
        this.dialogsHelperProvider = dialogsHelperProvider;
    }

    /**
     * Assigns the package-visible field directly, so the fragment field must not be private; any
     * earlier value is overwritten.
     */
    public static void injectSecurityKeyCallbackManager(
            PairSecurityKeyPairFragment instance,
            SecurityKeyCallbackManager securityKeyCallbackManager) {
        instance.securityKeyCallbackManager = securityKeyCallbackManager;
    }

    /**
     * Same direct assignment as above, for the message helper field.
     */
    public static void injectSignupHelper(
            PairSecurityKeyPairFragment instance,
            SignupMessageHelper signupMessageHelper) {
        instance.signupMessageHelper = signupMessageHelper;
    }

    /**
     * Stores the ProgressDialogManager in the fragment field named dialogsHelper.
     */
    public static void injectDialogsHelper(
            PairSecurityKeyPairFragment instance,
            ProgressDialogManager dialogsHelper) {
        instance.dialogsHelper = dialogsHelper;
    }
}
