/*
 * Hosts the chat-creation screen: newIntent packs the chosen mode into a serializable extra, and
 * getArgs reads it back for the module. setupComponent injects the view and presenter through the
 * profile component. When no profile component is available, it sends the user to the splash
 * screen and finishes instead. createView and createPresenter just return those injected fields,
 * so they yield null unless injection has already run.
 */
package com.evnevik.mvp.chat.create;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.create.args.ChatCreationArgsImpl;
import com.evnevik.mvp.chat.create.di.ChatCreateModule;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.presenter.ChatCreatePresenter;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.profile.component.ProfileComponent;

public class ChatCreateActivity extends MvpActivity {

    /**
     * One key shared by newIntent and getArgs: the class's canonical name.
     */
    private static final String EXTRA_ARGS = ChatCreateActivity.class.getCanonicalName();

    @Override
    protected ErrorView createView() { return getView(); }

    @Override
    protected Presenter createPresenter() {
        return getPresenter();
    }

    /**
     * Package-private so ChatCreateInjector, in the same package, can assign them.
     */
    CreateChatContract view;
    ChatCreatePresenter presenter;

    protected CreateChatContract getView() {
        return view;
    }

    protected ChatCreatePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        ProfileComponent profileComponent = TungstenApplication.fromContext(this).getAppComponent().getProfileComponentResolver().getProfileConnection();
        if (profileComponent != null) {
            profileComponent.createChatCreateComponent(new ChatCreateModule(this)).inject(this);
        } else {
            // Without a profile component both fields stay null.
            this.startActivity(SplashScreenActivity.createIntent(this));
            this.finish();
        }
    }

    public static Intent newIntent(Context context, ChatCreationArgs.Mode mode) {
        Intent intent = new Intent(context, ChatCreateActivity.class);
        intent.putExtra(EXTRA_ARGS, new ChatCreationArgsImpl(mode));
        return intent;
    }

    public ChatCreationArgs getArgs() {
        return (ChatCreationArgs) getIntent().getSerializableExtra(EXTRA_ARGS);
    }

}
