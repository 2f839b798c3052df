/*
 * Provider of the verification screen's VerifyCodeView. It holds the module along with providers
 * for the activity, Dialogs and MessageDisplay. On each get it resolves those three providers and
 * hands the values to the module, which builds a new LoginVerifyPhoneNumberPresenter returned
 * under the view type. The static create and providePresenter methods allow the same construction
 * without holding an instance.
 */
package com.evnevik.mvp.login.verifyphonenumber.di;

import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<VerifyCodeView> {
    private final VerifyPhoneNumberModule module;

    private final Provider<LoginVerifyPhoneNumberActivity> activityProvider;

    private final Provider<Dialogs>
            dialogsProvider;

    /**
     * Only passed through; the module gives it to the presenter as it is.
     */
    private final Provider<MessageDisplay> messageDisplayProvider;

    public PresenterFactory(VerifyPhoneNumberModule module,
                            Provider<LoginVerifyPhoneNumberActivity> activityProvider,
                            Provider<Dialogs>
                                    dialogsProvider,
                            Provider<MessageDisplay> messageDisplayProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.dialogsProvider = dialogsProvider;
        this.messageDisplayProvider = messageDisplayProvider;
    }

    @Override
    public VerifyCodeView get() {
        // Passes the providers themselves, not their values, so they are resolved afresh inside
        // providePresenter on every call.
        return providePresenter(module, activityProvider, dialogsProvider, messageDisplayProvider);
    }

    public static PresenterFactory create(VerifyPhoneNumberModule module,
                                          Provider<LoginVerifyPhoneNumberActivity> activityProvider,
                                          Provider<Dialogs>
                                                  dialogsProvider,
                                          Provider<MessageDisplay> messageDisplayProvider) {
        return new PresenterFactory(
                module, activityProvider, dialogsProvider, messageDisplayProvider);
    }

    public static VerifyCodeView providePresenter(VerifyPhoneNumberModule instance,
                                                  Provider<LoginVerifyPhoneNumberActivity> activityProvider,
                                                  Provider<Dialogs>
                                                          dialogsProvider,
                                                  Provider<MessageDisplay> messageDisplayProvider) {
        // Values are fetched left to right (activity, then dialogs, then messageDisplay), so if
        // one provider throws, the later ones are not called.
        return proxyProvidePresenter(
                instance, activityProvider.get(), dialogsProvider.get(), messageDisplayProvider.get());
    }

    public static VerifyCodeView proxyProvidePresenter(VerifyPhoneNumberModule instance,
                                                       LoginVerifyPhoneNumberActivity activity,
                                                       Dialogs dialogs,
                                                       MessageDisplay messageDisplay) {
        // A null from the module's providePresenter becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                instance.providePresenter(activity, dialogs, messageDisplay),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
