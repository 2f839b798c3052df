/*
 * Screen that lets the user pick where to forward content, fed by one of three intent payloads: a
 * parceled list of original messages, a serializable SharedContent, or a plain string. The static
 * IntentFactory builds each intent under a key derived from the class name, and the getters here
 * read the same keys back; ForwardMessageModule calls those getters and turns missing payloads
 * into defaults. setupComponent resolves the profile component and injects the public view and
 * presenter fields, which createView and createPresenter then hand to the MVP base; both getters
 * throw if injection has not happened yet. Back presses notify the presenter before the default
 * handling.
 */
package com.evnevik.mvp.chat.forward.choose;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.chat.forward.choose.di.ForwardMessageModule;
import com.evnevik.mvp.chat.forward.choose.presenter.ChatForwardChoosePresenter;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.util.SharedContent;

import org.parceler.Parcels;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardMessageActivity extends MvpActivity {

    /**
     * The messages key is the fully qualified class name, and the file and text keys append a
     * suffix to it, so all three stay distinct within one intent.
     */
    private static final String messagesExtra = ForwardMessageActivity.class.getName();
    private static final String fileExtra = messagesExtra + "shareable_uri_extra";
    private static final String textExtra = messagesExtra + "shareable_text_extra";

    /**
     * Public so ForwardMessageActivityMembersInjector can assign it directly; null until
     * setupComponent has run the injection.
     */
    public ChooseView injectedView;
    public ChatForwardChoosePresenter injectedPresenter;

    public static final String getMessagesExtra() {
        return messagesExtra;
    }

    public static final String getFileExtra() {
        return fileExtra;
    }

    public static final String getTextExtra() {
        return textExtra;
    }

    @Override
    public ErrorView createView() {
        return getInjectedView();
    }

    @Override
    public Presenter createPresenter() {
        return getInjectedPresenter();
    }

    /**
     * Unwraps the Parceler wrapper stored by createMessagesIntent under the same key;
     * ForwardMessageModule.provideMessages replaces a null result with a single empty entry.
     */
    public final List<OriginalMessageParam> getMessages() {
        return (List<OriginalMessageParam>)Parcels.unwrap(getIntent().getParcelableExtra(messagesExtra));
    }

    public final SharedContent getShareableFile() {
        Serializable serializableExtra = getIntent().getSerializableExtra(fileExtra);
        // The instanceof test turns both a missing extra and one of another type into null, which
        // the module replaces with SharedContent.empty().
        return serializableExtra instanceof SharedContent ? (SharedContent)serializableExtra : null;
    }

    public final String getShareableText() {
        // Null when the intent was not built by createTextIntent; the text binding passes this
        // value on unchanged.
        return getIntent().getStringExtra(textExtra);
    }

    protected ChooseView getInjectedView() {
        ChooseView view = this.injectedView;
        // Fails loudly when accessed before injection.
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedView");
        }

        return view;
    }

    /**
     * Same guard as for the view: a null field raises an uninitialized-property error naming
     * injectedPresenter instead of returning null.
     */
    protected ChatForwardChoosePresenter getInjectedPresenter() {
        ChatForwardChoosePresenter presenter = this.injectedPresenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injectedPresenter");
        }

        return presenter;
    }

    @Override
    protected void setupComponent() {
        Context context = this;
        // The application-wide component is the root from which provideComponent derives the
        // profile-scoped component.
        TungstenApplication app = TungstenApplication.fromContext(context);
        Intrinsics.checkExpressionValueIsNotNull(app, "TungstenApplication.get(this)");
        AppComponent appComponent = app.getAppComponent();
        Intrinsics.checkExpressionValueIsNotNull(appComponent, "TungstenApplication.get(this).appComponent");
        // provideComponent is inherited from the base activity; only a non-null result lets
        // injection run.
        ProfileComponent profileComponent = this.provideComponent(appComponent);
        if(profileComponent != null) {
            // plus attaches a ForwardMessageModule bound to this activity, so its providers read
            // this activity's intent extras, and inject fills injectedView and injectedPresenter.
            profileComponent.plus(new ForwardMessageModule(this)).inject(this);
        } else {
            // No component to inject from: restart from the splash screen.
            startActivity(SplashScreenActivity.createIntent(context));
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed so the presenter acts while the activity is still in
        // place; it also throws if injection never happened.
        getInjectedPresenter().ensureInitiatorProfileVisible();
        super.onBackPressed();
    }

    /**
     * The three static creators delegate to the shared intentFactory, giving callers one entry
     * point per payload type.
     */
    public static final Intent createFileIntent(Context context, SharedContent shareableFile) {
        return intentFactory.createFileIntent(context, shareableFile);
    }

    public static final Intent createTextIntent(Context context, String shareableText) {
        return intentFactory.createTextIntent(context, shareableText);
    }

    public static final Intent createMessagesIntent(Context context, List<OriginalMessageParam> originalMessageParams) {
        return intentFactory.createMessagesIntent(context, originalMessageParams);
    }

    /**
     * One shared stateless instance; the marker argument only selects the public constructor.
     */
    public static final ForwardMessageActivity.IntentFactory intentFactory = new ForwardMessageActivity.IntentFactory((DefaultConstructorMarker)null);

    public static final class IntentFactory {
        /**
         * Each creator sets exactly one of the three extras, so on arrival the other two read as
         * missing and the module substitutes its defaults.
         */
        public final Intent createMessagesIntent(Context context, List<OriginalMessageParam> originalMessageParams) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(originalMessageParams, "originalMessageParams");
            // Parcels.wrap makes the list storable as a Parcelable; getMessages reverses it with
            // Parcels.unwrap.
            Intent intent = (new Intent(context, ForwardMessageActivity.class)).putExtra(ForwardMessageActivity.getMessagesExtra(), Parcels.wrap(originalMessageParams));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, ForwardM…p(originalMessageParams))");
            return intent;
        }

        public final Intent createFileIntent(Context context, SharedContent shareableFile) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(shareableFile, "shareableFile");
            // The Serializable cast picks the Serializable putExtra overload, matching
            // getSerializableExtra in getShareableFile.
            Intent intent = (new Intent(context, ForwardMessageActivity.class)).putExtra(ForwardMessageActivity.getFileExtra(), (Serializable)shareableFile);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, ForwardM…TTACHMENT, shareableFile)");
            return intent;
        }

        public final Intent createTextIntent(Context context, String shareableText) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(shareableText, "shareableText");
            Intent intent = (new Intent(context, ForwardMessageActivity.class)).putExtra(ForwardMessageActivity.getTextExtra(), shareableText);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, ForwardM…xtra(TEXT, shareableText)");
            return intent;
        }

        private IntentFactory() {
        }

        /**
         * Delegates to the private constructor; the marker value is ignored, so null is accepted.
         */
        public IntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
